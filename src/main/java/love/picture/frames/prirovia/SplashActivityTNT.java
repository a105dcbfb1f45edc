/*
 * Shows a full-screen splash for two seconds, then opens MainPickImage, fetching an ad
 * configuration first when the device is online. A worker thread sleeps and posts ACTION_GO_APP to
 * a Handler created on the main thread, and the handler chooses between loadAdConfig and goApp.
 * loadAdConfig parses the JSON reply into AdMob and StartApp settings and stores them through
 * MethodTNT, falling back to resource defaults on a parse error. goApp then reads the stored
 * StartApp settings back to decide whether to start the SDK and show a splash ad. Offline, or when
 * the request fails, nothing new is stored before goApp reads them.
 */
package love.picture.frames.prirovia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.analytics.tracking.android.EasyTracker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import org.json.JSONException;
import org.json.JSONObject;

import prirovia.picture.frames.Objects.ItemAdStartApp;
import prirovia.picture.frames.Objects.ItemAdmob;
import prirovia.picture.frames.Utils.ConstantTNT;
import prirovia.picture.frames.Utils.MethodTNT;

public class SplashActivityTNT extends Activity{
	/**
	 * Message code sent by the delay thread; the handler ignores any other value.
	 */
	public static final int ACTION_GO_APP = 1; 
	/**
	 * Both are set in onCreate and used by onDestroy to cancel the delayed start.
	 */
	Handler handler;
	Thread t;
	
	//startapp
	StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onResume() {
		super.onResume();
		// Forwards lifecycle events to whichever StartAppAd the field holds; goApp may replace it
		// with a new instance.
		startAppAd.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
	
	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView below, or Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splash);
		// The progress bar starts hidden.
		findViewById(R.id.splash_progress_bar).setVisibility(View.GONE);
		
		//analysis
		EasyTracker easyTracker = EasyTracker.getInstance();
		// The tracker gets its context here, before onStart calls activityStart.
		easyTracker.setContext(this);
		
		handler = new Handler(){
			
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case ACTION_GO_APP:
					// Offline, the config request is skipped and the app opens at once with
					// whatever settings are already stored.
					if(MethodTNT.checkInternet(getBaseContext())){
						loadAdConfig();
					}else{
						goApp();
					}
					break;
				}
			}
		};
		t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The delay runs on a worker thread. The result is posted to a handler created
					// on the main thread, so loadAdConfig and goApp run on the UI thread. If the
					// sleep is interrupted, as onDestroy does, no message is sent.
					Thread.sleep(2*1000);
					Message msg = new Message();
					msg.what = ACTION_GO_APP;
					handler.sendMessage(msg);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		
		t.start();
		
	}

	@Override
	protected void onDestroy() {
		// Leaving during the delay cancels the pending start of the main screen.
		t.interrupt();
		// An interrupt cannot stop a message that is already queued, so the pending message is
		// removed as well.
		handler.removeMessages(ACTION_GO_APP);
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		 EasyTracker.getInstance().activityStart(this);
	}
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
		
	}	
	
	// Loads the ad configuration online and stores it, then starts the app
	public  void loadAdConfig(){
		AsyncHttpClient client = new AsyncHttpClient();
		String url = ConstantTNT.URL_GET_AD_CONFIG;
		// The APP_ID placeholder in the URL template is replaced, at every occurrence, by the
		// tnt_app_id string resource.
		url = url.replace("APP_ID", getResources().getString(R.string.tnt_app_id));
		
		client.get(url, new AsyncHttpResponseHandler(){
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onSuccess(String content) {
				super.onSuccess(content);
				Log.d("Advertise", "success " + content);
				try {
					JSONObject json = new JSONObject(content);
					String adId;
					ItemAdmob admob;
					// This checks the raw response text, not the JSON keys, so "admob" anywhere in
					// the body enters this branch; if the key itself is missing, getJSONObject
					// throws and the catch block applies the defaults.
					if(content.contains("admob")){
						JSONObject jAdmob = json.getJSONObject("admob");
						adId =jAdmob.getString("ad_id");
						String adIdInterstitial = adId;
						// Without ad_id_interstital, the interstitial id falls back to the banner
						// ad_id.
						if(content.contains("ad_id_interstital")){
							adIdInterstitial = jAdmob.getString("ad_id_interstital");
						}
						String adInterstitial = jAdmob.getString("interstitial_mode");
						String adBanner = jAdmob.getString("banner_mode");
						
						admob = new ItemAdmob(adId,adIdInterstitial, true, false, false);
						// The interstitial and banner flags are switched on only when the mode
						// equals the string "1"; "0" or "true" leaves them as the constructor set
						// them.
						if("1".equals(adInterstitial)){
							admob.setAdInterstitial(true);
						}
						if("1".equals(adBanner)){
							admob.setAdBanner(true);
						}
						MethodTNT.setAdmobConfig(SplashActivityTNT.this, admob);
					}else{
						// Without an admob section, the banner id from resources is used for both
						// ids and every flag stays false.
						adId = getResources().getString(R.string.admob_app_banner_id);
						admob = new ItemAdmob(adId, adId, false,false,false);
						MethodTNT.setAdmobConfig(SplashActivityTNT.this, admob);
					}
						
					
				
					ItemAdStartApp startApp;
					if(content.contains("startup")){
						JSONObject jStartApp = json.getJSONObject("startup");
						adId = jStartApp.getString("ad_id");
						String adDevId = jStartApp.getString("dev_id");
						String adSplash = jStartApp.getString("splash_mode");
						String adExitModeBack = jStartApp.getString("exit_mode_back");
						String adExitModeHome = jStartApp.getString("exit_mode_home");
						String adInterstitial = jStartApp.getString("interstitial_mode");
						String adBanner = jStartApp.getString("banner_mode");
						String adNative = jStartApp.getString("native_mode");
						String adSlider = jStartApp.getString("slider_mode");
						
						startApp = new ItemAdStartApp(adId, adDevId);
						if("1".equals(adSplash)){
							startApp.setAdSplash(true);
						}
						if("1".equals(adExitModeBack)){
							startApp.setAdExitModeBack(true);
						}
						if("1".equals(adExitModeHome)){
							startApp.setAdExitModeHome(true);
						}
						if("1".equals(adInterstitial)){
							startApp.setAdInterstitial(true);
						}
						if("1".equals(adBanner)){
							startApp.setAdBanner(true);
						}
						if("1".equals(adNative)){
							startApp.setAdNative(true);
						}
						if("1".equals(adSlider)){
							startApp.setAdSlider(true);
						}
						
						// StartApp is marked as in use only on this branch, and goApp checks this
						// flag before starting the SDK.
						startApp.setAdUse(true);
						MethodTNT.setStartAppConfig(SplashActivityTNT.this, startApp);
					
					}else{
						startApp = new ItemAdStartApp(getResources().getString(R.string.start_app_app_id),
								getResources().getString(R.string.start_app_dev_id));
						startApp.setAdUse(false);
						MethodTNT.setStartAppConfig(SplashActivityTNT.this, startApp);
					}
				
					
					
				} catch (JSONException e) {
					// Any JSON error, including a missing key in either section, stores the
					// resource defaults with StartApp off. This overwrites an AdMob config that
					// was already saved above.
					e.printStackTrace();
					Log.d("Advertise", "empty --> H\u1ee7y qu\u1ea3ng c\u00e1o " + content);
					ItemAdmob admob;
					String adId = getResources().getString(R.string.admob_app_banner_id);
					admob = new ItemAdmob(adId, adId, false,false,false);
					MethodTNT.setAdmobConfig(SplashActivityTNT.this, admob);
					MethodTNT.setAdmobConfig(SplashActivityTNT.this, admob);
					
					ItemAdStartApp startApp;
					startApp = new ItemAdStartApp(getResources().getString(R.string.start_app_app_id),
							getResources().getString(R.string.start_app_dev_id));
					startApp.setAdUse(false);
					MethodTNT.setStartAppConfig(SplashActivityTNT.this, startApp);
				}
				// After a parse, whether or not it succeeded, the app opens; onFailure also calls
				// goApp, so both outcomes lead here.
				goApp();
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				goApp();
			}
		});
	}
	
	public void goApp(){
		//startApp 
		ItemAdStartApp startApp = MethodTNT.getStartAppConfig(getBaseContext());
		// The SDK is started only when the stored config says StartApp is in use; the splash ad
		// also needs its own flag.
		if(startApp.getAdUse()){
			StartAppSDK.init(this, startApp.getAdDevId(), startApp.getAdId());
			if(startApp.getAdSplash()){
				startAppAd = new StartAppAd(this);
				// showAd runs from the listener only once an ad arrives; a failed load shows
				// nothing, and the app opens either way.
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
		}
		
		Intent intent = new Intent(SplashActivityTNT.this, MainPickImage.class);
		// If MainPickImage is already in the task, it is reused and the activities above it are
		// cleared instead of a new copy being stacked.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
		// Finishing removes the splash, so pressing back on the main screen does not return to it.
		finish();
	}
}
