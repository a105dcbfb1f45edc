/*
 * Binds promoted-app entries to rows showing the app name, the developer and an icon loaded from a
 * link, with an install button that opens the app's store page. Rows are recycled through a
 * ViewHolder tag. getItem and getCount read the same list that was handed to the superclass.
 */
package love.picture.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import love.picture.frames.prirovia.R;

import prirovia.picture.frames.Objects.ItemListApp;
import prirovia.picture.frames.Utils.ImageLoader;

public class AdapterListApp extends ArrayAdapter<ItemListApp> {

	private static class ViewHolder {
		TextView tv_name;
		TextView tv_dep;
		ImageView imgThumb;
		Button btn_install;
	}

	public ImageLoader imageLoader;
	public Activity activity;
	public ArrayList<ItemListApp> items = new ArrayList<ItemListApp>();

	public AdapterListApp(Activity context, int resourceId,
			ArrayList<ItemListApp> photos) {
		super(context, resourceId, photos);
		this.activity = context;
		// Replaces the initial empty list, so later changes to the caller's list show up in
		// getCount and getItem.
		this.items = photos;
		imageLoader = new ImageLoader(context, 300);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			holder = new ViewHolder();
			row = inflater.inflate(R.layout.item_ads, parent, false);
			holder.tv_name = (TextView) row.findViewById(R.id.tv_name_app);
			holder.tv_dep = (TextView) row.findViewById(R.id.tv_develop);
			holder.imgThumb = (ImageView) row.findViewById(R.id.iv_thumb);
			holder.btn_install = (Button) row.findViewById(R.id.btn_install);

			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();

		}

		// Final so that the click listener keeps the item bound at this point, not whatever the
		// row shows later.
		final ItemListApp dItem = items.get(position);

		holder.tv_name.setText(dItem.getApp_name());
		holder.tv_dep.setText(dItem.getDeveloper());
		// The icon goes into the reused view, and the install listener below is set again on every
		// bind so a recycled row's button never keeps an earlier item's package name.
		imageLoader.DisplayImage(dItem.getIcon(), holder.imgThumb);
		// Open the app's Play Store page
		holder.btn_install.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The market: scheme needs an installed store app to handle it; with none, the
				// store's web page opens instead.
				try {
					// Both launches put the same package name in the id query parameter.
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + dItem.getPackage_name())));
				} catch (ActivityNotFoundException e) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("http://play.google.com/store/apps/details?id=" + dItem.getPackage_name())));
				}

			}

		});

		return row;
	}

	@Override
	public ItemListApp getItem(int i) {
		return items.get(i);
	}

	@Override
	public int getCount() {
		return items.size();
	}

}
