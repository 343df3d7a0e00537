/*
 * Opens one SQLite database and builds its three stores once, together with the singleton, in
 * getInstance: a FavoriteDbUtil for the favourite table, another for the recent table, and a
 * FileScanner. Each static getter is an alias that hands back one of those three objects. toValues
 * and fromCursor map a FileInfo to a row and back.
 */
package media.saver;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.Map;

import io.FileInfo;

/**
 * The file manager's database: favourites, recent (opened) files and the recycle bin, one table
 * each, keyed by file path. The stores are handed out under the names the callers use.
 */
public class DbUtils extends SQLiteOpenHelper {
    /**
     * Package-visible table names; each FavoriteDbUtil is bound to one of the first two.
     */
    static final String TABLE_FAVORITE = "favorite";
    static final String TABLE_RECENT = "recent";
    static final String TABLE_RECYCLE = "recycle";

    /**
     * The one shared helper, created lazily in getInstance under the class lock.
     */
    private static DbUtils instance;
    private FavoriteDbUtil favoriteDb;
    private FavoriteDbUtil recentDb;
    private FileScanner scanner;

    private DbUtils(Context context) {
        // Uses the application context, so the singleton keeps no Activity alive.
        super(context.getApplicationContext(), "filemanager.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Favourite and recent share one column layout. With path as the primary key, a path
        // appears at most once per table.
        for (String table : new String[]{TABLE_FAVORITE, TABLE_RECENT}) {
            db.execSQL("CREATE TABLE " + table + " (path TEXT PRIMARY KEY, name TEXT, size INTEGER,"
                    + " modified INTEGER, mime TEXT, type TEXT, is_dir INTEGER, time INTEGER)");
        }
        // Same columns as the other two tables, plus origin.
        db.execSQL("CREATE TABLE " + TABLE_RECYCLE + " (path TEXT PRIMARY KEY, origin TEXT, name TEXT,"
                + " size INTEGER, modified INTEGER, mime TEXT, type TEXT, is_dir INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * synchronized, so two threads cannot build two helpers. Only the first call's context is
     * used; later contexts are ignored. The stores are set before the lock is released, so a
     * caller never sees them null.
     */
    public static synchronized DbUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DbUtils(context);
            instance.favoriteDb = new FavoriteDbUtil(instance, TABLE_FAVORITE);
            instance.recentDb = new FavoriteDbUtil(instance, TABLE_RECENT);
            instance.scanner = new FileScanner(instance);
        }
        return instance;
    }

    /** Opens (creating if needed) the database; LaunchActivity calls it at start. */
    public static void initDatabase(Context context) {
        // The first getWritableDatabase call runs onCreate, so the tables exist before any page
        // queries them.
        getInstance(context).getWritableDatabase();
    }

    /**
     * Each favourite alias below returns this same object.
     */
    public static FavoriteDbUtil getFavoriteDBUtil(Context context) {
        return getInstance(context).favoriteDb;
    }

    public static FavoriteDbUtil getFavoriteDbUtil(Context context) {
        return getFavoriteDBUtil(context);
    }

    public static FavoriteDbUtil getFavoriteDb(Context context) {
        return getFavoriteDBUtil(context);
    }

    public static FavoriteDbUtil favoriteDb(Context context) {
        return getFavoriteDBUtil(context);
    }

    public static FavoriteDbUtil getFileStore(Context context) {
        return getFavoriteDBUtil(context);
    }

    /**
     * The recent store. The history, recent, file and play-history aliases below all return it.
     */
    public static FavoriteDbUtil getHistoryDbUtil(Context context) {
        return getInstance(context).recentDb;
    }

    public static FavoriteDbUtil getHistoryDb(Context context) {
        return getHistoryDbUtil(context);
    }

    public static FavoriteDbUtil getRecentDb(Context context) {
        return getHistoryDbUtil(context);
    }

    public static FavoriteDbUtil getRecentHelper(Context context) {
        return getHistoryDbUtil(context);
    }

    public static FavoriteDbUtil getFileDbUtil(Context context) {
        return getHistoryDbUtil(context);
    }

    public static FavoriteDbUtil getPlayHistoryDBUtil(Context context) {
        return getHistoryDbUtil(context);
    }

    /**
     * getScanner and getRecycleBin return this same FileScanner.
     */
    public static FileScanner getFileScanner(Context context) {
        return getInstance(context).scanner;
    }

    public static FileScanner getScanner(Context context) {
        return getFileScanner(context);
    }

    public static FileScanner getRecycleBin(Context context) {
        return getFileScanner(context);
    }

    public Map<String, FileInfo> getFavoriteMap() {
        return favoriteDb.getFavorites();
    }

    /**
     * Reads the favourite table as well, the same as getFavoriteMap.
     */
    public Map<String, FileInfo> getFileInfoMap() {
        return favoriteDb.getFavorites();
    }

    public void addRecent(FileInfo info) {
        recentDb.add(info);
    }

    /**
     * Builds a row from the FileInfo with two exceptions. modified is read from the file on disk:
     * 12345 ms becomes 12, and a missing file gives 0. time is the moment the row is written.
     */
    static ContentValues toValues(FileInfo info) {
        ContentValues values = new ContentValues();
        values.put("path", info.getPath());
        values.put("name", info.getName());
        values.put("size", info.getSize());
        // In seconds, as the favourites, recent and recycle bin pages read it.
        values.put("modified", new File(info.getPath()).lastModified() / 1000);
        values.put("mime", info.getMimeType());
        // getFileType is the category string, so a media index row stores its MIME type here.
        values.put("type", info.getFileType());
        values.put("is_dir", info.isDirectory() ? 1 : 0);
        // Milliseconds, unlike modified, which is in seconds.
        values.put("time", System.currentTimeMillis());
        return values;
    }

    /**
     * Fills an existing FileInfo. getColumnIndexOrThrow throws if the cursor lacks any of these
     * eight columns.
     */
    static void fromCursor(Cursor c, FileInfo info) {
        info.setPath(c.getString(c.getColumnIndexOrThrow("path")));
        info.setName(c.getString(c.getColumnIndexOrThrow("name")));
        info.setSize(c.getLong(c.getColumnIndexOrThrow("size")));
        // The table holds seconds, so modifiedTime read from it is in seconds.
        info.setModifiedTime(c.getLong(c.getColumnIndexOrThrow("modified")));
        info.setMimeType(c.getString(c.getColumnIndexOrThrow("mime")));
        info.setFileType(c.getString(c.getColumnIndexOrThrow("type")));
        // Stored as 1 or 0; any non-zero value reads as a folder.
        info.setDirectory(c.getInt(c.getColumnIndexOrThrow("is_dir")) != 0);
        info.setTime(c.getLong(c.getColumnIndexOrThrow("time")));
    }
}
