/*
 * Wraps one table of the DbUtils helper, whose rows are keyed by file path, to read all rows
 * newest first, test for a path, insert or replace a row, and delete one. getFavorites turns the
 * "time DESC" query into an insertion-ordered map, and marks each FileInfo as a favourite only
 * when the table is DbUtils.TABLE_FAVORITE. The other public reads and writes are aliases that
 * pass straight to getFavorites, contains, add or remove. Those four methods are synchronized on
 * this instance.
 */
package media.saver;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;
import java.util.Map;

import io.FileInfo;

/** One path-keyed table of DbUtils (favourites, or the recently opened files), newest first. */
public class FavoriteDbUtil {
    /**
     * Source of the readable and writable databases; table is the name that every query here
     * targets, fixed at construction.
     */
    private final DbUtils helper;
    private final String table;

    FavoriteDbUtil(DbUtils helper, String table) {
        this.helper = helper;
        this.table = table;
    }

    /**
     * The cursor arrives newest first, and LinkedHashMap keeps insertion order, so the map
     * iterates newest first; if a path repeated, it would keep its first slot but take the later
     * row's values.
     */
    public synchronized Map<String, FileInfo> getFavorites() {
        Map<String, FileInfo> map = new LinkedHashMap<>();
        try (Cursor c = helper.getReadableDatabase().query(table, null, null, null, null, null, "time DESC")) {
            while (c.moveToNext()) {
                FileInfo info = new FileInfo();
                DbUtils.fromCursor(c, info);
                // True only for the favourite table, so entries read from any other table report
                // not-favourite.
                info.setFavorite(DbUtils.TABLE_FAVORITE.equals(table));
                map.put(info.getPath(), info);
            }
        }
        return map;
    }

    public Map<String, FileInfo> getFavoriteMap() {
        return getFavorites();
    }

    public Map<String, FileInfo> getMap() {
        return getFavorites();
    }

    public Map<String, FileInfo> getAll() {
        return getFavorites();
    }

    public Map<String, FileInfo> getFilePaths() {
        return getFavorites();
    }

    /**
     * Reads only the path column; true when at least one row matches, false on an empty table.
     */
    public synchronized boolean contains(String path) {
        try (Cursor c = helper.getReadableDatabase().query(table, new String[]{"path"}, "path = ?",
                new String[]{path}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    public boolean isFavorite(String path) {
        return contains(path);
    }

    /**
     * A null info or null path is ignored without error. With CONFLICT_REPLACE, a row that clashes
     * on a unique constraint is replaced rather than rejected, which is how update rewrites an
     * entry.
     */
    public synchronized void add(FileInfo info) {
        if (info == null || info.getPath() == null) {
            return;
        }
        helper.getWritableDatabase().insertWithOnConflict(table, null, DbUtils.toValues(info),
                SQLiteDatabase.CONFLICT_REPLACE);
        if (DbUtils.TABLE_FAVORITE.equals(table)) {
            info.setFavorite(true);
        }
    }

    public void addFavorite(FileInfo info) {
        add(info);
    }

    public void addRecent(FileInfo info) {
        add(info);
    }

    public void addHistory(FileInfo info) {
        add(info);
    }

    /** Replaces the entry of info's path (e.g. after a rename or move). */
    public void update(FileInfo info) {
        add(info);
    }

    /**
     * notify is not read here; every row with this path is deleted, and a missing path deletes
     * nothing without error.
     */
    public synchronized void remove(String path, boolean notify) {
        helper.getWritableDatabase().delete(table, "path = ?", new String[]{path});
    }

    public void removeFavorite(String path) {
        remove(path, true);
    }

    public void removeFavorite(String path, boolean notify) {
        remove(path, notify);
    }

    public void deleteFavorite(String path, boolean notify) {
        remove(path, notify);
    }

    /** Drops the path's entry when favorite is false; an entry is added only through add. */
    public void setFavorite(String path, boolean favorite) {
        // Passing true does nothing.
        if (!favorite) {
            remove(path, true);
        }
    }
}
