package app.storage;

import android.content.Context;

import java.io.File;

/**
 * The app's cache folders: the external cache when there is one, else the internal cache. "ext"
 * under it holds the content unpacked from an archive for viewing; it is emptied before each load.
 */
public class CacheDirs {
    /** The cache root last resolved by getCacheDir. */
    public static String cacheRoot = "";

    public CacheDirs(int unused) {
    }

    /** The cache root, or the folder sub under it (created) when sub is not null. */
    public static File getCacheDir(Context context, String sub) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        cacheRoot = root.getPath();
        if (sub == null) {
            return root;
        }
        File dir = new File(root, sub);
        dir.mkdirs();
        return dir;
    }

    /** Deletes everything under the "ext" cache folder. */
    public static void clearExtCache(Context context) {
        File[] children = getCacheDir(context, "ext").listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
