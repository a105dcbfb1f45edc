/*
 * Static helpers share one private preferences file named by ConstantTNT.PREFS_NAME. Three
 * ad-frequency counters (home, detail, StartApp exit-on-back) and the AdMob and StartApp
 * configuration objects are stored there and read back under fixed keys. Each checkShow method
 * reads its counter, writes it back incremented, and resets it to zero once it reaches a limit
 * parsed from a string resource, so callers only ask whether an ad is due now. The setters commit
 * synchronously, so a following getter sees the new value. Other helpers derive a device UUID,
 * test for an active network, get the screen size and convert between dp and pixels.
 */
package prirovia.picture.frames.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.UUID;

import love.picture.frames.prirovia.R;

import prirovia.picture.frames.Objects.ItemAdStartApp;
import prirovia.picture.frames.Objects.ItemAdmob;

public class MethodTNT {

    /**
     * Builds a UUID from the telephony device id, SIM serial and ANDROID_ID, so the same three
     * inputs always give the same string.
     */
    public static String getDeviceID(Context context) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        final String tmDevice, androidId;
        tmDevice = "" + tm.getDeviceId();
        String tmSerial = "" + tm.getSimSerialNumber();
        androidId = "" + Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The high 64 bits come from the ANDROID_ID hash and the low 64 bits from the device-id
        // hash shifted into the upper half, ORed with the SIM-serial hash taken unsigned, so its
        // sign leaves the upper half alone. A null source becomes the text "null" through the
        // "" + concatenation, so it still hashes to a fixed value.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
        String deviceId = deviceUuid.toString();
        return deviceId;
    }


    public static boolean checkInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network; any non-null result
        // counts as online, and its connected state is not checked.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null)
            return true;
        else
            return false;
    }

    public static String fromInt(int val) {
        return String.valueOf(val);
    }

    @SuppressLint("NewApi")
    public static int[] getScreenSize(Activity activity) {
        Point size = new Point();
        WindowManager w = activity.getWindowManager();
        // Display.getSize exists from API 13 on; older devices fall back to the Display's own
        // width and height, and both branches return pixels ordered as {width, height}.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {

            w.getDefaultDisplay().getSize(size);
            return new int[] {
                    size.x, size.y
            };

        } else {
            Display d = w.getDefaultDisplay();
            return new int[] {
                    d.getWidth(), d.getHeight()
            };

        }

    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resource = context.getResources();
        DisplayMetrics metrics = resource.getDisplayMetrics();
        // Scales by densityDpi over the 160 dpi baseline: at 480 dpi the factor is 3, so 10 dp
        // gives 30 px.
        float px = dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return px;
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resource = context.getResources();
        DisplayMetrics metrics = resource.getDisplayMetrics();
        // Inverse of convertDpToPixel: at 480 dpi, 30 px is divided by 3 to give 10 dp.
        float dp = px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return dp;
    }

    public static void setAdFullHomeCount(Context context, int countAdHome) {
        SharedPreferences pref = context.getSharedPreferences(
                ConstantTNT.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(ConstantTNT.KEY_AD_FULL_HOME, countAdHome);
        // commit writes synchronously, so the next getAdFullHomeCount already sees this value.
        editor.commit();
    }

    public static int getAdFullHomeCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                ConstantTNT.PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first check starts the cycle at zero.
        return pref.getInt(ConstantTNT.KEY_AD_FULL_HOME, 0);
    }

    public static void setStartAppExitModeBackCount(Context context, int countAdHome) {
        SharedPreferences pref = context.getSharedPreferences(
                ConstantTNT.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(ConstantTNT.KEY_START_APP_EXIT_MODE_BACK_COUNT, countAdHome);
        editor.commit();
    }

    public static int getStartappExitModeBackCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                ConstantTNT.PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getInt(ConstantTNT.KEY_START_APP_EXIT_MODE_BACK_COUNT, 0);
    }

    /**
     * Same cycle as checkShowFullAdHome, with its own counter key and the
     * start_app_exit_mode_back_count resource as the limit.
     */
    public static boolean checkShowStartAppExitModeBack(Context context) {
        int count = getStartappExitModeBackCount(context);
        String maxCount = context.getResources().getString(R.string.start_app_exit_mode_back_count);
        // A resource value that is not a whole number makes parseInt throw NumberFormatException
        // before the counter is touched.
        int maxC = Integer.parseInt(maxCount);
        // The increment is stored before the limit test; when the limit is reached, the reset
        // below overwrites it with 0.
        setStartAppExitModeBackCount(context, count + 1);
        Log.d("count", "home " + count);
        if (count >= maxC) {
            setStartAppExitModeBackCount(context, 0);
            return true;
        }
        return false;
    }

    /**
     * With max_open_app_count set to 3, stored counts 0, 1 and 2 return false and advance the
     * counter; at 3 the counter is reset to 0 and true is returned, so an ad is due on every
     * fourth call. A limit of 0 makes every call return true.
     */
    public static boolean checkShowFullAdHome(Context context) {
        int count = getAdFullHomeCount(context);
        String maxCount = context.getResources().getString(R.string.max_open_app_count);
        int maxC = Integer.parseInt(maxCount);
        setAdFullHomeCount(context, count + 1);
        Log.d("count", "home " + count);
        if (count >= maxC) {
            setAdFullHomeCount(context, 0);
            return true;
        }
        return false;
    }


    public static void setAdFullDetailCount(Context context, int countAdDetail) {
        SharedPreferences pref = context.getSharedPreferences(
                ConstantTNT.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(ConstantTNT.KEY_AD_FULL_DETAIL, countAdDetail);
        editor.commit();
    }

    public static int getAdFullDetailCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                ConstantTNT.PREFS_NAME, Context.MODE_PRIVATE);
        return pref.getInt(ConstantTNT.KEY_AD_FULL_DETAIL, 0);
    }

    /**
     * Same cycle again, kept under KEY_AD_FULL_DETAIL and limited by max_open_detail_count.
     */
    public static boolean checkShowFullAdDetail(Context context) {
        int count = getAdFullDetailCount(context);
        String maxCount = context.getResources().getString(R.string.max_open_detail_count);
        int maxC = Integer.parseInt(maxCount);
        setAdFullDetailCount(context, count + 1);

        Log.d("count", "detail " + count);
        if (count >= maxC) {
            setAdFullDetailCount(context, 0);
            return true;
        }
        return false;
    }


    //-------------------------ADMOB & STARTAPP -------------------//


    public static ItemAdmob getAdmobConfig(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                ConstantTNT.PREFS_NAME, Context.MODE_PRIVATE);
        // Ids not yet stored fall back to string resources and every flag to false, so AdMob stays
        // off until setAdmobConfig has run.
        String adId = pref.getString(ConstantTNT.KEY_ADMOB_ID, context.getResources().getString(R.string.admob_app_banner_id));
        String adIdInterstitial = pref.getString(ConstantTNT.KEY_ADMOB_ID_INTERSTITIAL, context.getResources().getString(R.string.admob_app_banner_id));
        boolean use = pref.getBoolean(ConstantTNT.KEY_ADMOB_USE, false);
        boolean adBanner = pref.getBoolean(ConstantTNT.KEY_ADMOB_BANNER, false);
        boolean adInterstitial = pref.getBoolean(ConstantTNT.KEY_ADMOB_INTERSTITIAL, false);
        return new ItemAdmob(adId, adIdInterstitial, use, adBanner, adInterstitial);
    }

    /**
     * All five fields go through one editor and are committed together, so getAdmobConfig reads
     * back a matching set.
     */
    public static void setAdmobConfig(Context context, ItemAdmob admob) {
        SharedPreferences pref = context.getSharedPreferences(
                ConstantTNT.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(ConstantTNT.KEY_ADMOB_ID, admob.getAdId());
        editor.putString(ConstantTNT.KEY_ADMOB_ID_INTERSTITIAL, admob.getAdIdInterstitial());
        editor.putBoolean(ConstantTNT.KEY_ADMOB_USE, admob.getAdUse());
        editor.putBoolean(ConstantTNT.KEY_ADMOB_BANNER, admob.getAdBanner());
        editor.putBoolean(ConstantTNT.KEY_ADMOB_INTERSTITIAL, admob.getAdInterstitial());
        editor.commit();
    }


    public static ItemAdStartApp getStartAppConfig(Context context) {
        SharedPreferences pref = context.getSharedPreferences(
                ConstantTNT.PREFS_NAME, Context.MODE_PRIVATE);
        // As with AdMob, the ids default to string resources and all eight flags to false until
        // setStartAppConfig stores them.
        String adId = pref.getString(ConstantTNT.KEY_STARTAPP_ID, context.getResources().getString(R.string.start_app_app_id));
        String adDevId = pref.getString(ConstantTNT.KEY_STARTAPP_DEV_ID, context.getResources().getString(R.string.start_app_dev_id));
        boolean use = pref.getBoolean(ConstantTNT.KEY_STARTAPP_USE, false);
        boolean adSplash = pref.getBoolean(ConstantTNT.KEY_STARTAPP_SPLASH, false);
        boolean adExitModeBack = pref.getBoolean(ConstantTNT.KEY_STARTAPP_EXIT_MODE_BACK, false);
        boolean adExitModeHome = pref.getBoolean(ConstantTNT.KEY_STARTAPP_EXIT_MODE_HOME, false);
        boolean adInterstitial = pref.getBoolean(ConstantTNT.KEY_STARTAPP_INTERSTITIAL, false);
        boolean adBanner = pref.getBoolean(ConstantTNT.KEY_STARTAPP_BANNER, false);
        boolean adNative = pref.getBoolean(ConstantTNT.KEY_STARTAPP_NATIVE, false);
        boolean adSlider = pref.getBoolean(ConstantTNT.KEY_STARTAPP_SLIDER, false);
        // The constructor takes only the two ids; the flags read above are applied through setters
        // afterwards.
        ItemAdStartApp itemAdStartApp = new ItemAdStartApp(adId, adDevId);
        itemAdStartApp.setAdUse(use);
        itemAdStartApp.setAdSplash(adSplash);
        itemAdStartApp.setAdExitModeBack(adExitModeBack);
        itemAdStartApp.setAdExitModeHome(adExitModeHome);
        itemAdStartApp.setAdInterstitial(adInterstitial);
        itemAdStartApp.setAdBanner(adBanner);
        itemAdStartApp.setAdNative(adNative);
        itemAdStartApp.setAdSlider(adSlider);
        return itemAdStartApp;
    }

    /**
     * Stores both ids and all eight flags under the same keys getStartAppConfig reads, in a single
     * commit.
     */
    public static void setStartAppConfig(Context context, ItemAdStartApp startApp) {
        SharedPreferences pref = context.getSharedPreferences(
                ConstantTNT.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(ConstantTNT.KEY_STARTAPP_ID, startApp.getAdId());
        editor.putString(ConstantTNT.KEY_STARTAPP_DEV_ID, startApp.getAdDevId());
        editor.putBoolean(ConstantTNT.KEY_STARTAPP_USE, startApp.getAdUse());
        editor.putBoolean(ConstantTNT.KEY_STARTAPP_SPLASH, startApp.getAdSplash());
        editor.putBoolean(ConstantTNT.KEY_STARTAPP_EXIT_MODE_BACK, startApp.getAdExitModeBack());
        editor.putBoolean(ConstantTNT.KEY_STARTAPP_EXIT_MODE_HOME, startApp.getAdExitModeHome());
        editor.putBoolean(ConstantTNT.KEY_STARTAPP_INTERSTITIAL, startApp.getAdInterstitial());
        editor.putBoolean(ConstantTNT.KEY_STARTAPP_BANNER, startApp.getAdBanner());
        editor.putBoolean(ConstantTNT.KEY_STARTAPP_NATIVE, startApp.getAdNative());
        editor.putBoolean(ConstantTNT.KEY_STARTAPP_SLIDER, startApp.getAdSlider());
        editor.commit();
    }
}
