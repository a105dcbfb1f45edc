/*
 * Gathers app-wide strings: a shared-preferences file name, keys for ad settings, broadcast action
 * names for refreshing the menu and clip list, and backend request URLs with their type and filter
 * parameter names.
 */
package prirovia.picture.frames.Utils;

public class ConstantTNT {
    /**
     * This is a mutable global flag. Every field in this class is public static and not final, so
     * any code can reassign these values at runtime.
     */
    public static boolean DIALOG_EXIT = false;

    /**
     * Broadcast action names must match exactly between the sender and the receiver.
     */
    public static String ACTION_REFRESH_MENU = "action_refresh_menu";
    public static String ACTION_REFRESH_LIST_CLIP = "action_refresh_list_clip";
    public static String PREFS_NAME = "mtube_shared_preferences";
    public static String KEY_AD_FULL_HOME = "key_ad_full_home";
    public static String KEY_AD_FULL_DETAIL = "key_ad_full_detail";
    public static String KEY_AD_TYPE = "key_ad_type";
    public static String KEY_ADMOB_ID = "key_admob_id";
    public static String KEY_ADMOB_ID_INTERSTITIAL = "key_admob_id_interstitial";
    public static String KEY_ADMOB_USE = "key_admob_use";
    public static String KEY_ADMOB_BANNER = "key_admob_banner";
    public static String KEY_ADMOB_INTERSTITIAL = "key_admob_interstitial";
    public static String KEY_START_APP_EXIT_MODE_BACK_COUNT = "start_app_exit_mode_back_count";
    public static String KEY_STARTAPP_ID = "key_startapp_id";
    public static String KEY_STARTAPP_DEV_ID = "key_startapp_dev_id";
    public static String KEY_STARTAPP_USE = "key_startapp_use";
    public static String KEY_STARTAPP_SPLASH = "key_startapp_splash";
    public static String KEY_STARTAPP_EXIT_MODE_BACK = "key_startapp_exit_mode_back";
    public static String KEY_STARTAPP_EXIT_MODE_HOME = "key_startapp_exit_mode_home";
    public static String KEY_STARTAPP_INTERSTITIAL = "key_startapp_interstitial";
    public static String KEY_STARTAPP_BANNER = "key_startapp_banner";
    public static String KEY_STARTAPP_NATIVE = "key_startapp_native";
    public static String KEY_STARTAPP_SLIDER = "key_startapp_slider";
    /**
     * REQUEST_URL carries no query string, while the URL_GET_ values below already include their
     * key, type and app_id parameters.
     */
    public static String REQUEST_URL = "http://frames.backend.example/service.php";
    public static String KEY_API = "YOUR_API_KEY";
    public static String TYPE_GET_MENU = "get_menu";
    public static String TYPE_GET_CONTENT = "get_content";
    /**
     * KEY_FILTER and KEY_FILTER_NEW hold the same text as APIUtils.FILTER and FILTER_NEW.
     */
    public static String KEY_FILTER = "filter";
    public static String KEY_FILTER_NEW = "new";
    public static String URL_GET_AD_CONFIG = "http://frames.backend.example/service.php?key=YOUR_API_KEY&type=get_ads&app_id=APP_ID";
    public static String URL_GET_MENU = "http://frames.backend.example/service.php?key=YOUR_API_KEY&type=get_menu&app_id=APP_ID";
    public static String REQUEST_URL_ADS = "http://frames.backend.example/quang-cao-tren-app/1.js";
}
