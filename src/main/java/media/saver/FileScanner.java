/*
 * Moves files into the folder named emm under the external storage root and records each one in
 * DbUtils.TABLE_RECYCLE, with the bin file's path in "path" and the original in "origin". getItems
 * lists those rows, restore moves a file back and drops its row, and delete removes the bin copy
 * and its row. moveFile tries a rename first and falls back to copyTree followed by deleteTree,
 * which both walk directories recursively. The methods that touch the table are synchronized on
 * the instance; isHiddenFile is a static filter.
 */
package media.saver;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import gallery.recycle.RecycleItem;
import io.FileInfo;

/**
 * The recycle bin: a deleted file is moved into the hidden bin folder of its storage root and
 * recorded with its original path; restore moves it back, delete removes it for good.
 */
public class FileScanner {
    /** The bin folder's name; paths containing it are hidden from the lists. */
    public static final String emm = ".fm_recycle_bin";

    /**
     * Opens the database that holds TABLE_RECYCLE.
     */
    private final DbUtils helper;

    FileScanner(DbUtils helper) {
        this.helper = helper;
    }

    /**
     * A null path counts as hidden. Otherwise a path is hidden when it contains "/" + emm
     * anywhere, or when its last name starts with a dot; "/sdcard/.fm_recycle_bin/5_a.jpg" and
     * "/sdcard/DCIM/.thumbs" are both hidden.
     */
    public static boolean isHiddenFile(String path) {
        return path == null || path.contains("/" + emm) || new File(path).getName().startsWith(".");
    }

    public static boolean isIgnored(String path) {
        return isHiddenFile(path);
    }

    public static boolean isExcluded(String path) {
        return isHiddenFile(path);
    }

    /**
     * Always under Environment.getExternalStorageDirectory(), whatever storage the source was on.
     */
    static File binDir() {
        return new File(Environment.getExternalStorageDirectory(), emm);
    }

    /** Moves the file into the bin; false if it is missing or could not be moved. */
    public synchronized boolean moveToRecycleBin(Context context, FileInfo info) {
        File source = new File(info.getPath());
        if (!source.exists()) {
            return false;
        }
        File dir = binDir();
        // The mkdirs result is ignored; if the folder cannot be made, moveFile fails and false is
        // returned.
        dir.mkdirs();
        // The millisecond prefix keeps two files of the same name apart in the bin, e.g.
        // "<millis>_a.jpg".
        File target = new File(dir, System.currentTimeMillis() + "_" + source.getName());
        // Type, size and time are read before the move, because the source no longer exists
        // afterwards.
        boolean directory = source.isDirectory();
        long size = directory ? 0 : source.length();
        // lastModified is in milliseconds and is stored in seconds; it gives 0 when the time
        // cannot be read.
        long modified = source.lastModified() / 1000;
        if (!moveFile(source, target)) {
            return false;
        }
        // Starts from info's values so its other columns carry over, then overrides them with what
        // was read from the file. "path" is set to the bin file because delete and restore find
        // the row by that path.
        ContentValues values = DbUtils.toValues(info);
        values.put("path", target.getPath());
        values.put("origin", source.getPath());
        values.put("name", source.getName());
        values.put("is_dir", directory ? 1 : 0);
        values.put("modified", modified);
        // For a directory the size column keeps whatever toValues put there.
        if (!directory) values.put("size", size);
        // Only reached after a successful move, so a failed move leaves no row.
        helper.getWritableDatabase().insertWithOnConflict(DbUtils.TABLE_RECYCLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        return true;
    }

    public boolean removeFileItem(Context context, FileInfo info) {
        return moveToRecycleBin(context, info);
    }

    /** The bin's entries, newest first: path is the original path, filePath the file in the bin. */
    public synchronized List<RecycleItem> getItems() {
        List<RecycleItem> items = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().query(DbUtils.TABLE_RECYCLE, null, null, null,
                null, null, "time DESC")) {
            while (c.moveToNext()) {
                RecycleItem item = new RecycleItem();
                DbUtils.fromCursor(c, item);
                // The row's "path" is the bin file; it moves to filePath and path takes "origin",
                // so the item shows its original location.
                item.filePath = item.getPath();
                item.setPath(c.getString(c.getColumnIndexOrThrow("origin")));
                String mime = item.getMimeType();
                // A null MIME type is shown as "File".
                item.setType(mime == null ? "File" : mime);
                items.add(item);
            }
        }
        return items;
    }

    /** Deletes the bin copy of the item and its entry. */
    public synchronized boolean delete(Context context, RecycleItem item) {
        // The row is deleted even when the file could not be removed, so a false result can still
        // leave the entry gone from the list.
        File file = new File(item.filePath);
        deleteTree(file);
        helper.getWritableDatabase().delete(DbUtils.TABLE_RECYCLE, "path = ?", new String[]{item.filePath});
        return !file.exists();
    }

    /** Moves the item back to its original path and drops its entry. */
    public synchronized boolean restore(Context context, RecycleItem item) {
        File source = new File(item.filePath);
        File target = new File(item.getPath());
        // Parent folders are created first so the move can land in a folder that was deleted
        // meanwhile; they stay even if the move then fails.
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        // Refuses when the bin copy is missing or something already sits at the original path, so
        // restore does not overwrite a file; on refusal the row stays.
        if (!source.exists() || target.exists() || !moveFile(source, target)) {
            return false;
        }
        helper.getWritableDatabase().delete(DbUtils.TABLE_RECYCLE, "path = ?", new String[]{item.filePath});
        return true;
    }

    /**
     * renameTo fails across filesystems, so a copy is tried. A failed copy removes the partial
     * target and keeps the source; the source is deleted only after a full copy.
     */
    private static boolean moveFile(File source, File target) {
        if (source.renameTo(target)) {
            return true;
        }
        try {
            copyTree(source, target);
        } catch (IOException e) {
            deleteTree(target);
            return false;
        }
        deleteTree(source);
        return true;
    }

    private static void copyTree(File source, File target) throws IOException {
        if (source.isDirectory()) {
            // mkdirs returns false for a folder that already exists, so the isDirectory check lets
            // an existing target through.
            if (!target.mkdirs() && !target.isDirectory()) throw new IOException("mkdirs " + target);
            File[] children = source.listFiles();
            // listFiles returns null for an unreadable folder, which is then copied empty.
            if (children != null) {
                for (File child : children) copyTree(child, new File(target, child.getName()));
            }
            return;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
    }

    /**
     * Children go first because File.delete fails on a non-empty folder. A plain file lists as
     * null and is deleted directly; failures are ignored.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteTree(child);
        }
        file.delete();
    }
}
