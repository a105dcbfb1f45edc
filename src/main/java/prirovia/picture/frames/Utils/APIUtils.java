/*
 * Holds the photo service's request endpoint and its key, the names of two request types, and the
 * filter parameter name with its four values, all as mutable static strings.
 */
package prirovia.picture.frames.Utils;

public class APIUtils {
    public static String REQUEST_URL = "http://anh.photo-api.example/service.php";
    public static String KEY = "YOUR_SERVICE_KEY";
    public static String TYPE_GET_MENU = "get_menu";
    public static String TYPE_GET_CONTENT = "get_content";
    public static String FILTER = "filter";
    public static String FILTER_NEW = "new";
    public static String FILTER_HOT = "hot";
    public static String FILTER_VOTE = "vote";
    public static String FILTER_VIP = "vip";
}
