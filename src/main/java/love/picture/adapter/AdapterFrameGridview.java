/*
 * Binds a list of ItemImage entries to grid cells, each showing the item's name and an image
 * loaded from its link. Each cell is sized from the screen width so that two fit per row. The cell
 * at the last position also shows a load-more layout. Inflated rows keep their looked-up child
 * views in a ViewHolder tag, so recycled rows skip the lookups.
 */
package love.picture.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import love.picture.frames.prirovia.R;

import prirovia.picture.frames.Objects.ItemImage;
import prirovia.picture.frames.Utils.ImageLoader;
import prirovia.picture.frames.Utils.MethodTNT;

public class AdapterFrameGridview extends ArrayAdapter<ItemImage> {

	private static class ViewHolder {
		TextView title;
		ImageView imgCover;
		RelativeLayout layout;
		LinearLayout layoutLoadmore;
	}

	public Activity activity;
	public ImageLoader imageLoader;
	public ArrayList<ItemImage> listPhotos = new ArrayList<ItemImage>();

	public AdapterFrameGridview(Activity context, int resourceId,
			ArrayList<ItemImage> listclips) {
		super(context, resourceId, listclips);
		this.activity = context;
		// This is the same list given to the superclass, so getCount and getView see items the
		// caller later adds to it.
		this.listPhotos = listclips;
		imageLoader = new ImageLoader(context, 200);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			holder = new ViewHolder();
			row = inflater.inflate(R.layout.item_more_frame, parent, false);
			holder.title = (TextView) row.findViewById(R.id.txt_title);
			holder.imgCover = (ImageView) row.findViewById(R.id.img_cover);
			holder.layout = (RelativeLayout) row.findViewById(R.id.layout);
			holder.layoutLoadmore = (LinearLayout) row
					.findViewById(R.id.layout_loadmore);
			row.setTag(holder);
		} else
			holder = (ViewHolder) row.getTag();

		// The last item shows the "load more" indicator
		if (position == listPhotos.size() - 1)
			holder.layoutLoadmore.setVisibility(View.VISIBLE);
		else
			holder.layoutLoadmore.setVisibility(View.GONE);
		ItemImage dItem = listPhotos.get(position);
		int[] size = MethodTNT.getScreenSize(activity);

		// Two columns with a 5dp margin, cells in a 3:2 ratio
		int imgWidth = (int) ((size[0] - MethodTNT.convertDpToPixel(5, getContext()) * 2) / 2);
		// scale is 150, so the height is two thirds of the width. For example, if size[0] is 1080
		// and 5dp converts to 15 pixels, the width is (1080 - 30) / 2 = 525 and the height is 525
		// * 100 / 150 = 350.
		float scale = (float) (3 * 100) / 2;
		int iheight = (int) (imgWidth * 100 / scale);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imgWidth,
				iheight);

		holder.layout.setLayoutParams(lp);
		holder.title.setText(dItem.getName());
		imageLoader.DisplayImage(dItem.getLink(), holder.imgCover);
		return row;
	}

	@Override
	public int getCount() {
		return listPhotos.size();
	}

}
