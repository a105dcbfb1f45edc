// Stand-in for the StartApp SDK's full-screen ad (not served here): no network; a load succeeds
// on the next pass of the main loop and calls its listener, and showing logs the ad.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Every load succeeds on the next main-loop pass without network, unlike the SDK, which can report
 * failure, and showAd displays nothing.
 */
public class StartAppAd extends Ad {
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    public static void init(Context context, String devId, String appId) {
        StartAppSDK.init(context, devId, appId);
    }

    public static void showSlider(Activity activity) {
        Log.i("StartApp", "slider on " + activity.getClass().getSimpleName());
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onReceiveAd(StartAppAd.this);
            }
        });
    }

    public boolean showAd() {
        Log.i("StartApp", "show ad");
        return loaded;
    }

    public void onBackPressed() {
        Log.i("StartApp", "exit ad");
    }
}
