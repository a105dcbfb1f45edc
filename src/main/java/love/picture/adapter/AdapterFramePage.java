/*
 * Supplies one FragmentFrameGridview page per string in the given list, each built from that
 * string plus the same menu id, menu name and photo link, with tab titles fixed by position.
 */
package love.picture.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import love.picture.moreframe.FragmentFrameGridview;

public class AdapterFramePage extends FragmentPagerAdapter {
	private ArrayList<String> listItem;
	String menuItemId;
	String menuItemName;
	String linkPhoto;

	public AdapterFramePage(FragmentManager fm, ArrayList<String> mListView,
			String menuItemId, String menuItemName, String linkPhoto) {
		super(fm);
		this.listItem = mListView;
		this.menuItemId = menuItemId;
		this.menuItemName = menuItemName;
		this.linkPhoto = linkPhoto;
	}

	@Override
	public Fragment getItem(int i) {
		return FragmentFrameGridview.newInstance(listItem.get(i), menuItemId,
				menuItemName, linkPhoto);
	}

	@Override
	public int getCount() {
		return listItem.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions 0 to 3 get fixed labels whatever the list holds, and any other position falls
		// back to the label for position 0.
		String str = "MỚI";
		switch (position) {
		case 0:
			str = "MỚI";
			break;

		case 1:
			str = "NÓNG";
			break;

		case 2:
			str = "VOTE";
			break;

		case 3:
			str = "VIP";
			break;
		default:
			break;
		}
		return str;
	}

}
