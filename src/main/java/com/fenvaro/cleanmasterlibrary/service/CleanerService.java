/*
 * A local Android service that scans the device for space it can reclaim and then frees what is
 * selected. startClean runs ScanTask in the background. ScanTask fills the service's per-category
 * item lists and byte counters, reports progress through OnActionListener, and hands a CleanResult
 * of categories and matching item lists to onScanFinished. cleanSelected passes such a result to
 * DeleteTask, which kills processes, clears app caches or deletes files depending on each
 * category's type, and reports the bytes counted. Both tasks check the shared running flag, which
 * cancel clears, while busy and cleaning mark the scan and clean phases.
 */
package com.fenvaro.cleanmasterlibrary.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.Toast;

import com.fenvaro.cleanmasterlibrary.R;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import androidx.annotation.StringRes;
import app.swipe.CacheManager;
import model.CleanCategory;
import model.CleanItem;
import model.CleanResult;
import com.jaredrummler.android.processes.AndroidProcesses;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CleanerService extends Service {
    public final static String TAG = "CleanerService";

    /**
     * An intent with this action makes onStartCommand chain a scan, a clean of the default
     * selection and a delayed stopSelf, with no client bound.
     */
    public final static String ACTION_CLEAN_AND_EXIT = "com.yzy.cache.cleaner.CLEAN_AND_EXIT";

    /**
     * Running byte totals, written from ScanTask's background thread and sent to the listener with
     * each progress update. selectedSize grows only for categories selected by default: app
     * caches, memory and, in a full scan, ad junk.
     */
    public long totalSize;
    public long selectedSize;
    /**
     * Per-category byte sums, reset to zero at the start of every scan; each one adds up the sizes
     * appended to its list below.
     */
    public long appCacheSize;
    public long adJunkSize;
    public long memorySize;
    public long bigFileSize;
    public long uninstallStaySize;
    public long unusedApkSize;

    /**
     * These lists go into CleanResult.items by reference, so the result and these fields share the
     * same list objects, and a later scan clears them. A big-file-only scan clears bigFileItems
     * alone.
     */
    public final List<CleanItem> appCaches = new ArrayList<>();
    public final List<CleanItem> uninstallStayItems = new ArrayList<>();
    public final List<CleanItem> adJunkItems = new ArrayList<>();
    public final List<CleanItem> memoryItems = new ArrayList<>();
    public final List<CleanItem> bigFileItems = new ArrayList<>();
    public final List<CleanItem> unusedApkItems = new ArrayList<>();
    /**
     * Root of the recursive file scan, read once when the service object is built.
     */
    public String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Called from the AsyncTask main-thread hooks; null after a clean finishes or the service is
     * destroyed, and both tasks check for null before each call.
     */
    public OnActionListener listener;

    /**
     * Whether it is working.
     */
    public boolean busy = false;

    /**
     * True if cleaning files
     */
    public boolean cleaning = false;

    public ActivityManager activityManager = null;
    public PackageManager packageManager = null;

    /**
     * running is cleared by cancel() and set again by startClean; the loops in both tasks test it
     * to stop early.
     */
    public LocalBinder binder = new LocalBinder();
    public boolean running = true;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        // Both managers are used by the memory scan, the APK check and killProcess; they are
        // fetched once here, and a failure leaves them null.
        try {
            activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            packageManager = getApplicationContext().getPackageManager();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the listener gone, callbacks from tasks still in flight find null and are skipped.
        binder = null;
        setOnActionListener(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = null;
        try {
            // A null intent makes getAction throw; the catch leaves action null, so nothing is
            // started.
            action = intent.getAction();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (action != null) {
            if (action.equals(ACTION_CLEAN_AND_EXIT)) {
                final Context context = this;
                // The listener passes the scan result straight to cleanSelected and reuses the
                // same isBigFile extra, so the clean covers the same mode as the scan.
                setOnActionListener(new OnActionListener() {

                    @Override
                    public void onScanStart() {
                    }

                    @Override
                    public void onScanProgress(int current, int max,
                                               String progressContent, long totalCount, long totalSelected) {
                    }

                    @Override
                    public void onScanFinished(CleanResult result) {
                        // Cleans what the scan selects by default, then onCleanFinished stops.
                        cleanSelected(result.categories, result.items, intent.getIntExtra("isBigFile", 0));
                    }

                    @Override
                    public void onDeleteStart() {
                    }

                    @Override
                    public void onCleanFinished(long cleaned) {
                        // The cleaned byte count is turned into a short, readable size by the
                        // platform Formatter and put into the cleaned string.
                        String message = getString(R.string.cleaned,
                                Formatter.formatShortFileSize(context, cleaned));
                        Log.d(TAG, message);
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        // onCleanFinished runs from DeleteTask.onPostExecute on the main thread,
                        // so this Handler posts there; stopSelf runs five seconds after the toast
                        // is shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stopSelf();
                            }
                        }, 5000);
                    }

                });
                // The extra defaults to 0, which means a full scan; any other value scans only for
                // big files.
                int isBigFile = intent.getIntExtra("isBigFile", 0);
                startClean(isBigFile);
            }
        }
        // The system will not recreate this service after killing it unless new intents are
        // pending.
        return START_NOT_STICKY;
    }

    // public interface

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * Start scanning process
     */
    public void startClean(int isBigFile) {
        // busy stays true until ScanTask.onPostExecute. running is reset so that an earlier
        // cancel() does not stop this scan.
        busy = true;
        running = true;
        new ScanTask().execute(isBigFile);
    }

    /**
     * Delete the selected file
     *
     * @param categories Selected class;
     * @param itemList   subclass
     * @param isBigFile  Whether it is a big file
     */
    public void cleanSelected(List<CleanCategory> categories,
                              List<List<CleanItem>> itemList, int isBigFile) {
        // cleaning stays true until DeleteTask.onPostExecute clears it.
        cleaning = true;
        CleanResult result = new CleanResult();
        result.categories = categories;
        result.items = itemList;
        if (isBigFile == 0) {
            result.bigFile = false;
        } else {
            result.bigFile = true;
        }
        new DeleteTask().execute(result);

    }

    /**
     * Get information about applications by process name
     */
    public ApplicationInfo findApplicationByProcessName(String processName) {
        // Re-queries every installed app on each call and returns the first whose processName
        // equals the argument exactly, or null if none does.
        if (processName == null) return null;
        List<ApplicationInfo> applist = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (ApplicationInfo app : applist) {
            if (processName.equals(app.processName)) {
                return app;
            }
        }
        return null;
    }

    public void cancel() {
        running = false;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getSelectedSize() {
        return selectedSize;
    }

    public boolean isCleaning() {
        return cleaning;
    }

    public boolean isBusy() {
        return busy;
    }

    public void killProcess(String procName) {
        try {
            // A sub-process name such as "com.example:remote" is cut to "com.example", the package
            // part, before both kill calls.
            int index = procName.indexOf(":");
            if (index != -1) {
                procName = procName.split(":")[0];
            }
            activityManager.killBackgroundProcesses(procName);
            // forceStopPackage is looked up by reflection. If either call throws, the error is
            // printed and swallowed, so the background kill may already have happened when the
            // force stop fails.
            Method method = activityManager.getClass().getDeclaredMethod("forceStopPackage", String.class);
            method.setAccessible(true);
            method.invoke(activityManager, procName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // local

    public class LocalBinder extends Binder {
        /**
         * Returns this service instance to clients bound in the same process.
         */
        public CleanerService getService() {
            return CleanerService.this;
        }
    }

    /**
     * Takes the isBigFile flag as its only parameter, publishes (current, max) pairs and yields
     * the CleanResult passed to onScanFinished.
     */
    public class ScanTask extends AsyncTask<Integer, Integer, CleanResult> {

        /**
         * These fields carry across recursive scanDirectory calls: fileCounter counts files since
         * the last progress step, progress grows by 100 per step, and currentName is the package
         * or file shown with each update.
         */
        public int progress = 0;
        public String currentName = "";
        public int fileCounter = 0;

        @Override
        public void onPreExecute() {
            if (listener != null && running) {
                listener.onScanStart();
            }
        }

        @Override
        public void onProgressUpdate(Integer... progress) {
            // progress[0] is the current step and progress[1] the maximum. The totals are read
            // live from service fields that the background thread is still updating.
            if (listener != null && running) {
                listener.onScanProgress(progress[0], progress[1],
                        currentName, totalSize, selectedSize);
            }
        }

        @Override
        public CleanResult doInBackground(Integer... params) {
            CleanResult result = new CleanResult();
            List<CleanCategory> categories = new ArrayList<CleanCategory>();
            List<List<CleanItem>> subData = new ArrayList<List<CleanItem>>();
            //Initialize data
            totalSize = 0;
            selectedSize = 0;
            memorySize = 0;
            bigFileSize = 0;
            appCacheSize = 0;
            adJunkSize = 0;
            unusedApkSize = 0;
            uninstallStaySize = 0;
            progress = 0;
            boolean isScanAll = true;
            int isBigFile = params[0];
            // A zero flag clears every list for a full scan. Otherwise only the big-file path
            // below runs and returns early with a single unselected category of type 5, sorted
            // largest first. If running is false, categories and items are never assigned on the
            // result.
            if (isBigFile == 0) {
                isScanAll = true;
                appCaches.clear();
                uninstallStayItems.clear();
                adJunkItems.clear();
                memoryItems.clear();
                bigFileItems.clear();
                unusedApkItems.clear();
            } else {
                isScanAll = false;
                if (running) {
                    bigFileItems.clear();
                    //Scan large files
                    scanDirectory(externalStoragePath, 4000, isBigFile);
                    totalSize = bigFileSize;
                    subData.clear();
                    categories.clear();
                    sortBySize(bigFileItems);
                    subData.add(bigFileItems);
                    categories.add(new CleanCategory(
                            getString(R.string.big_file),
                            bigFileSize, false, 5));
                    result.categories = categories;
                    result.items = subData;
                }
                publishProgress(100, 100);
                return result;
            }
            List<ApplicationInfo> packages = getPackageManager()
                    .getInstalledApplications(PackageManager.GET_META_DATA);
            // The progress maximum is the number of installed packages plus the number of running
            // processes. The clamps below keep current from passing it.
            List<AndroidAppProcess> processList = AndroidProcesses.getRunningAppProcesses();
            int size = processList.size();
            int cacheSize = packages.size();
            int packageNumber = size + cacheSize;
            // Progress over installed packages and running processes
            int current = 0;
            try {
                for (ApplicationInfo appInfo : packages) {
                    String packageName = appInfo.packageName;
                    // Each cache size above zero that is reported goes to addPackageCache; zero
                    // sizes are dropped.
                    CacheCleaner.queryCacheSize(CleanerService.this, packageName,
                            new CacheCleaner.CacheSizeObserver.CacheSizeListener() {

                                @Override
                                public void onCacheSize(String packageName,
                                                 long appCacheSize) {
                                    if (appCacheSize > 0) {
                                        addPackageCache(appCacheSize, packageName);
                                    }
                                }
                            });
                    current++;
                    if (current > packageNumber) {
                        current = packageNumber;
                    }
                    publishProgress(current, packageNumber);
                }
                subData.clear();
                categories.clear();
                for (AndroidAppProcess appProcess : processList) {
                    // The service's own package and anything seen after cancel are skipped, but
                    // the progress count still advances for them.
                    if (running && !appProcess.getPackageName().equals(getPackageName())) {
                        currentName = appProcess.getPackageName();
                        try {
                            // A process name that is not a package name, such as one with a ":"
                            // suffix, throws NameNotFoundException, and that process is skipped.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appProcess.name, 0);
                            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                                //apps
                                Drawable appIcon = applicationInfo.loadIcon(packageManager);
                                String appPackageName = appProcess.getPackageName();
                                String appName = applicationInfo.loadLabel(packageManager).toString();
                                int pid = appProcess.pid;
                                // getTotalPrivateDirty reports kilobytes; multiplying by 1024
                                // gives bytes, for example 2048 KB becomes 2,097,152.
                                long sizeRes = activityManager.getProcessMemoryInfo(new int[]{pid})[0].getTotalPrivateDirty() * 1024;
                                CleanItem item = new CleanItem(appPackageName, appName, appIcon, sizeRes);
                                item.pid = pid;
                                item.processName = appProcess.name;
                                memoryItems.add(item);
                                memorySize += sizeRes;
                                // Both totals are replaced with app cache plus memory so far,
                                // which drops any earlier difference between them.
                                totalSize = selectedSize = (appCacheSize + memorySize);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                        }
                    }
                    current++;
                    if (current > packageNumber) {
                        current = packageNumber;
                    }
                    publishProgress(current, packageNumber);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The last argument is the type DeleteTask switches on: 1 memory, 2 uninstall
            // leftovers, 3 ad junk, 4 unused APK, 5 big files, 0 app caches. Categories are added
            // in this order, so app caches come last.
            addCategory(memorySize, memoryItems, subData, categories,
                    R.string.memory_caches, true, 1);
            addCategory(uninstallStaySize, uninstallStayItems, subData, categories,
                    R.string.uninstall_stay, true, 2);
            if (isScanAll) {
                try {
                    // totalSize is recomputed as the default selection plus the unselected APK and
                    // big-file sizes. Any exception here is swallowed, and the categories not yet
                    // added are left out.
                    scanDirectory(externalStoragePath, 4000, isBigFile);
                    totalSize = selectedSize + unusedApkSize + bigFileSize;
                    addCategory(adJunkSize, adJunkItems, subData, categories, R.string.ad_junk, true, 3);
                    addCategory(unusedApkSize, unusedApkItems, subData, categories, R.string.unused_apk, false, 4);
                    addCategory(bigFileSize, bigFileItems, subData, categories, R.string.big_file, false, 5);
                } catch (Exception e) {
                }
            }
            addCategory(appCacheSize, appCaches, subData, categories, R.string.app_caches, true, 0);
            result.categories = categories;
            result.items = subData;
            // A final (max, max) update marks the scan as complete.
            publishProgress(packageNumber, packageNumber);
            return result;
        }

        @Override
        public void onPostExecute(CleanResult result) {
            // The result reaches the listener only if the scan was not cancelled, but busy is
            // cleared in either case.
            if (listener != null && running) {
                listener.onScanFinished(result);
            }
            busy = false;
        }

        /**
         * @param size Total size of the category
         * @param itemList Items of the category
         * @param subData Item lists of all categories
         * @param categories All categories
         * @param title Custom headers
         * @param isItemSelected Whether the project is selected by default
         * @param cleanType Type of the category
         */
        public final void addCategory(long size, List<CleanItem> itemList, List<List<CleanItem>> subData, List<CleanCategory> categories, @StringRes int title,
                                 boolean isItemSelected, int cleanType) {
            // Empty categories and cancelled tasks add nothing. The list and its category are
            // added together, so subData.get(i) always holds the items for categories.get(i),
            // which DeleteTask relies on. This check uses AsyncTask.isCancelled, not the running
            // flag.
            if (size != 0 && !isCancelled()) {
                try {
                    sortBySize(itemList);
                } catch (Exception e) {
                }
                subData.add(itemList);
                CleanCategory category = new CleanCategory(getString(title),
                        size, isItemSelected, cleanType);
                categories.add(category);
            }
        }

        public final void sortBySize(List<CleanItem> data) {
            // Sorts largest first: sizes 5, 10, 1 become 10, 5, 1. The comparator returns 1 when
            // lhs is smaller, which moves smaller items later.
            Collections.sort(data, new Comparator<CleanItem>() {

                @Override
                public int compare(CleanItem lhs, CleanItem rhs) {
                    return lhs.getSize() < rhs.getSize() ? 1
                            : (lhs.getSize() == rhs.getSize() ? 0 : -1);
                }
            });
        }

        /**
         * Walks the tree depth-first. One file can fall into several categories: a 20 MB file
         * named "AD.log" counts as both a big file and ad junk. pageSize is the progress maximum
         * used until the 95% cap.
         */
        public final void scanDirectory(String path, int pageSize, int isBigFile) {
            try {
                File root = new File(path);
                String[] files = root.list();
                // list() gives null for an unreadable path or a path that is not a directory, and
                // the scan of that path ends.
                if (files == null) return;
                for (int i = 0; i < files.length; i++) {
                    // Once running is false, this level breaks out, and each caller level breaks
                    // at its next entry.
                    if (running) {
                        File sub = new File(path + "/" + files[i]);
                        String fileName = sub.getName();
                        currentName = fileName;
                        if (sub.isFile()) {
                            long fileSize = sub.length();
                            // 10 * 1024 * 1024 = 10,485,760 bytes, strictly exceeded. Big files
                            // start unselected and add to totalSize only.
                            if (fileSize > 10 * 1024 * 1024) {
                                //Files larger than 10M
                                // 大文件
                                CleanItem item = new CleanItem(
                                        sub.getPath(), fileName, getResources().getDrawable(R.mipmap.home_icon13_unloading), fileSize);
                                item.selected = false;
                                bigFileItems.add(item);
                                bigFileSize += fileSize;
                                totalSize += fileSize;
                            }

                            // "AD" counts only as its own mark, not inside a capitalised word
                            // ("bannerAD.tmp" yes, "DOWNLOAD.pdf" no); "log" only as the ".log"
                            // extension, so "catalog.db" is not junk.
                            if (fileName.matches(".*(?<![A-Z])AD(?![A-Z]).*")
                                    || fileName.endsWith(".log")) {
                                // Ad junk
                                // 广告垃圾
                                CleanItem adJunkItem = new CleanItem(
                                        sub.getPath(), fileName, getResources().getDrawable(R.mipmap.home_icon14_ad), fileSize);
                                adJunkItems.add(adJunkItem);
                                adJunkSize += fileSize;
                                // Ad junk counts toward selectedSize only in a full scan.
                                if (isBigFile == 0) {
                                    selectedSize += fileSize;
                                    totalSize += fileSize;
                                }
                            }

                            if (fileName.endsWith(".apk")) {
                                // Useless APK
                                // 无用APK
                                PackageManager packageManger = packageManager;
                                // getPackageArchiveInfo parses the APK on disk and gives null for
                                // a file it cannot read. The APK is listed, unselected, only when
                                // its package is already installed.
                                PackageInfo info = packageManger.getPackageArchiveInfo(sub.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                                boolean isInstalled = info != null && isPackageInstalled(info.packageName);
                                // Apk file is installed
                                if (isInstalled) {
                                    Drawable icon = packageManager.getApplicationIcon(info.applicationInfo);
                                    CleanItem uselessApkItem = new CleanItem(sub.getPath(), fileName, icon, fileSize);
                                    uselessApkItem.selected = false;
                                    unusedApkItems.add(uselessApkItem);
                                    unusedApkSize += fileSize;
                                    totalSize += fileSize;
                                }
                            }
                            fileCounter++;
                            // Every 100 files adds 100 to progress. With pageSize 4000, 1000 files
                            // publish (1000, 4000); from 3800 files, because 3800 >= 0.95 * 4000,
                            // progress stays pinned at (90, 100).
                            if (fileCounter == 100) {
                                fileCounter = 0;
                                progress += 100;
                                if (progress >= pageSize * 0.95) {
                                    publishProgress(90, 100);
                                } else {
                                    publishProgress(progress, pageSize);
                                }
                            }

                        } else if (sub.isDirectory()) {
                            String filePath = path + "/" + files[i];
                            // Recursion goes one frame deeper per directory level. A
                            // StackOverflowError is caught by the nearest frame, which ends that
                            // directory's loop, and scanning resumes in its parent.
                            scanDirectory(filePath, pageSize, isBigFile);
                        }
                    } else {
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            }
        }

        public final boolean isMediaFile(String fileName) {
            // The match is case-sensitive: "song.MP3" gives false.
            return fileName.endsWith(".mp3")
                    || fileName.endsWith(".mp4")
                    || fileName.endsWith(".wav");
        }

        public final boolean isPackageInstalled(String pkgName) {
            // Any package that getPackageInfo resolves counts as installed; only
            // NameNotFoundException makes this false.
            boolean installed = true;
            try {
                PackageManager pm = getPackageManager();
                PackageInfo pi = pm.getPackageInfo(pkgName,
                        PackageManager.GET_ACTIVITIES);
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            return installed;
        }

        public final void addPackageCache(long cacheSize, String packageName) {
            try {
                // Ignore 12k
                cacheSize = cacheSize / 1024 - 12;
                currentName = packageName;
                if (cacheSize > 0) {
                    cacheSize *= 1024;
                    // If the label or icon lookup throws NameNotFoundException, nothing is added
                    // and the sizes stay unchanged, because the throw comes before both the add
                    // and the sums.
                    appCaches.add(new CleanItem(packageName, getPackageManager().getApplicationLabel(
                                    getPackageManager().getApplicationInfo(
                                            packageName,
                                            PackageManager.GET_META_DATA))
                                    .toString(), getPackageManager()
                                    .getApplicationIcon(packageName),
                            cacheSize));
                    appCacheSize += cacheSize;
                    // selectedSize grows first, and totalSize is then set equal to it.
                    totalSize = selectedSize += cacheSize;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes one CleanResult and returns the number of bytes counted as cleaned.
     */
    public class DeleteTask extends AsyncTask<CleanResult, Void, Long> {

        /**
         * Only selected items that still exist are deleted, and the sizes of those deleted are
         * returned. A failure stops the rest of this list silently.
         */
        public final long deleteFiles(List<CleanItem> items) {
            long deleted = 0;
            try {
                for (CleanItem item : items) {
                    File file = new File(item.getPath());
                    if (file.exists()) {
                        // The && means delete is tried only for selected items, and a size is
                        // counted only when delete returns true.
                        if (item.selected && file.delete()) {
                            deleted += item.getSize();
                        }
                    }
                }
            } catch (Exception e) {
            }
            return deleted;
        }

        @Override
        public void onPreExecute() {
            // Unlike ScanTask, this hook does not test the running flag.
            if (listener != null) {
                listener.onDeleteStart();
            }
        }

        @Override
        public Long doInBackground(CleanResult... results) {
            // Categories and item lists are read by the same index. Each category's type, not its
            // position, picks the action.
            CleanResult result = results[0];
            List<CleanCategory> categories = result.categories;
            List<List<CleanItem>> subData = result.items;
            long cleaned = 0;
            for (int i = 0; i < categories.size(); i++) {
                // A cancel during cleaning returns 0 even when earlier categories were already
                // cleaned, so onCleanFinished reports 0.
                if (!running) return 0L;
                int cleanType = categories.get(i).type;
                switch (cleanType) {
                    case 0:
                        // App caches are cleaned by the category's selected flag. The other types
                        // go by each item's selected flag.
                        if (categories.get(i).selected) {
                            // cleanCaches receives the whole list, while the amount reported below
                            // sums only items whose own selected flag is set.
                            CacheCleaner.cleanCaches(CleanerService.this,
                                    subData.get(i));
                            for (CleanItem item : subData.get(i)) {
                                if (item.selected) {
                                    cleaned += item.getSize();
                                }
                            }
                        }
                        break;
                    case 1:
                        // For each selected process, the CacheManager calls use its pid and path,
                        // and killProcess then stops it by its process name, cut to the package
                        // part.
                        for (CleanItem item : subData.get(i)) {
                            if (item.selected) {
                                cleaned += item.getSize();
                                CacheManager.getInstance().killProcess(item.pid);
                                CacheManager.getInstance().killProcessGroup(item.pid);
                                CacheManager.getInstance().clearPackage(CleanerService.this, item.getPath());
                                CacheManager.getInstance().removeProcess(item.pid);
                                killProcess(item.processName);
                            }
                        }
                        break;
                    // Uninstall leftovers, ad junk, unused APKs and big files are all removed by
                    // deleting files on disk.
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        cleaned += deleteFiles(subData.get(i));
                        break;
                }
            }
            // Reports the size of the selected items as the cleaned amount. onPostExecute then
            // resets totalSize to 0.
            return cleaned;
        }

        @Override
        public void onPostExecute(Long cleaned) {
            // After reporting, the listener is dropped, so the next scan needs setOnActionListener
            // called again before its callbacks are seen.
            totalSize = 0;
            if (listener != null) {
                listener.onCleanFinished(cleaned);
            }
            setOnActionListener(null);
            cleaning = false;
        }

    }

    /**
     * Every callback is made on the main thread from an AsyncTask hook; onScanProgress receives
     * the (current, max) pair along with the live totals.
     */
    public interface OnActionListener {

        void onScanStart();

        void onScanProgress(int current, int max, String processName, long totalCount, long totalSelected);

        void onScanFinished(CleanResult result);

        void onDeleteStart();

        void onCleanFinished(long cleaned);
    }

    /**
     * Returns FileInputStream.available() for an existing file. A missing file is created empty
     * and 0 is returned; a failure to create it or open the stream is thrown to the caller.
     */
    public static long readFileSize(File file) throws Exception {
        FileInputStream fin;
        long fileAvailablesize = 0;
        if (file.exists()) {
            fin = new FileInputStream(file);
            try {
                fileAvailablesize = fin.available();
            } finally {
                fin.close();
            }
        } else {
            file.createNewFile();
        }
        return fileAvailablesize;
    }
}
