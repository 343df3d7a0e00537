/*
 * Reports an app's cache size and clears caches for a list of selected items. queryCacheSize asks
 * StorageStatsManager and, if that throws, measures this app's own cache directories. cleanCaches
 * empties this app's cache directories directly. For other packages it makes one reflective
 * freeStorageAndNotify call on the PackageManager. sizeOf and deleteContents walk directory trees
 * recursively for these two paths.
 */
package com.fenvaro.cleanmasterlibrary.service;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import model.CleanItem;

/**
 * App cache sizes (from the storage stats) and cache cleaning: this app's own cache directories
 * are emptied; for other apps the system is asked to trim every app cache.
 */
public final class CacheCleaner {
    private CacheCleaner() {
    }

    public static final class CacheSizeObserver {
        public interface CacheSizeListener {
            void onCacheSize(String packageName, long cacheSize);
        }
    }

    /**
     * Runs synchronously and calls the listener exactly once on the calling thread. If the stats
     * query throws for another package, the listener gets 0.
     */
    public static void queryCacheSize(Context context, String packageName,
                                      CacheSizeObserver.CacheSizeListener listener) {
        long size = 0;
        try {
            StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageStats stats = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle());
            size = stats.getCacheBytes();
        } catch (Exception e) {
            if (packageName.equals(context.getPackageName())) {
                size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
            }
        }
        listener.onCacheSize(packageName, size);
    }

    /**
     * Only selected items count. However many other packages are selected, they lead to a single
     * system request.
     */
    public static void cleanCaches(Context context, List<CleanItem> items) {
        boolean others = false;
        for (CleanItem item : items) {
            if (!item.selected) {
                continue;
            }
            if (context.getPackageName().equals(item.getPackageName())) {
                deleteContents(context.getCacheDir());
                deleteContents(context.getExternalCacheDir());
            } else {
                others = true;
            }
        }
        if (others) {
            try {
                PackageManager pm = context.getPackageManager();
                // The method is found by name and two-parameter count and called with
                // Long.MAX_VALUE bytes and a null callback. Any failure is printed and otherwise
                // ignored.
                for (Method method : pm.getClass().getMethods()) {
                    if (method.getName().equals("freeStorageAndNotify") && method.getParameterTypes().length == 2) {
                        method.invoke(pm, Long.MAX_VALUE, null);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null or missing file counts 0, as does a directory whose listing fails. For example, files
     * of 10 and 20 bytes plus a subdirectory holding 5 bytes give 35.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Depth-first, so each subdirectory is emptied before its own delete. The directory passed in
     * is kept, and failed deletes are ignored.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
