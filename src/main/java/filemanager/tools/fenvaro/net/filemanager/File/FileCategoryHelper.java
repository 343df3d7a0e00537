/*
 * Builds MediaStore Files queries per category: audio, video and images by media type, documents,
 * archives and APKs by file-name suffix, and All or Other by volume only. One shared instance
 * keeps the chosen volume, so setStorageVolume must run before query or getCategorySizes for the
 * choice to apply, and it stays for every later caller. The volume root becomes a path prefix in
 * every query, and getCategorySizes adds up the size column of each category's rows.
 */
package filemanager.tools.fenvaro.net.filemanager.File;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Queries the media index (MediaStore Files) by file category, on the current storage volume
 * ("internal" = primary storage, "external" = SD card), and sums each category's bytes.
 */
public class FileCategoryHelper {
    public enum FileCategory {
        All, Music, Video, Picture, Doc, Zip, Apk, Other
    }

    /** The categories of the home screen's usage bar, in segment order. */
    public static final FileCategory[] CATEGORIES = {
            FileCategory.Music, FileCategory.Video, FileCategory.Picture, FileCategory.Doc,
            FileCategory.Zip, FileCategory.Apk
    };

    /**
     * Each suffix is matched after a dot at the end of the stored path: "pdf" becomes the pattern
     * "%.pdf".
     */
    static final String[] DOC_SUFFIXES = {"txt", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "wps", "rtf", "csv"};
    static final String[] ZIP_SUFFIXES = {"zip", "rar", "7z", "tar", "gz"};

    private static FileCategoryHelper instance;
    private final Context context;
    private FileCategory category = FileCategory.All;
    private String volume = "internal";

    private FileCategoryHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two first calls create only one instance; the application context is kept in
     * place of the caller's.
     */
    public static synchronized FileCategoryHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FileCategoryHelper(context);
        }
        return instance;
    }

    public FileCategory getCategory() {
        return category;
    }

    public void setCategory(FileCategory category) {
        this.category = category;
    }

    public void setCurrentCategory(FileCategory category) {
        setCategory(category);
    }

    public void setStorageVolume(String volume) {
        this.volume = volume;
    }

    /** The root folder of the current volume; null when there is no SD card. */
    String volumeRoot() {
        if (!"external".equals(volume)) {
            return Environment.getExternalStorageDirectory().getPath();
        }
        // Index 0 is the primary storage's app folder and index 1 the first removable volume's,
        // which is null while that volume is not available.
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs.length < 2 || dirs[1] == null) {
            return null;
        }
        String path = dirs[1].getPath();
        // Cuts off the app-specific tail: "/storage/sdcard1/Android/data/app/files" gives
        // "/storage/sdcard1"; a path without "/Android/" is kept whole.
        int cut = path.indexOf("/Android/");
        return cut > 0 ? path.substring(0, cut) : path;
    }

    /**
     * One LIKE clause per suffix, joined by OR, with a pattern added to args in the same order as
     * the placeholders: {"zip", "rar"} gives "(_data LIKE ? OR _data LIKE ?)" with "%.zip" and
     * "%.rar".
     */
    private static String suffixSelection(String[] suffixes, List<String> args) {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < suffixes.length; i++) {
            if (i > 0) sb.append(" OR ");
            sb.append(MediaStore.Files.FileColumns.DATA).append(" LIKE ?");
            args.add("%." + suffixes[i]);
        }
        return sb.append(")").toString();
    }

    /**
     * Media types are written into the text as numbers, so only suffix categories add arguments;
     * All and Other give null, meaning no category filter.
     */
    private static String selection(FileCategory category, List<String> args) {
        String mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE + " = ";
        switch (category) {
            case Music:
                return mediaType + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
            case Video:
                return mediaType + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            case Picture:
                return mediaType + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
            case Doc:
                return suffixSelection(DOC_SUFFIXES, args);
            case Zip:
                return suffixSelection(ZIP_SUFFIXES, args);
            case Apk:
                return suffixSelection(new String[]{"apk"}, args);
            default:
                return null;
        }
    }

    /**
     * The rows of a category on the current volume (none without an SD card for "external").
     * sort: 0 name, 1 size, 2 oldest first, 3 newest first. The caller closes the cursor.
     */
    public Cursor query(FileCategory category, int sort) {
        List<String> args = new ArrayList<>();
        String where = selection(category, args);
        String root = volumeRoot();
        if (root == null) {
            return null;
        }
        where = (where == null ? "" : where + " AND ") + MediaStore.Files.FileColumns.DATA + " LIKE ?";
        // Added after the category arguments, matching the volume placeholder at the end of the
        // clause: root "/storage/emulated/0" gives "/storage/emulated/0/%", so every file below it
        // matches.
        args.add(root + "/%");
        String order;
        // Any value other than 0 to 2 sorts newest first.
        switch (sort) {
            case 0:
                order = MediaStore.Files.FileColumns.TITLE + " ASC";
                break;
            case 1:
                order = MediaStore.Files.FileColumns.SIZE + " DESC";
                break;
            case 2:
                order = MediaStore.Files.FileColumns.DATE_MODIFIED + " ASC";
                break;
            default:
                order = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
                break;
        }
        // The "external" files table covers the shared volumes; the path pattern, not this URI,
        // picks the volume.
        Uri uri = MediaStore.Files.getContentUri("external");
        try {
            // A null projection returns every column, which sumSize needs to find SIZE; a failing
            // query is printed and gives null, the same as a missing SD card.
            return context.getContentResolver().query(uri, null, where, args.toArray(new String[0]), order);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Bytes of each bar category on the current volume, and Other: the home writes it into its APK tile. */
    public Map<FileCategory, Long> getCategorySizes() {
        Map<FileCategory, Long> sizes = new EnumMap<>(FileCategory.class);
        // Sort 3 is passed only because query needs one; the order does not change a sum, and a
        // null cursor counts as 0.
        for (FileCategory c : CATEGORIES) {
            sizes.put(c, sumSize(query(c, 3)));
        }
        sizes.put(FileCategory.Other, sizes.get(FileCategory.Apk));
        return sizes;
    }

    /**
     * The cursor is closed in every case; without a SIZE column the index is -1, the loop never
     * runs and 0 comes back.
     */
    private static long sumSize(Cursor cursor) {
        long total = 0;
        if (cursor == null) return 0;
        try {
            int column = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            while (column >= 0 && cursor.moveToNext()) {
                total += cursor.getLong(column);
            }
        } finally {
            cursor.close();
        }
        return total;
    }
}
