/*
 * Supplies twelve fixed frame drawables to an AdapterView. Each cell is sized to about half the
 * screen width, with a 100:140 width-to-height ratio. Tapping a cell passes that drawable's id to
 * EditPhotoActivityTNT.SetFramePhotoOnApp and then finishes the activity behind mContext, so the
 * chooser closes once a frame is picked.
 */
package prirovia.picture.frames.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import love.picture.frames.prirovia.EditPhotoActivityTNT;
import love.picture.frames.prirovia.R;

public class AdapterTNT extends BaseAdapter {
    /**
     * activity is used for the screen-size lookup, while mContext inflates views and is cast to
     * Activity and finished on tap, so both must refer to the hosting activity.
     */
    public Activity activity;
    Context mContext;
    private List<Item> items = new ArrayList<Item>();
    private LayoutInflater inflater;

    public AdapterTNT(Activity activity, Context context) {
        this.mContext = context;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        // The order of these calls sets adapter positions: position 0 is frame1 and position 11 is
        // frame12.
        items.add(new Item(R.drawable.frame1));
        items.add(new Item(R.drawable.frame2));
        items.add(new Item(R.drawable.frame3));
        items.add(new Item(R.drawable.frame4));
        items.add(new Item(R.drawable.frame5));
        items.add(new Item(R.drawable.frame6));
        items.add(new Item(R.drawable.frame7));
        items.add(new Item(R.drawable.frame8));
        items.add(new Item(R.drawable.frame9));
        items.add(new Item(R.drawable.frame10));
        items.add(new Item(R.drawable.frame11));
        items.add(new Item(R.drawable.frame12));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return items.get(i).drawableId;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        if (v == null) {
            v = inflater.inflate(R.layout.item_frame, viewGroup, false);
            // On first inflation the ImageView is cached as a tag under R.id.picture, so recycled
            // views skip findViewById for it; the layout lookup below still runs on every call.
            v.setTag(R.id.picture, v.findViewById(R.id.picture));
        }
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.rel_item_gv);
        ImageView picture = (ImageView) v.getTag(R.id.picture);

        final Item item = (Item) getItem(i);
        // The width is half of the first entry from getScreenSize minus two converted margins. For
        // example, with 1080 there and a margin of 0 px, the width is 540 and the height is
        // 540*140/100 = 756.
        int width_item = (int) ((MethodTNT.getScreenSize(activity)[0] - 2.0F * MethodTNT.convertDpToPixel(0.0F, mContext)) / 2.0F);
        int height_item = width_item * 140 / 100;
        LinearLayout.LayoutParams lp_rl = new LinearLayout.LayoutParams(width_item, height_item);
        layout.setLayoutParams(lp_rl);

        picture.setImageResource(item.drawableId);
        picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditPhotoActivityTNT.SetFramePhotoOnApp(item.drawableId);
                ((Activity) mContext).finish();
            }
        });
        return v;
    }

    private class Item {
        final int drawableId;

        Item(int drawableId) {
            this.drawableId = drawableId;
        }
    }
}
