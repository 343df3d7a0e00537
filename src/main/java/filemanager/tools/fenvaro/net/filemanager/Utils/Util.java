/*
 * Static helpers on paths and files: names and extensions feed the MIME lookup, which feeds the
 * Photo, Video, Music or File category, which getMediaUri uses to pick a MediaStore table. Rename,
 * delete and copy work on java.io files, then ask the media scanner to reindex the touched paths
 * and run an optional callback. Space readings come from StatFs, and StorageInfo joins them with
 * the per-category sums of the shared FileCategoryHelper. Many public methods only forward to one
 * of these under another name.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import app.ui.binding3.DialogFolderBinding;
import com.quavitia.tools.locallan.LocalLanActivity;
import com.quavitia.tools.locallan.utilities.FileUtils;
import filemanager.media.ClipBoard;
import filemanager.media.ClipItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import filemanager.tools.fenvaro.net.filemanager.File.FileCategoryHelper;
import io.FileInfo;
import media.saver.DbUtils;

/**
 * The file manager's file and storage helpers: names, sizes, dates, categories, media URIs, copy,
 * rename and delete, storage space, the all-files permission request and toasts.
 */
public final class Util {
    private Util() {
    }

    // ---- messages ----

    public static void showToast(Context context, String text) {
        // Toast.makeText needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }

    /**
     * The "select folder" chooser (dialog_floder): internal storage, the SD card, or a local network
     * share, which gets the first clip's files to paste there (cut: "paste", copy: "copy").
     */
    public static void showTip(Context context, String text) {
        // The dialog is built before the listeners because each listener dismisses it first.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(text).create();
        DialogFolderBinding chooser = DialogFolderBinding.inflate(LayoutInflater.from(context));
        // Internal storage and the SD card differ only in the first flag passed to PageNavigator:
        // false here, true on the next row.
        chooser.itemStorage.setOnClickListener(v -> { dialog.dismiss(); PageNavigator.openStorageAndNotify(context, false, false); });
        chooser.itemStorageSd.setOnClickListener(v -> { dialog.dismiss(); PageNavigator.openStorageAndNotify(context, true, false); });
        chooser.itemLocalLan.setOnClickListener(v -> {
            dialog.dismiss();
            // Only the first pending clip is handed over; its files go into a HashSet, so a
            // repeated path is passed once. Without a clip the share screen still opens, with
            // nothing selected here.
            ClipItem clip = ClipBoard.INSTANCE.getFirstPasteItem();
            if (clip != null) {
                FileUtils.INSTANCE.selectFiles(ClipItemHelper.INSTANCE.isCutClip(clip) ? "paste" : "copy", new HashSet<>(ClipItemHelper.INSTANCE.getClipFiles(clip)));
                ClipItemHelper.INSTANCE.setPending(true);
            }
            LocalLanActivity.start(context);
        });
        dialog.setView(chooser.getRoot());
        dialog.show();
    }

    public static void showDirectoryHint(Context context, String text) {
        showTip(context, text);
    }

    /**
     * Matches DialogInterface.OnClickListener so it can be passed as a method reference; which
     * button was pressed does not matter.
     */
    public static void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void onBackPressed(Activity activity) {
        activity.finish();
    }

    // ---- permissions ----

    public static boolean isAndroid11Plus() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /** Android 11+: opens the all-files-access setting; older: asks for storage read/write. */
    public static void requestAllFilesAccess(Activity activity) {
        if (isAndroid11Plus()) {
            // The package URI opens this app's own switch; if no activity handles it,
            // startActivity throws and the general all-files list opens instead, and a failure
            // there propagates.
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
            }
        } else {
            // Request code 1: the answer comes back to the activity's onRequestPermissionsResult
            // with that code.
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * This and the next four methods all forward to requestAllFilesAccess.
     */
    public static void requestStoragePermission(Activity activity) {
        requestAllFilesAccess(activity);
    }

    public static void requestManageStoragePermission(Activity activity) {
        requestAllFilesAccess(activity);
    }

    public static void requestAllFilePermission(Activity activity) {
        requestAllFilesAccess(activity);
    }

    public static void requestAllFilesPermission(Activity activity) {
        requestAllFilesAccess(activity);
    }

    public static void requestManageAllFiles(Activity activity) {
        requestAllFilesAccess(activity);
    }

    // ---- names ----

    public static String getFileName(String path) {
        // Null gives "" and a path without "/" is returned whole; "a/b.txt" gives "b.txt", and a
        // path ending in "/" gives "".
        if (path == null) return "";
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /**
     * This and the next two forward to getFileName.
     */
    public static String getFileNameFromPath(String path) {
        return getFileName(path);
    }

    public static String getNameFromPath(String path) {
        return getFileName(path);
    }

    public static String getFileLabel(String path) {
        return getFileName(path);
    }

    /** The last path segment, extension kept (the rename dialog's starting text). */
    public static String getNameWithoutExtension(String path) {
        return getFileName(path);
    }

    /** The name without its extension: "a.txt" gives "a", ".nomedia" stays as it is. */
    public static String getFileNameNoSuffix(String name) {
        if (name == null) return "";
        // The last dot splits, so "a.b.c" gives "a.b"; null gives "".
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * This and getEditableName forward to getFileNameNoSuffix.
     */
    public static String toDisplayName(String name) {
        return getFileNameNoSuffix(name);
    }

    public static String getEditableName(String name) {
        return getFileNameNoSuffix(name);
    }

    /** The extension, lower case, without the dot ("" if none): "a/b.APK" gives "apk". */
    public static String getExtension(String path) {
        // Only the last segment is searched, so a dot in a folder name counts for nothing:
        // "x.d/readme" gives "". Locale.ROOT keeps the lower-casing the same under every device
        // locale.
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    public static String getFileExtension(String path) {
        return getExtension(path);
    }

    public static String getSuffix(String path) {
        return getExtension(path);
    }

    public static String getParentPath(String path) {
        // A bare name such as "a.txt" has no parent and gives null.
        return path == null ? null : new File(path).getParent();
    }

    public static String normalizeName(String name) {
        // Null gives ""; "  Photo.JPG " gives "photo.jpg".
        return name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
    }

    /**
     * This and toSearchText forward to normalizeName.
     */
    public static String normalize(String name) {
        return normalizeName(name);
    }

    public static String toSearchText(String name) {
        return normalizeName(name);
    }

    // ---- types ----

    public static String getMimeType(String path) {
        // Unknown or empty extensions give "" instead of null, so callers can test the prefix
        // directly.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(path));
        return mime == null ? "" : mime;
    }

    /** "Photo", "Video", "Music" or "File", from the file's extension. */
    public static String getCategory(String path) {
        // The test is on the MIME prefix: "clip.MP4" lower-cases to "mp4", maps to "video/mp4" and
        // gives "Video".
        String mime = getMimeType(path);
        if (mime.startsWith("image/")) return "Photo";
        if (mime.startsWith("video/")) return "Video";
        if (mime.startsWith("audio/")) return "Music";
        return "File";
    }

    public static String getCategoryName(String path) {
        return getCategory(path);
    }

    public static String getFileType(String path) {
        return getCategory(path);
    }

    /** The type shown in the details dialog: the MIME type, else the extension. */
    public static String getTypeByName(String name) {
        String mime = getMimeType(name);
        // A name like "notes.xyz" with no known type shows "xyz"; a name without an extension
        // shows "".
        return mime.isEmpty() ? getExtension(name) : mime;
    }

    // ---- sizes and dates ----

    public static String formatFileSize(long size) {
        // Below 1024 the raw byte count is shown. unit starts at -1 so the first division lands on
        // KB: 1536 becomes 1.5 and "1.50 KB". The loop stops at TB, so larger sizes stay in TB
        // with values above 1024.
        if (size < 1024) return size + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot whatever the device language.
        return String.format(Locale.US, "%.2f %s", value, units[unit]);
    }

    public static String formatSize(long size) {
        return formatFileSize(size);
    }

    public static String formatTime(Context context, long millis) {
        // Date and time follow the device's own formats, joined by one space.
        return DateFormat.getDateFormat(context).format(new Date(millis)) + " "
                + DateFormat.getTimeFormat(context).format(new Date(millis));
    }

    public static String formatDateTime(Context context, long millis) {
        return formatTime(context, millis);
    }

    public static String formatDate(Context context, long millis) {
        return DateFormat.getDateFormat(context).format(new Date(millis));
    }

    /** Bytes of a file, or of everything under a folder. */
    public static long getFolderSize(File file) {
        // Anything that is not a folder gives its length, which is 0 when it does not exist; a
        // folder that cannot be listed adds nothing.
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += getFolderSize(child);
        }
        return size;
    }

    public static long getFileSize(String path) {
        return getFolderSize(new File(path));
    }

    /** Entries under a folder, the folder itself included (1 for a file). */
    public static int countFileItems(File file) {
        // Starts at 1 for the entry itself: a folder with two files gives 3, and a file lists as
        // null and gives 1.
        int count = 1;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) count += countFileItems(child);
        }
        return count;
    }

    // ---- icons and media URIs ----

    /** The app icon of an APK file; null for other files. */
    public static Drawable getFileIcon(Context context, String path) {
        // Only names ending in .apk, in any case, are parsed; an archive the package manager
        // cannot read gives null.
        if (path == null || !"apk".equals(getExtension(path))) return null;
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, 0);
        if (info == null || info.applicationInfo == null) return null;
        ApplicationInfo app = info.applicationInfo;
        // loadIcon reads the icon from the package's resources, which it finds through these
        // source paths; the archive is not installed, so both point at the file itself.
        app.sourceDir = path;
        app.publicSourceDir = path;
        return app.loadIcon(pm);
    }

    public static Drawable getThumbnail(Context context, String path) {
        return getFileIcon(context, path);
    }

    /** The MediaStore content URI of a photo or video path; null if it is not indexed. */
    public static Uri getMediaUri(Context context, String path, String category) {
        // Rows that carry no type (the storage lists) are typed by their path.
        if (category == null) category = getCategory(path);
        Uri base;
        // "Photo" from getCategory and "Picture" both select images; "Music", "File" and anything
        // else give null without a query.
        if ("Photo".equals(category) || "Picture".equals(category)) {
            base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if ("Video".equals(category)) {
            base = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            return null;
        }
        // The exact path is matched in the DATA column and the first row's id appended, so id 42
        // gives the table URI ending in "/42". The cursor is closed by try-with-resources; a null
        // cursor, no row or an exception gives null.
        try (Cursor c = context.getContentResolver().query(base, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + " = ?", new String[]{path}, null)) {
            if (c != null && c.moveToFirst()) {
                return ContentUris.withAppendedId(base, c.getLong(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Uri getUri(Context context, String path, String category) {
        return getMediaUri(context, path, category);
    }

    public static Uri getFileUri(Context context, String path, String category) {
        return getMediaUri(context, path, category);
    }

    /** Clears the item's favourite mark and its favourites entry. */
    public static void markFavorite(FileInfo file, Context context) {
        file.setFavorite(false);
        DbUtils.getFavoriteDBUtil(context).remove(file.getPath(), true);
    }

    // ---- file operations ----

    /** Tells the media index about a changed path. */
    public static void scanFile(Context context, String path) {
        // Null MIME types let the scanner work them out; the call returns before the scan is done
        // and reports nothing back.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static boolean createFolder(Context context, String path) {
        File dir = new File(path);
        // An existing path gives false, the same as a failed mkdirs; mkdirs also creates missing
        // parent folders.
        if (dir.exists()) return false;
        return dir.mkdirs();
    }

    public static boolean createDirectory(Context context, String path) {
        return createFolder(context, path);
    }

    /**
     * Renames the file to newName in its folder; a file keeps its extension ("a.txt" renamed to
     * "b" becomes "b.txt"). Returns {new path, new modified time in seconds} or null when the name is taken
     * or the rename fails.
     */
    public static String[] renameFile(Context context, String path, long lastModified, String newName, String type) {
        File source = new File(path);
        int dot = source.getName().lastIndexOf('.');
        // A file whose name has a dot after the first character keeps its suffix; folders and
        // names like ".hidden" take newName as it is.
        if (!source.isDirectory() && dot > 0) newName += source.getName().substring(dot);
        File target = new File(source.getParentFile(), newName);
        // Checked in this order, so nothing is moved when the source is gone or the target name is
        // taken.
        if (!source.exists() || target.exists() || !source.renameTo(target)) {
            return null;
        }
        // Both paths are scanned so the index can drop the old entry and add the new one.
        scanFile(context, path);
        scanFile(context, target.getPath());
        // Milliseconds are cut to whole seconds and returned as text: 12345678 gives "12345".
        return new String[]{target.getPath(), String.valueOf(target.lastModified() / 1000L)};
    }

    /** The same rename, for callers that hand over their category helper instead of the type. */
    public static String[] renameFile(Context context, String path, long lastModified, String newName, FileCategoryHelper categoryHelper) {
        return renameFile(context, path, lastModified, newName, (String) null);
    }

    public static String[] renameWithPaths(Context context, String path, long lastModified, String newName, String type) {
        return renameFile(context, path, lastModified, newName, type);
    }

    /** Deletes a file or folder (with its content); done runs afterwards when given. */
    public static boolean deleteFile(Context context, String path, String type, Runnable done) {
        // The media index is told even when deletion failed, and done runs whatever the result.
        boolean deleted = deleteTree(new File(path));
        scanFile(context, path);
        if (done != null) done.run();
        return deleted;
    }

    public static boolean deleteFile(Context context, String path, Uri uri, Runnable done) {
        if (uri != null) {
            try {
                // The index row goes first and its failure is only printed. If the provider
                // already removed the file, deleteTree still reports success because the path no
                // longer exists.
                context.getContentResolver().delete(uri, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deleteFile(context, path, (String) null, done);
    }

    public static boolean deleteFile(Context context, File file, String type, Runnable done) {
        return deleteFile(context, file.getPath(), type, done);
    }

    private static boolean deleteTree(File file) {
        // Children go first because a folder can only be deleted once empty; a child that stays
        // behind makes the folder's delete fail and false come back. A path already gone counts as
        // deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteTree(child);
        }
        return file.delete() || !file.exists();
    }

    /** Copies a file; done runs afterwards when given. */
    public static void copyFile(Context context, File source, File target, Runnable done, boolean scan) throws IOException {
        File parent = target.getParentFile();
        // Missing parent folders are made first; if that fails, opening the output stream throws.
        if (parent != null) parent.mkdirs();
        // Both streams close even when a read or write throws, and an existing target is truncated
        // and overwritten. read returns -1 at the end, which stops the loop.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
        // Only reached after a full copy: an IOException skips both the scan and done.
        if (scan) scanFile(context, target.getPath());
        if (done != null) done.run();
    }

    /** Copies a folder with its content; done runs afterwards when given. */
    public static void copyDirectory(Context context, String source, String target, Runnable done, boolean scan) throws IOException {
        // done runs only when the whole tree copied; an IOException from any entry stops the copy
        // midway and leaves what was already written.
        copyTree(context, new File(source), new File(target), scan);
        if (done != null) done.run();
    }

    private static void copyTree(Context context, File source, File target, boolean scan) throws IOException {
        if (source.isDirectory()) {
            // mkdirs is false for a folder that already exists, so the isDirectory test lets the
            // copy merge into it; a plain file in the way throws.
            if (!target.mkdirs() && !target.isDirectory()) throw new IOException("cannot create " + target);
            File[] children = source.listFiles();
            if (children != null) {
                // Each child keeps its name under the target, and scan is passed down so every
                // copied file is indexed.
                for (File child : children) copyTree(context, child, new File(target, child.getName()), scan);
            }
        } else {
            copyFile(context, source, target, null, scan);
        }
    }

    // ---- storage space ----

    /** Total and free bytes of one storage volume. */
    public static class StorageSpace {
        public long total;
        public long free;

        public StorageSpace() {
        }

        public StorageSpace(String path) {
            // StatFs throws IllegalArgumentException for a path it cannot read; available bytes
            // are those this app may use, which can be fewer than the volume's free blocks.
            StatFs stat = new StatFs(path);
            total = stat.getTotalBytes();
            free = stat.getAvailableBytes();
        }
    }

    /** The SD card's space. */
    public static class SdStorageSpace extends StorageSpace {
        public SdStorageSpace(int unused) {
        }

        public SdStorageSpace(String path) {
            super(path);
        }
    }

    public static StorageSpace getStorageSpace(String path) {
        // A null or missing path gives null, so StatFs only sees paths that exist.
        return path == null || !new File(path).exists() ? null : new StorageSpace(path);
    }

    public static SdStorageSpace getSdStorageSpace(String path) {
        return path == null || !new File(path).exists() ? null : new SdStorageSpace(path);
    }

    /** Bytes of one category on one volume. */
    public static class CategoryInfo {
        public FileCategoryHelper.FileCategory category;
        public long size;

        public CategoryInfo(FileCategoryHelper.FileCategory category, long size) {
            this.category = category;
            this.size = size;
        }
    }

    /** One volume's space and its category sizes (those of the helper's current volume). */
    public static class StorageInfo {
        public long total;
        public long free;
        public List<CategoryInfo> categories = new ArrayList<>();

        /**
         * The helper reports whatever volume was set on it last, so setStorageVolume must be
         * called for this volume before construction.
         */
        public StorageInfo(StorageSpace space, FileCategoryHelper helper) {
            total = space.total;
            free = space.free;
            appendCategories(helper);
        }

        /** Adds the sizes of the helper's current volume to this entry's categories. */
        public void appendCategories(FileCategoryHelper helper) {
            // getCategorySizes gives seven entries in enum order, Music through Other, so the
            // first call adds seven rows and each later call adds its bytes onto them: Music 100
            // then 50 gives 150.
            for (Map.Entry<FileCategoryHelper.FileCategory, Long> entry : helper.getCategorySizes().entrySet()) {
                CategoryInfo found = null;
                for (CategoryInfo info : categories) {
                    // Rows are only added when none matches, so there is at most one per category
                    // and the search finds that one.
                    if (info.category == entry.getKey()) found = info;
                }
                if (found == null) {
                    categories.add(new CategoryInfo(entry.getKey(), entry.getValue()));
                } else {
                    found.size += entry.getValue();
                }
            }
        }

        /** "used / total", e.g. "12.00 GB / 64.00 GB". */
        public String getSizeText() {
            // Used space is total minus free: 64 GB total with 52 GB free, in 1024-based units,
            // shows "12.00 GB / 64.00 GB".
            return formatFileSize(total - free) + " / " + formatFileSize(total);
        }
    }
}
