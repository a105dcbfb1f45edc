/*
 * Caches photo rows (service id, name, image link, filter) in a local SQLite table so that lists
 * can be read back by filter. The constructor only builds the helper. open() must run before any
 * insert, delete, query, isOpen or close, because each of these uses the db handle that open()
 * assigns. Rows are grouped only by their filter text.
 */
package prirovia.picture.frames.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDataTNT {

    // Primary key
    public static final String KEY_ID = "_id";
    /**
     * Column names for categories, news and users are declared for callers, but only the photo
     * table below is created; several groups share the same name, id.
     */
    public static final String COL_CAT_ID = "id";
    public static final String COL_CAT_NAME = "name";
    public static final String COL_CAT_ICON = "icon";
    public static final String COL_CAT_TOTAL_LAST_ID = "last_id";

    public static final String COL_NEWS_ID = "id";
    public static final String COL_NEWS_APP_ID = "app_id";
    public static final String COL_NEWS_NAME = "name";
    public static final String COL_NEWS_BRIEF = "brief";
    public static final String COL_NEWS_IMAGE = "image";
    public static final String COL_NEWS_CATEGORY = "category";
    public static final String COL_NEWS_SUB_CATE = "sub_cate";
    public static final String COL_NEWS_MENU_ID = "menu_id";
    public static final String COL_NEWS_LAST_UPDATE = "last_update";

    public static final String COL_USER_ID = "id";
    public static final String COL_USER_ID_DEVICE = "deviceid";
    public static final String COL_USER_USERNAME = "username";
    public static final String COL_USER_AVATAR = "avatar";
    public static final String COL_USER_MOBILE = "mobile";
    public static final String COL_USER_CREATE_TIME = "created_time";
    public static final String COL_USER_STATUS = "status";
    public static final String COL_TOTAL_CLIP = "total_clip";

    public static final String COL_PHOTOS_ID = "id";
    public static final String COL_PHOTOS_NAME = "name";
    public static final String COL_PHOTOS_LINK = "image";
    public static final String COL_PHOTOS_FILTER = "filter";

    private static final String DATABASE_NAME = "DataCache";
    /**
     * Raising this number makes onUpgrade drop and recreate the photo table, which discards every
     * cached row.
     */
    private static final int DATABASE_VERSION = 5;
    private static final String DATABASE_TABLE_PHOTOS_LIST = "PhotosList";
    private final Context context;
    private myDbHelper dbHelper;

    /**
     * _id is the autoincrement key that Android's CursorAdapter expects. The service id is kept as
     * text in its own column and is not unique, so duplicate entries can coexist.
     */
    private static final String DATABASE_CREATE_PHOTOS_LIST = "create table "
            + DATABASE_TABLE_PHOTOS_LIST + "(" + KEY_ID
            + " integer primary key autoincrement, " + COL_PHOTOS_ID + " text,"
            + COL_PHOTOS_NAME + " text," + COL_PHOTOS_LINK
            + " text," + COL_PHOTOS_FILTER + " text)";
    private SQLiteDatabase db;

    public CacheDataTNT(Context _context) {
        this.context = _context;
        dbHelper = new myDbHelper(context, DATABASE_NAME, null,
                DATABASE_VERSION);
    }

    // Close db
    public void close() {
        db.close();
    }

    // Open DB
    public CacheDataTNT open() {
        try {
            // If opening fails with SQLException, db keeps its earlier value (null on a first
            // call), and the method still returns this instance.
            db = dbHelper.getWritableDatabase();
        } catch (SQLException e) {
        }

        return this;
    }

    public boolean isOpen() {
        return db.isOpen();
    }

    // TABLE PHOTOS LIST
    // insert a photo into db
    public synchronized long photosList_addPhoto(String id, String name, String image,
                                                 String filter) {

        ContentValues cv = new ContentValues();
        cv.put(COL_PHOTOS_ID, id);
        cv.put(COL_PHOTOS_NAME, name);
        cv.put(COL_PHOTOS_LINK, image);
        cv.put(COL_PHOTOS_FILTER, filter);

        // Returns the new row id, or -1 when SQLite rejects the insert. The method is synchronized
        // only against other calls to itself.
        return db.insert(DATABASE_TABLE_PHOTOS_LIST, null, cv);
    }

    public boolean photoList_clear() {
        // Returns true only when at least one row was removed, so clearing an empty table returns
        // false.
        return db.delete(DATABASE_TABLE_PHOTOS_LIST, null, null) > 0;
    }

    // remove all entries of a filter
    public boolean photoList_delete(String filter) {
        String where_photolist = COL_PHOTOS_FILTER + "=?";
        // String.valueOf turns a null filter into the text null, which matches only rows saved
        // with that literal value, not rows inserted with a null filter.
        return db.delete(DATABASE_TABLE_PHOTOS_LIST, where_photolist,
                new String[]{String.valueOf(filter)}) > 0;
    }

    // get all photos of a filter
    public Cursor photosList_get(String filter) {
        String where_photolist = COL_PHOTOS_FILTER + "=?";

        // Returns an unsorted cursor over all five columns; the caller owns it and must close it.
        return db.query(DATABASE_TABLE_PHOTOS_LIST, new String[]{
                        KEY_ID, COL_PHOTOS_ID, COL_PHOTOS_NAME, COL_PHOTOS_LINK,
                        COL_PHOTOS_FILTER}, where_photolist,
                new String[]{String.valueOf(filter)}, null, null, null,
                null);
    }

    private static class myDbHelper extends SQLiteOpenHelper {
        public myDbHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase _db) {

            _db.execSQL(DATABASE_CREATE_PHOTOS_LIST);
        }

        @Override
        public void onUpgrade(SQLiteDatabase _db, int _oldVersion,
                              int _newVersion) {
            _db.execSQL("DROP TABLE IF EXISTS "
                    + DATABASE_TABLE_PHOTOS_LIST);

            // The upgrade ignores both version numbers and rebuilds the table from scratch through
            // onCreate.
            onCreate(_db);
        }
    }
}
