/*
 * Validates JSON strings from the backend and parses them into lists of ItemMenu and ItemImage
 * objects. Each list parser first checks the text with isJSONArray and returns an empty list when
 * that check fails. It returns whatever items were built before a JSONException stopped the loop.
 */
package prirovia.picture.frames.Utils;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prirovia.picture.frames.Objects.ItemImage;
import prirovia.picture.frames.Objects.ItemMenu;

public class JsonTNT {
    /**
     * Returns true only when the text parses as a JSON object; null gives false without logging,
     * while a parse failure prints its stack trace.
     */
    public static boolean isJSON(String json) {
        boolean valid = false;
        if (json != null) {
            try {
                new JSONObject(json);
                valid = true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return valid;
    }

    public static boolean isJSONArray(String jsonArray) {
        boolean valid = false;
        if (jsonArray != null) {
            // The bracket check skips parsing for text that cannot be an array. Text like
            // {"a":[1]} passes the check but then fails to parse, giving false.
            if (jsonArray.contains("[")) {
                try {
                    new JSONArray(jsonArray);
                    valid = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return valid;
    }

    /**
     * Get a List of MenuItem
     *
     * @param jsonStr JSON array of menu items
     * @param context Context param
     * @return return list of MenuItem
     */
    public static ArrayList<ItemMenu> getMenuItemList(String jsonStr,
                                                      Context context) {
        ArrayList<ItemMenu> rs = new ArrayList<ItemMenu>();
        boolean isJsonArray = isJSONArray(jsonStr);
        try {
            if (isJsonArray) {
                JSONArray jArr = new JSONArray(jsonStr);
                // For example, if the second of three objects lacks name, get throws JSONException
                // and the list holds only the first item.
                for (int i = 0; i < jArr.length(); i++) {
                    ItemMenu itemmenu = new ItemMenu();
                    // Values are cast to String, so id, name and icon must be JSON strings. A
                    // numeric id raises ClassCastException, which the JSONException handler does
                    // not catch.
                    itemmenu.setMenuId((String) ((JSONObject) jArr.get(i)).get("id"));
                    itemmenu.setMenuName((String) ((JSONObject) jArr.get(i)).get("name"));
                    itemmenu.setImageLink((String) ((JSONObject) jArr.get(i)).get("icon"));

                    rs.add(itemmenu);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rs;
    }


    public static ArrayList<ItemImage> getClipsList(String jsonStr,
                                                    Context context) {
        ArrayList<ItemImage> rs = new ArrayList<ItemImage>();

        try {
            boolean isJsonArray = isJSONArray(jsonStr);

            if (isJsonArray) {
                JSONArray jArr = new JSONArray(jsonStr);
                for (int i = 0; i < jArr.length(); i++) {
                    ItemImage item = new ItemImage("", "", "");
                    item.setId((String) ((JSONObject) jArr.get(i)).get("id"));
                    item.setName((String) ((JSONObject) jArr.get(i)).get("name"));
                    item.setLink((String) ((JSONObject) jArr.get(i)).get("link"));

                    // views and duration are required but only logged; an item missing either one
                    // ends the loop, and only the earlier items are kept.
                    String view_count = ((JSONObject) jArr.get(i))
                            .getString("views");
                    String duration = ((JSONObject) jArr.get(i))
                            .getString("duration");


                    Log.d("counts", "view count :" + view_count
                            + " duration: " + duration);

                    rs.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return rs;
    }
}
