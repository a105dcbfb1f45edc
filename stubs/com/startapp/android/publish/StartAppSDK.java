// Stand-in for the StartApp SDK's start call (not served here): it logs the ids it is given.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Only logs the ids and starts nothing.
 */
public class StartAppSDK {
    public static void init(Context context, String devId, String appId) {
        Log.i("StartApp", "init " + devId + " " + appId);
    }
}
