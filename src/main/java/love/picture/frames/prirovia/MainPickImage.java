/*
 * Runs the start screen: a photo picked from the gallery or taken with the camera is passed as
 * intent data to EditPhotoActivityTNT. onCreate also registers for Google Cloud Messaging, keeping
 * the id in preferences with the app version code and sending it to a backend, may start a
 * full-screen AdMob or StartApp ad from stored config, and requests the promoted-app list. That
 * request's callback fills arrListApp and sets isAdsListApp, which onBackPressed reads to choose
 * between closing the activity and showing the list in a dialog.
 */
package love.picture.frames.prirovia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import love.picture.adapter.AdapterListApp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prirovia.picture.frames.Objects.ItemAdStartApp;
import prirovia.picture.frames.Objects.ItemListApp;
import prirovia.picture.frames.Utils.ConstantTNT;
import prirovia.picture.frames.Utils.MethodTNT;

public class MainPickImage extends Activity{
	
	/**
	 * Request codes for startActivityForResult; onActivityResult tells the two sources apart by
	 * them, so they must differ.
	 */
	private static final int PICK_FROM_CAMERA = 0;
	private static final int PICK_FROM_FILE = 1;
	String fileBitmap;
	Context context;
	/**
	 * Set by buttonCamara to the empty media entry the camera should write to, then overwritten by
	 * the result threads with the URI passed to the editor.
	 */
	private Uri mImageCaptureUri;
	Bitmap bitmapPick; 
	Animation animRotate;
	/**
	 * False until the promoted-app request returns a body other than "empty"; onBackPressed checks
	 * it.
	 */
	boolean isAdsListApp;
	ArrayList<ItemListApp> arrListApp;
	
	// StartApp
	private StartAppAd startAppAd = new StartAppAd(this);
	boolean CAN_EXIT = false;

	// Google admob
	private InterstitialAd interstitial;

	GoogleCloudMessaging gcm;
	AtomicInteger msgId = new AtomicInteger();
	SharedPreferences prefs;
	String regid;
	/**
	 * Preference keys for the stored registration id and for the version code it was stored under.
	 */
	public static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	private final static int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	static final String TAG = "GCM";
	
	public static final String EXTRA_MESSAGE = "message";
	String pathPikerImg = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView; requesting it after content
		// is set throws.
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// Init StartApp ad Sdk
		ItemAdStartApp startApp = MethodTNT.getStartAppConfig(getBaseContext());
		// The SDK is initialised before the slider and any StartAppAd load below use it.
		StartAppSDK.init(this, startApp.getAdDevId(), startApp.getAdId());
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_pick_image);
		context = this;

		// The slider shows only when the stored StartApp config enables it.
		if(MethodTNT.getStartAppConfig(getBaseContext()).getAdSlider()) 
			StartAppAd.showSlider(MainPickImage.this);
		
		// Get RegID Google Cloud Message
		initGoogleCloudMessage();
		
		// Khoi tao admob
		loadAd();

		// The promoted apps that back shows
		Load_Popup_ListApp();
		
		animRotate = AnimationUtils.loadAnimation(this, R.anim.rotator);
		
	}

	/**
	 * Launches the system picker on external images; its result arrives in onActivityResult under
	 * PICK_FROM_FILE.
	 */
	public void buttonGalleryOpen(View view) {
		
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
				 MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(photoPickerIntent, PICK_FROM_FILE);
		view.startAnimation(animRotate);
	}
	
	
	/**
	 * Starts the camera with an output URI for a new media entry, kept in mImageCaptureUri so the
	 * result handler can open or delete it.
	 */
	public void buttonCamara(View view){
		final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The camera saves the photo here; most cameras then return no URI of their own.
		mImageCaptureUri = getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
		intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
		startActivityForResult(intent, PICK_FROM_CAMERA);
		
	}
	
	/**
	 * Opens the editor with no intent data, unlike the two pick results.
	 */
	public void buttonGoEdit(View view){
		Intent mainEdit = new Intent(MainPickImage.this, EditPhotoActivityTNT.class);
		startActivity(mainEdit);
		view.startAnimation(animRotate);
	}
	
	
	public void buttonMoreApp(View view){
		String url = "http://play.google.com/store/search?q=pub:"+ getResources().getString(R.string.name_dev_play_store);
		  Intent i = new Intent(Intent.ACTION_VIEW);
		  i.setData(Uri.parse(url));
		  startActivity(i);
		  view.startAnimation(animRotate);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent imageReturnedIntent) {
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

		// Both branches open the editor with the returned URI as intent data (the camera's, when it
		// returns none, is where it was asked to save); a cancelled pick opens nothing.
		switch (requestCode) {
		case PICK_FROM_CAMERA:
			if (resultCode == RESULT_OK) {
				new Thread(new Runnable() {
					public void run() {
								// A URI returned by the camera takes precedence over the
								// pre-created entry.
								if (imageReturnedIntent != null && imageReturnedIntent.getData() != null)
									mImageCaptureUri = imageReturnedIntent.getData();
								startActivity(new Intent(MainPickImage.this,
										EditPhotoActivityTNT.class).setData(
										mImageCaptureUri));
					}
				}).start();

			} else if (mImageCaptureUri != null) {
				// No photo was taken: drop the empty entry made for it.
				getContentResolver().delete(mImageCaptureUri, null, null);
			}
			break;

		case PICK_FROM_FILE:
			// A cancelled gallery pick needs no cleanup, since nothing was inserted for it.
			if (resultCode == RESULT_OK) {
				new Thread(new Runnable() {
					public void run() {
								mImageCaptureUri = imageReturnedIntent.getData();		
								startActivity(new Intent(MainPickImage.this,
										EditPhotoActivityTNT.class).setData(
										mImageCaptureUri));
					}
				}).start();
	
			}
			break;
		}
	}
	
	// Get registered ID from Pref
	@SuppressLint("NewApi")
	private String getRegistrationId(Context context) {
		// Returns "" when no id is stored or when the stored version code differs from the current
		// one, so an app update forces a new registration. For example, stored version 5 against
		// current 6 gives "". A missing version reads as Integer.MIN_VALUE, which never matches a
		// real, positive version code.
		final SharedPreferences prefs = getGCMPreferences(context);
		String registrationId = prefs.getString(PROPERTY_REG_ID, "");
		if (registrationId.isEmpty()) {
			return "";
		}
		int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION,
				Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			return "";
		}
		return registrationId;
	}

	// Preferences named after EditPhotoActivityTNT
	private SharedPreferences getGCMPreferences(Context context) {
		// getRegistrationId and storeRegistrationId both go through here, so they read and write
		// the same file.
		return getSharedPreferences(EditPhotoActivityTNT.class.getSimpleName(),
				Context.MODE_PRIVATE);
	}

	// Get app current version
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// If the lookup fails for the app's own package, the error is rethrown as an unchecked
			// exception.
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	// Register regID
	private void registerInBackground() {
		// gcm.register blocks on the network, so registration runs in doInBackground; the message
		// built there is not used by onPostExecute.
		new AsyncTask<Void, Integer, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(context);
					}
					final String SENDER_ID = getResources().getString(
							R.string.project_number);
					// On IOException nothing is sent or stored, so the stored id stays empty and
					// the next initGoogleCloudMessage call tries again.
					regid = gcm.register(SENDER_ID);
					msg = "Sender ID " + SENDER_ID + ", registration ID="
							+ regid;
					// The id goes to the backend first, then into preferences together with the
					// current version code.
					sendRegistrationIdToBackend(regid);
					storeRegistrationId(context, regid);
				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
				}
				return msg;
			}

			@Override
			protected void onPostExecute(String msg) {

			}
		}.execute(null, null, null);
	}

	// Send registration ID to backend
	private void sendRegistrationIdToBackend(final String regID) {
		// Sends the key, the registration id and the app id as query parameters of a GET; every
		// outcome is only logged.
		AsyncHttpClient client = new AsyncHttpClient();
		String url = "http://frames.example/regid_android.php";
		RequestParams params = new RequestParams();
		params.put("key", "YOUR_API_KEY");
		params.put("regid", regID);
		params.put("app_id", getResources().getString(R.string.tnt_app_id));
		client.get(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
				Log.d(MainPickImage.TAG, "Start save key to server..." + regID);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				Log.d(MainPickImage.TAG, "Fail " + content);
			}

			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				Log.d(MainPickImage.TAG, "Success REG " + content);

			}

		});
	}

	// Store registration id
	private void storeRegistrationId(Context context, String regId) {
		final SharedPreferences prefs = getGCMPreferences(context);
		int appVersion = getAppVersion(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.putInt(PROPERTY_APP_VERSION, appVersion);
		editor.commit();
	}

	// Init Google cloud message here
	@SuppressLint("NewApi")
	public void initGoogleCloudMessage() {
		// Without usable Play Services nothing is registered or sent, and checkPlayServices has
		// then either shown an error dialog or finished the activity.
		if (checkPlayServices()) {
			gcm = GoogleCloudMessaging.getInstance(this);
			regid = getRegistrationId(context);
			// The stored id, which is empty when none is valid, is sent on every call; when it is
			// empty, a new id is requested and sent again after registering.
			sendRegistrationIdToBackend(regid);
			if (regid.isEmpty()) {
				registerInBackground();
			}
		}
	}

	/**
	 * Needs useFullAdmob to have run first, since interstitial is only created there.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	public void useFullAdmob() {
		interstitial = new InterstitialAd(getApplicationContext());
		interstitial.setAdUnitId(MethodTNT.getAdmobConfig(getBaseContext())
				.getAdIdInterstitial());
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		// The ad shows as soon as it finishes loading, without waiting for displayInterstitial.
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitial.show();
			}
		});
	}

	public void useFullStartApp() {
		startAppAd.loadAd(new AdEventListener() {
			
			@Override
			public void onReceiveAd(Ad arg0) {
				startAppAd.showAd();
				
			}
			
			@Override
			public void onFailedToReceiveAd(Ad arg0) {
					
			}
		});

	}

	public void loadAd() {
		// No full-screen ad appears unless the home-screen check passes; when both configs are
		// enabled, AdMob is used and StartApp is not.
		if (MethodTNT.checkShowFullAdHome(getBaseContext())) {
			if (MethodTNT.getAdmobConfig(getBaseContext()).getAdUse()) {
				useFullAdmob();
			} else if (MethodTNT.getStartAppConfig(getBaseContext())
					.getAdInterstitial()) {
				useFullStartApp();
			}
		}
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rechecks on every resume, so missing Play Services can show the dialog or finish the
		// activity again.
		checkPlayServices();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}
	
	// Check that Google Play Services is available
	private boolean checkPlayServices() {
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		// Returns true only on SUCCESS. A recoverable error shows the resolution dialog, any other
		// error finishes the activity, and both cases return false.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, this,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				finish();
			}
			return false;
		}
		return true;
	}

	public void onSectionAttached(String menuItemId, String menuItemName) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		
		// Without promoted apps, back optionally requests a StartApp exit ad and then finishes.
		// With them, back only opens the list dialog, so the activity never closes through back
		// while isAdsListApp is true.
		if (!isAdsListApp){
			if (MethodTNT.getStartAppConfig(getBaseContext()).getAdExitModeHome()) {
				startAppAd.loadAd(new AdEventListener() {
					
					@Override
					public void onReceiveAd(Ad arg0) {
						startAppAd.showAd();
						
					}
					
					@Override
					public void onFailedToReceiveAd(Ad arg0) {
							
					}
				});
				
				   startAppAd.onBackPressed();
			}
			finish();
		}
		else {
			DialogListApp();
			
		}
	}

	// Load List APP
		public void Load_Popup_ListApp() {
			Log.v("Mydebug","LoadListApp");
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			String url = ConstantTNT.REQUEST_URL_ADS;
			// The APP_ID token in the constant URL is replaced by the resource id plus ".js"; a
			// resource value of abc puts abc.js in its place.
			url = url.replace("APP_ID", getResources().getString(
					R.string.my_ads_app_id) + ".js");
			Log.v("Mydebug","url my ads:"+ url);
	

			client.get(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					super.onStart();
					Log.d("Mydebug", "onStart");
					
				}

				@Override
				public void onSuccess(String content) {
					super.onSuccess(content);
					Log.d("Mydebug", "content ads list app: "+ content);
					// The flag depends only on the body text, compared ignoring case, and is set
					// before parsing. A body that is not a JSON array therefore still sets it true
					// while the list stays empty.
					if (content.equalsIgnoreCase("empty"))
						isAdsListApp = false;
					else
						isAdsListApp = true;
					
					
					arrListApp = new ArrayList<ItemListApp>();
					try{
						JSONArray arr = new JSONArray(content);
						
						
						for (int i=0; i <arr.length(); i++){
							ItemListApp item = new ItemListApp();
							// A missing key throws JSONException, which ends the loop; entries
							// added before it stay in the list.
							item.setId((String)(((JSONObject)arr.get(i)).get("id")));
							item.setApp_ads_id((String)(((JSONObject)arr.get(i)).get("app_ads_id")));
							item.setIcon((String)(((JSONObject)arr.get(i)).get("icon")));
							item.setApp_name((String)(((JSONObject)arr.get(i)).get("app_name")));
							item.setDeveloper((String)(((JSONObject)arr.get(i)).get("developer")));
							item.setPackage_name((String)(((JSONObject)arr.get(i)).get("package_name")));
							item.setCreated_time((String)(((JSONObject)arr.get(i)).get("created_time")));
							item.setLast_update((String)(((JSONObject)arr.get(i)).get("last_update")));
							arrListApp.add(item);
							
						}
						
						
					}catch (JSONException e) {
						e.printStackTrace();
					}
					
				}

				@Override
				public void onFailure(Throwable error, String content) {
					super.onFailure(error, content);
					Log.v("Mydebug", "onFailure ads");
				}

			});

		}

		public void DialogListApp(){
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
			// The dialog is not cancelable, so back or an outside touch does not close it; only
			// the Close button dismisses it.
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.dialog_list_app);
			TextView title_popup = (TextView)dialog.findViewById(R.id.tv_title_popup);
			title_popup.setText("Top App Free");
			ListView lv = (ListView) dialog.findViewById(R.id.lst_ads);
			TextView empty = (TextView) dialog.findViewById(R.id.empty);
			Log.v("Mydebug", "DialogListApp arr:"+ arrListApp);
			// The adapter uses arrListApp itself, and the empty view shows when the list has no
			// entries.
			AdapterListApp adapter = new AdapterListApp(this,
					R.layout.item_ads, arrListApp);
			lv.setAdapter(adapter);
			lv.setEmptyView(empty);
			
			Button btnClose = (Button)dialog.findViewById(R.id.btnClose);
			View.OnClickListener listener = new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				dialog.dismiss();
					
				}
			};
			btnClose.setOnClickListener(listener);
			dialog.show();
			
		}

}
