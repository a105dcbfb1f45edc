/*
 * Runs the photo editor. On create it opens the cache database into a static field, takes an
 * optional frame URL from the intent, and decodes the photo whose content URI is the intent's data
 * into the PhotoView. The chosen frame lives in two static fields shared across the process. The
 * pickers started by the two buttons change it through the static setters, and onResume shows it
 * when the editor comes back to the front. A URL, if set, wins over the drawable id, and setting a
 * drawable clears the URL.
 */
package love.picture.frames.prirovia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import love.picture.moreframe.LoadListFrameActivity;

import prirovia.picture.frames.Utils.CacheDataTNT;
import prirovia.picture.frames.Utils.ImageLoader;
import prirovia.picture.frames.Utils.MethodTNT;
import prirovia.picture.frames.View.PhotoView;

/**
 * Editor: shows the photo from the intent's data under the chosen frame, and opens the built-in
 * and online frame pickers.
 */
public class EditPhotoActivityTNT extends Activity {
	/** A push message's picture, to be shown as the frame. */
	public static final String EXTRA_FRAME_URL = "frame_url";
	/** Cache database of the online frames' list. */
	public static CacheDataTNT mDB;
	// The last frame chosen: a drawable, or a URL when one was chosen online.
	static int frameDrawableId = R.drawable.frame1;
	static String frameUrl;

	PhotoView photoView;
	ImageView frameView;
	ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature has to come before setContentView, because Android throws if a window
		// feature is requested after content has been added.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_edit_photo);
		mDB = new CacheDataTNT(this);
		mDB.open();

		photoView = (PhotoView) findViewById(R.id.photo_view);
		frameView = (ImageView) findViewById(R.id.frame_view);
		imageLoader = new ImageLoader(this, MethodTNT.getScreenSize(this)[0]);
		// The URL is stored before onResume runs, so the first frame shown is the picture from the
		// push message rather than the last drawable.
		if (getIntent().getStringExtra(EXTRA_FRAME_URL) != null) {
			CreateFrameFromUrl(getIntent().getStringExtra(EXTRA_FRAME_URL));
		}
		Uri photo = getIntent().getData();
		if (photo != null) {
			try {
				// A missing or unreadable URI throws FileNotFoundException, which is an
				// IOException, so the catch below leaves the photo empty and the editor still
				// opens.
				InputStream input = getContentResolver().openInputStream(photo);
				photoView.setImageBitmap(BitmapFactory.decodeStream(input));
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		findViewById(R.id.btn_frames).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(EditPhotoActivityTNT.this, ListFrameActivityTNT.class));
				overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out);
			}
		});
		findViewById(R.id.btn_more_frames).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(EditPhotoActivityTNT.this, LoadListFrameActivity.class));
				overridePendingTransition(R.anim.activity_slide_in, R.anim.activity_slide_out);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every return from a picker, which is how a choice made there reaches the
		// frame view.
		if (frameUrl != null) {
			imageLoader.DisplayImage(frameUrl, frameView);
		} else {
			frameView.setImageResource(frameDrawableId);
		}
	}

	public static void SetFramePhotoOnApp(int drawableId) {
		frameDrawableId = drawableId;
		frameUrl = null;
	}

	public static void CreateFrameFromUrl(String url) {
		frameUrl = url;
	}
}
