/*
 * Shows a grid of frame pictures for one menu item and filter, loaded page by page from a server.
 * onCreateView reads the arguments and builds the adapter over listAlbums. It then requests the
 * first page when online, or fills the grid from the SQLite cache in EditPhotoActivityTNT.mDB when
 * offline. Scrolling near the end requests the next page, and the loading flag keeps one request
 * at a time. Each page received is appended, shown, and written to that cache. Tapping a picture
 * hands its link to EditPhotoActivityTNT.CreateFrameFromUrl and finishes the hosting activity.
 */
package love.picture.moreframe;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import love.picture.adapter.AdapterFrameGridview;
import love.picture.frames.prirovia.EditPhotoActivityTNT;
import love.picture.frames.prirovia.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prirovia.picture.frames.Objects.ItemImage;
import prirovia.picture.frames.Utils.APIUtils;
import prirovia.picture.frames.Utils.CacheDataTNT;
import prirovia.picture.frames.Utils.MethodTNT;

public final class FragmentFrameGridview extends Fragment {
	
	GridView gvAlbum;
	ProgressBar progressBar;
	AdapterFrameGridview adapterPhoto;
	Context mContext;
	/**
	 * Next page to request, starting at 1; it advances only after a full page arrives.
	 */
	int pageIndex = 1;
	/**
	 * Page size; a reply with fewer items ends paging.
	 */
	int perPage = 5;
	
	/**
	 * True while a request is running, and it stays true after the last page; it guards both the
	 * scroll trigger and the first load.
	 */
	boolean loading = false;
	ArrayList<ItemImage> listAlbums = new ArrayList<ItemImage>();
	/**
	 * Cache database of photos
	 */
	public static CacheDataTNT mDB;
	
	String menuItemId, menuItemName, linkPhoto;
	private String filterID;
	
	public FragmentFrameGridview() {
	}
	/**
	 * These values go in the arguments, which a fragment rebuilt through the empty constructor gets
	 * back; onCreateView reads them.
	 */
	public static FragmentFrameGridview newInstance(String filter, String menuItemId, String menuItemName, String linkPhoto) {
		FragmentFrameGridview f = new FragmentFrameGridview();
		Bundle args = new Bundle();
		args.putString("filter", filter);
		args.putString("menu_id", menuItemId);
		args.putString("menu_name", menuItemName);
		args.putString("link_photo", linkPhoto);
		f.setArguments(args);
		f.pageIndex = 1;
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		filterID = getArguments().getString("filter");
		menuItemId = getArguments().getString("menu_id");
		menuItemName = getArguments().getString("menu_name");
		linkPhoto = getArguments().getString("link_photo");
		
		View view = inflater.inflate(R.layout.home_img_item, null);
		
		//init
		progressBar = (ProgressBar) view.findViewById(R.id.home_clip_item_progressbar);
		
		// Opened here and closed in onDestroyView, so it lasts as long as this view; the list code
		// below reads and writes EditPhotoActivityTNT.mDB instead.
		mDB = new CacheDataTNT(getActivity().getApplicationContext());
		mDB.open();
		
		mContext = getActivity();
		gvAlbum = (GridView) view.findViewById(R.id.gv_album);
		// The adapter holds this list instance, so later code changes its contents rather than
		// reassigning it.
		listAlbums = new ArrayList<ItemImage>();
		adapterPhoto = new AdapterFrameGridview(getActivity(), R.layout.item_more_frame, listAlbums);
		gvAlbum.setAdapter(adapterPhoto);
		gvAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				ItemImage itemPhoto = listAlbums.get(position);
				if (position < listAlbums.size()) {
					String url = itemPhoto.getLink();
					// The link goes to a static method of EditPhotoActivityTNT, then the hosting
					// activity closes with a slide transition.
					EditPhotoActivityTNT.CreateFrameFromUrl(url);
					getActivity().overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out);
					getActivity().finish();
				}
			}
		})	;
		
		gvAlbum.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Loads when fewer than 5 items lie below the visible ones; for example, total 10,
				// first 3, visible 4 leaves 3, so a load starts. The flag is set before the call
				// so repeated scroll events don't start more requests.
				if (totalItemCount-firstVisibleItem-visibleItemCount<5 && !loading) {
					loading = true;
					loadListPictures(filterID);
				}
			}
		});
		
		if (MethodTNT.checkInternet(getActivity())) {
			// The check skips a second request if the scroll listener has already started one.
			if (!loading) {
				loadListPictures(filterID);
			}
		} else {
			loadListPicturesFromCache(filterID);
		}
		
		return view;
	}
	
	//create load images from linkURL.
	public static Bitmap getBitmapFromURL(String src) {
	    HttpURLConnection connection = null;
	    try {
	        URL url = new URL(src);
	        connection = (HttpURLConnection) url
	                .openConnection();
	        connection.setDoInput(true);
	        connection.connect();
	        InputStream input = connection.getInputStream();
	        Bitmap myBitmap = BitmapFactory.decodeStream(input);
	        input.close();
	        return myBitmap;
	    } catch (IOException e) {
	        return null;
	    } finally {
	        if (connection != null)
	            connection.disconnect();
	    }
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroyView() {
		// Closes the cache this view opened in onCreateView.
		mDB.close();
		super.onDestroyView();
	}

	/**
	 * Recursively clears background callbacks and removes all children of every ViewGroup below
	 * the given view; any exception is swallowed.
	 */
	private void unbindDrawables(View view) {
		try {
			
			if (view.getBackground() != null)
			view.getBackground().setCallback(null);

			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
					unbindDrawables(((ViewGroup) view).getChildAt(i));

				((ViewGroup) view).removeAllViews();
			}
		} catch (Exception e) {

		}
	}
	
	public void loadListPicturesFromCache(String filter) {
		// The list is cleared first, so the cached rows replace what is shown instead of being
		// appended.
		listAlbums.clear();
		//database --> get List Photo from sqlite
		Cursor c = EditPhotoActivityTNT.mDB.photosList_get(filter);
			if (c.moveToFirst()) {
				do {

					ItemImage item = new ItemImage();
					// Column 0 is skipped; columns 1 to 3 hold id, name and link.
					item.setId(c.getString(1));
					item.setName(c.getString(2));
					item.setLink(c.getString(3));
					listAlbums.add(item);

				} while (c.moveToNext());
			}
			progressBar.setVisibility(View.GONE);
			// An empty cache for this filter leaves the grid empty and shows a connection message
			// instead.
			if (c.getCount()<=0) {
				Toast.makeText(mContext, "Check connection internet !", Toast.LENGTH_LONG).show();
			} else {
				adapterPhoto.notifyDataSetChanged();
			}
			c.close();
	}
	
	// Loads the next page of pictures from the server and caches them
	public void loadListPictures(final String filter) {
		// Set before sending, so scrolling cannot start a second request meanwhile.
		loading =true;
		
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		
		params.put("key", APIUtils.KEY);
		params.put("type", APIUtils.TYPE_GET_CONTENT);
		params.put("app_id", "111");
		params.put("menu_id", menuItemId);
		// For example, after two full pages the third request sends page=3 and per_page=5.
		params.put("page", ""+pageIndex);
		params.put("filter", filter);
		params.put("per_page", ""+perPage);
		client.get(APIUtils.REQUEST_URL ,params, new AsyncHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
				loading = true;
			}
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				// Cleared here, but it may be set again below when this turns out to be the last
				// page.
				loading = false;
				progressBar.setVisibility(View.INVISIBLE);
				
				ArrayList<ItemImage> list = new ArrayList<ItemImage>();
				try {
					// On a JSON error, the items parsed before it stay in list and are still shown
					// and cached.
					JSONArray arr = new JSONArray(content);
					for (int i = 0; i < arr.length(); i++) {

						ItemImage item = new ItemImage("", "", "");
						item.setId((String) ((JSONObject) arr.get(i)).get("id"));
						item.setName((String) ((JSONObject) arr.get(i)).get("name"));
						item.setLink((String) ((JSONObject) arr.get(i)).get("image"));
						String views = ((JSONObject) arr.get(i)).getString("views");

						list.add(item);
					}
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A full page of 5 moves to the next page; a shorter page, e.g. 3 items, leaves
				// loading true, so scrolling requests nothing more.
				if (list.size() == perPage) {
					pageIndex += 1;
				} else {
					loading = true;
				}
				
				// A fresh first page replaces what an earlier visit cached under this filter.
				if (listAlbums.isEmpty() && !list.isEmpty()) {
					EditPhotoActivityTNT.mDB.photoList_delete(filter);
				}
				listAlbums.addAll(list);
				adapterPhoto.notifyDataSetChanged();
				// Cache the downloaded pictures
				for (int i = 0; i < list.size(); i++) {
					ItemImage item = list.get(i);
					EditPhotoActivityTNT.mDB.photosList_addPhoto(item.getId(), item.getName(), item.getLink(), filter);
				}
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				// A failure clears the flag without changing pageIndex, so the next scroll retries
				// the same page.
				loading = false;
			}
		});
		
	}
}
