/*
 * Bound service that scans running app processes and ends the ones the screens pick. Clients bind,
 * take the service through LocalBinder.getService and set one OnActionListener. startScan runs a
 * ScanTask: its background pass lists processes, skips this app, builds an ApkInfo for each
 * process whose package resolves and a CleanItem for each non-system one, and sums their memory.
 * Back on the main thread the task replaces items and fires its callbacks. selectItem and
 * killProcess then act on those items through CacheManager.
 */
package com.fenvaro.cleanmasterlibrary.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.ArrayList;
import java.util.List;

import app.swipe.CacheManager;
import model.ApkInfo;
import model.CleanItem;

/**
 * Bound service behind memory boost and the CPU cooler: lists the running apps with the memory
 * each process holds, and ends the processes the screens clear.
 */
public class CoreService extends Service {

    /**
     * Progress and results of a scan or clean. The memory screen and the cooler each take the
     * callbacks they show.
     */
    public interface OnActionListener {
        /**
         * Every callback has an empty default, so a listener overrides only the ones it shows.
         */
        default void onScanStart(Context context) {
        }

        default void onScanStarted(Context context) {
        }

        default void onScanProgress(Context context, int current, int max) {
        }

        default void onScanSizeUpdate(Context context, long bytes) {
        }

        default void onScanFinish(Context context) {
        }

        default void onScanResult(Context context, List<ApkInfo> list) {
        }

        default void onScanFinished(Context context, List<CleanItem> items) {
        }

        default void onCleanStarted(Context context) {
        }

        default void onCleanFinished(Context context, long sizeInBytes) {
        }
    }

    /**
     * Works only for clients in the same process, which get the service instance itself.
     */
    public class LocalBinder extends Binder {
        public CoreService getService() {
            return CoreService.this;
        }
    }

    private final LocalBinder binder = new LocalBinder();
    /**
     * A single listener that each set call replaces; while it is null, no callbacks are sent.
     */
    private OnActionListener listener;
    /**
     * Holds the CleanItems of the latest finished scan; onPostExecute replaces the contents and
     * selectItem changes their flags.
     */
    private final List<CleanItem> items = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each call starts a new task; AsyncTask requires that execute run on the main thread.
     */
    public void startScan() {
        new ScanTask().execute();
    }

    /**
     * Marks an app of the last scan as selected or not. Deselecting an app that the memory screen
     * has cleared ends its background processes.
     */
    public void selectItem(String packageName, String name, boolean selected) {
        // A package with several processes has several items; each is updated, and clearPackage
        // runs once per matching item.
        for (CleanItem item : items) {
            if (item.getPackageName().equals(packageName)) {
                item.selected = selected;
                if (!selected) {
                    CacheManager.getInstance().clearPackage(this, packageName);
                }
            }
        }
    }

    public void killProcess(String processName, int pid, boolean removeFromList) {
        if (listener != null) {
            // The cleaned size reported after the kill is always 0.
            listener.onCleanStarted(this);
        }
        CacheManager.getInstance().killProcess(pid);
        // The package is the process name up to its first colon, e.g. "com.example.app:remote"
        // gives "com.example.app". A null name passes null on.
        String packageName = processName == null ? null : processName.split(":")[0];
        CacheManager.getInstance().clearPackage(this, packageName);
        if (removeFromList) {
            CacheManager.getInstance().removeProcess(pid);
        }
        if (listener != null) {
            listener.onCleanFinished(this, 0);
        }
    }

    private class ScanTask extends AsyncTask<Void, Integer, List<ApkInfo>> {
        /**
         * Filled on the background thread and read in onPostExecute, which AsyncTask runs after
         * doInBackground has returned.
         */
        private final List<CleanItem> found = new ArrayList<>();
        private long total;

        @Override
        protected void onPreExecute() {
            if (listener != null) {
                listener.onScanStart(CoreService.this);
                listener.onScanStarted(CoreService.this);
            }
        }

        @Override
        protected List<ApkInfo> doInBackground(Void... voids) {
            List<ApkInfo> apps = new ArrayList<>();
            PackageManager pm = getPackageManager();
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<AndroidAppProcess> processes = AndroidProcesses.getRunningAppProcesses();
            int max = processes.size();
            for (int i = 0; i < max; i++) {
                AndroidAppProcess process = processes.get(i);
                // Progress is published before any skip, so it counts every process: with 5
                // processes, 1/5 through 5/5.
                publishProgress(i + 1, max);
                String packageName = process.getPackageName();
                if (packageName.equals(getPackageName())) {
                    continue;
                }
                try {
                    // A process whose package no longer resolves throws here and is dropped by the
                    // catch below.
                    ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                    ApkInfo app = new ApkInfo();
                    app.packageName = packageName;
                    app.name = info.loadLabel(pm).toString();
                    app.icon = info.loadIcon(pm);
                    app.processName = process.name;
                    app.pid = process.pid;
                    app.uid = info.uid;
                    // getTotalPrivateDirty is in kB, so 2048 becomes 2,097,152 bytes.
                    app.memorySize = am.getProcessMemoryInfo(new int[]{process.pid})[0].getTotalPrivateDirty() * 1024L;
                    app.isSystem = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                    apps.add(app);
                    // System apps appear in the returned list but not in found or total.
                    if (!app.isSystem) {
                        CleanItem item = new CleanItem(packageName, app.name, app.icon, app.memorySize);
                        item.pid = app.pid;
                        item.processName = app.processName;
                        item.uid = app.uid;
                        found.add(item);
                        total += app.memorySize;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // a process whose package is gone is skipped
                }
            }
            return apps;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            if (listener != null) {
                listener.onScanProgress(CoreService.this, values[0], values[1]);
            }
        }

        @Override
        protected void onPostExecute(List<ApkInfo> apps) {
            // items changes only when a scan finishes, so a scan still running leaves the previous
            // results in place.
            items.clear();
            items.addAll(found);
            if (listener != null) {
                listener.onScanSizeUpdate(CoreService.this, total);
                listener.onScanFinish(CoreService.this);
                listener.onScanResult(CoreService.this, apps);
                // The list is a copy, but it holds the same CleanItem objects as items, so later
                // selectItem changes show on them.
                listener.onScanFinished(CoreService.this, new ArrayList<>(found));
            }
        }
    }
}
