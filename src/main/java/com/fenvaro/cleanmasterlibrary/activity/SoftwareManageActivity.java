/*
 * Shows the device's installed packages for browsing and uninstalling. The first time the window
 * gains focus, startScan runs a background task. That task collects each package's label, icon,
 * flags, version, usage stats and storage size. It then posts the finished list through handler to
 * every SoftwareManageFragment in the pager. The uninstall bar tracks the current page's
 * selection, and clicking it launches one system delete request per selected app.
 * MyInstalledReceiver removes packages from all fragments once they are truly uninstalled. The
 * onlyUnusedTab extra switches to a single page without tabs, shown under an animated overlay with
 * its own progress bar.
 */
package com.fenvaro.cleanmasterlibrary.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.storage.StorageManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.fenvaro.cleanmasterlibrary.R;
import com.fenvaro.cleanmasterlibrary.base.BaseActivity;
import com.fenvaro.cleanmasterlibrary.fragment.SoftwareManageFragment;
import com.fenvaro.cleanmasterlibrary.view.BraviNixView;
import com.fenvaro.cleanmasterlibrary.view.SlidingTab;

import adapter.TabPagerAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import appinfo.AppInfo;
import app.util.billing.GiftHelper;
import util.FileSizeFormatter;
import util.ThemeDrawables;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import app.util.window.WindowCutoutHelper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public class SoftwareManageActivity extends BaseActivity {

    public static String TAG = "SoftwareManager";
    public BraviNixView cleanAnimView;
    public ImageView cleanImageView;
    public TextView progressText2;
    public LinearLayout containerLayout;
    public ProgressBar progressBar;
    public ConstraintLayout animationRoot;
    public SlidingTab tabs;
    /**
     * Created by startScan and cancelled in both onPause and onDestroy.
     */
    public AsyncTask<Void, Integer, List<AppInfo>> scanTask;
    public ViewPager pager;
    public TabAdapter tabAdapter;
    public Resources resources;
    public PackageManager packageManager;
    /**
     * Starts empty, is replaced in onCreate by queryRecentPackages, and is passed to every
     * fragment alongside the scan result.
     */
    public List<String> lastUsedPackages = new ArrayList<>();
    public List<ActivityManager.RecentTaskInfo> recentTasks;
    /**
     * Read from the intent in readIntentExtras before the layout is set up. It decides the
     * fragment count, the tab visibility, whether the overlay is shown and which progress text the
     * scan updates.
     */
    public boolean onlyUnusedTab = false;
    public RelativeLayout progressLayout;
    public TextView progressText;
    public FrameLayout uninstallLayout;
    public List<AppInfo> appInfoList;
    public MyInstalledReceiver installReceiver;
    public Button uninstallButton;
    /**
     * Makes onWindowFocusChanged start the scan only on the first focus gain, not on every later
     * one.
     */
    public boolean firstFocus = true;
    /**
     * Counts apps already sized in the scan's second pass. The result is posted once it equals the
     * list size, and this field is never reset to 0.
     */
    public int finishedCount = 0;
    /**
     * Filled lazily by loadUsageMap so that the per-package lookups in the scan share one usage
     * query instead of making one query per package.
     */
    public Map<String, UsageRecord> usageCache = new HashMap<>();
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The list the scan task placed in obj once every app had been sized.
            List<AppInfo> list = (List<AppInfo>) msg.obj;

            showProgress(false);
            animationRoot.setVisibility(View.INVISIBLE);
            for (SoftwareManageFragment fragment : fragments) {
                fragment.setDataForView(list, lastUsedPackages);
            }
        }
    };
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
    /**
     * Per-package pair of last-used time and launch count, built from one UsageStats entry in
     * loadUsageMap.
     */
    public static class UsageRecord {
        public long lastTimeUsed;
        public int launchCount;

        public UsageRecord(long lastTimeUsed, int launchCount) {
            this.lastTimeUsed = lastTimeUsed;
            this.launchCount = launchCount;
        }
    }
    /**
     * One fragment per pager page, indexed by page position. TabAdapter hands out these same
     * instances, and the handler, the receiver and the uninstall logic all walk this list.
     */
    public final List<SoftwareManageFragment> fragments = new ArrayList<>();

    /**
     * Entry point for callers. Passing true opens the single-page mode; passing false shows all
     * four tabs.
     */
    public static void start(Context context, boolean onlyUnusedTab) {
        Intent intent = new Intent(context, SoftwareManageActivity.class);
        intent.putExtra("onlyUnusedTab", onlyUnusedTab);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView and before the fragments are created, since both read
        // onlyUnusedTab.
        readIntentExtras();
        setContentView(R.layout.activity_software_manage);

        initView();
        // From Android P on, the layout may extend into the display cutout along the short screen
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            WindowCutoutHelper.setLayoutInDisplayCutoutMode(windowParams,
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            getWindow().setAttributes(windowParams);
        }
        // Makes the status bar transparent and lets the content lay out full screen behind it.
        final Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setStatusBarColor(Color.TRANSPARENT);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The number of fragments must match TabAdapter.getCount: one in single mode, otherwise
        // four, the length of its titles array.
        if (onlyUnusedTab) {
            fragments.add(new SoftwareManageFragment());
        } else {
            fragments.add(new SoftwareManageFragment());
            fragments.add(new SoftwareManageFragment());
            fragments.add(new SoftwareManageFragment());
            fragments.add(new SoftwareManageFragment());
        }
        packageManager = getPackageManager();
        lastUsedPackages = queryRecentPackages();
        resources = getResources();
        tabAdapter = new TabAdapter(getSupportFragmentManager());
        pager.setAdapter(tabAdapter);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Each fragment keeps its own selection, so the bar is recomputed whenever paging
                // settles. For example, two selected apps on the new page show "Uninstall(2)";
                // none hides the bar.
                if (fragments.get(pager.getCurrentItem()).selectedItems.size() != 0) {
                    uninstallButton.setText(getString(R.string.uninstall) + "(" + fragments.get(pager.getCurrentItem()).selectedItems.size() + ")");
                    uninstallLayout.setVisibility(View.VISIBLE);
                } else {
                    uninstallLayout.setVisibility(View.GONE);
                }
            }
        });
        // With four pages, a limit of 3 keeps every other page alive from any position, so no
        // fragment loses its view or its selection while off screen.
        pager.setOffscreenPageLimit(3);

        // In single mode the tab strip stays unbound and unstyled; initView has already hidden it.
        if (!onlyUnusedTab) {
            tabs.setViewPager(pager);
            setupTabs();
        }
        initEmpty();

        startAnimationIfOnly();
        Log.d("homer", "MyInstalledReceiver:  it");
        // Listens for package add and remove broadcasts on the package data scheme. From Tiramisu
        // on, registration needs an explicit export flag. The receiver is unregistered in
        // onDestroy.
        installReceiver = new MyInstalledReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(installReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        }
        else {
            registerReceiver(installReceiver, intentFilter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_soft_f, menu);
        MenuItem gift = menu.findItem(R.id.ml_menu_gift);
        // The gift item is shown only when gifting is supported and not yet purchased. giftView is
        // inflated once, tied to the activity lifecycle and reused whenever the menu is recreated.
        if (GiftHelper.isSupported(this) && !GiftHelper.isPurchased()) {
            gift.setVisible(true);
            if (giftView == null) {
                View spinnerView = LayoutInflater.from(this).inflate(R.layout.layout_toolbar_gift_item, null);
                giftView = spinnerView.findViewById(R.id.iv_gift_cover);
                giftView.bindLifecycle(getLifecycle());
            }
            GiftHelper.attachGift(this, gift, giftView);
        } else {
            gift.setVisible(false);
        }


        return true;
    }

    @Override
    public void onDestroy() {
        // Clearing the field after unregistering keeps this branch from unregistering the same
        // receiver twice.
        if (installReceiver != null) {
            unregisterReceiver(installReceiver);
            installReceiver = null;
        }
        Log.d("homer", "MyInstalledReceiver:  unregisterReceiver it");

        GiftSwitchView gift = giftView;
        if (gift != null) {
            gift.release();
        }
        super.onDestroy();
        // Stops the background scan; the progress callbacks and onPostExecute are not delivered
        // after cancellation.
        if (scanTask != null) {
            scanTask.cancel(true);
        }
    }

    public GiftSwitchView giftView;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up item closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here is final: firstFocus is already false, so regaining focus later does not
        // start a new scan.
        if (scanTask != null) {
            scanTask.cancel(true);
        }
        if (cleanAnimView != null) {
            cleanAnimView.stopCooling();
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The scan is tied to the first window focus rather than onCreate, so it starts only once
        // the screen is visible.
        if (firstFocus) {
            firstFocus = false;
            startScan();
        }
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // Routes the toolbar navigation icon to onBackPressed instead of finishing directly.
        toolbar.setNavigationOnClickListener(v -> SoftwareManageActivity.this.onBackPressed());
        toolbar.setTitle(R.string.app_software_manage);
        tabs = findViewById(R.id.tabs);
        pager = findViewById(R.id.pagerFragmentTask);

        uninstallButton = findViewById(R.id.uninstall_btn);
        containerLayout = findViewById(R.id.layout_container1);
        uninstallLayout = findViewById(R.id.uninstall_layout);
        cleanAnimView = findViewById(R.id.lottie_clean_up);
        progressText = findViewById(R.id.progressBarText);
        progressLayout = findViewById(R.id.progressBar);
        progressBar = findViewById(R.id.animation_horizontal_progress);
        // The maximum of 100 matches the whole-number percentage the scan computes in
        // onProgressUpdate.
        progressBar.setMax(100);
        findViewById(R.id.uninstall_btn).setOnClickListener(this::onUninstallClick);
        progressText2 = findViewById(R.id.progressBarText2);
        animationRoot = findViewById(R.id.animation_root);
        // The empty listener makes the overlay clickable, so it takes taps that would otherwise
        // reach the views beneath it.
        animationRoot.setOnClickListener(SoftwareManageActivity::ignoreClick);
        ImageView backImage = findViewById(R.id.anim_back);
        backImage.setOnClickListener(v -> SoftwareManageActivity.this.finish());
        // In single mode the overlay with its progress bar and animation covers the page until the
        // handler hides it.
        if (onlyUnusedTab) {
            tabs.setVisibility(View.GONE);
            animationRoot.setVisibility(View.VISIBLE);

        }
    }
    @TargetApi(Build.VERSION_CODES.O)
    public static long getAppStorageSize(Context context,String packageName) {
        StorageStatsManager storageStatsManager =
                (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
        try {
            StorageStats storageStats = storageStatsManager.queryStatsForPackage(
                    StorageManager.UUID_DEFAULT,
                    packageName,
                    android.os.Process.myUserHandle());
            return storageStats.getCacheBytes() + storageStats.getDataBytes() + storageStats.getAppBytes();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @TargetApi(21)
    public static UsageStatsManager getUsageStatsManager(Context context) {
        return (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
    }
    public static void ignoreClick(View view) {
    }

    public static void doNothing(View view) {
    }

    private void initEmpty() {
    }

    /**
     * Showing takes effect at once; hiding starts a fade-out animation on the layout and then
     * marks it GONE.
     */
    public void showProgress(boolean show) {
        if (show) {
            progressLayout.setVisibility(View.VISIBLE);
            return;
        }

        Animation anim = AnimationUtils.loadAnimation(context,
                android.R.anim.fade_out);
        progressLayout.startAnimation(anim);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Called by the receiver; every page drops the package, whatever tab it belongs to.
     */
    public void notifyPackageRemoved(String packageName) {
        for (SoftwareManageFragment fragment : fragments) {
            fragment.removeApp(packageName);
        }
    }

    /**
     * Sets the translucent status flag first, then tints the status and navigation bars and the
     * framework action bar with the theme drawable.
     */
    public final void initStatusBarTint() {
        setTranslucentStatus(true);
        SystemBarTintManager statusBarHelper = new SystemBarTintManager(this);
        statusBarHelper.setStatusBarTintEnabled(true);
        statusBarHelper.setNavigationBarTintEnabled(true);
        statusBarHelper.setTintDrawable(ThemeDrawables.getThemeDrawable(this));
        getActionBar().setBackgroundDrawable(ThemeDrawables.getThemeDrawable(this));
    }

    @SuppressLint("StaticFieldLeak")
    public void startScan() {
        // Progress runs over twice the package count: one step per package in the info pass and
        // one per app in the sizing pass. With 50 packages the total is 100, so the first pass
        // ends at 50%.
        scanTask = new AsyncTask<Void, Integer, List<AppInfo>>() {
            public int progressCount = 0;

            @Override
            public List<AppInfo> doInBackground(Void... voids) {
                // 获取所有安装的应用
                List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
                List<AppInfo> appInfoList = new ArrayList<>();

                for (PackageInfo packageInfo : installedPackages) {
                    // 发布进度更新，显示当前进度
                    publishProgress(++progressCount, installedPackages.size() * 2);

                    AppInfo appInfo = new AppInfo();
                    // 获取应用的基本信息
                    appInfo.icon = packageInfo.applicationInfo.loadIcon(packageManager);
                    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                    int flags = applicationInfo.flags;
                    appInfo.uid = applicationInfo.uid;

                    // 判断是否是用户应用
                    if ((flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        appInfo.userApp = false;
                    } else {
                        appInfo.userApp = true;
                    }

                    // 判断应用是否安装在内部存储
                    if ((flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                        appInfo.inInternalStorage = false;
                    } else {
                        appInfo.inInternalStorage = true;
                    }

                    appInfo.name = applicationInfo.loadLabel(packageManager).toString();
                    appInfo.packageName = packageInfo.packageName;
                    appInfo.version = packageInfo.versionName;
                    appInfo.appLastUpdateTime = packageInfo.lastUpdateTime;
                    appInfoList.add(appInfo);

                    // 获取最后使用时间和启动次数
                    appInfo.lastTimeUsed = getLastTimeUsed(packageInfo.packageName);
                    appInfo.launchCount = getLaunchCount(packageInfo.packageName);
                }

                // The second pass continues the same progressCount, so the percentage moves from
                // 50% toward 100%.
                for (AppInfo appInfo : appInfoList) {
                    // 同步
                    synchronized (this) {
                        finishedCount++;
                        publishProgress(++progressCount, appInfoList.size() * 2);
                        // 获取应用的存储占用大小
                        appInfo.setAppSize(getAppStorageSize(context, appInfo.getPackageName()));
                        appInfo.setAppSizeText(FileSizeFormatter.format(getAppStorageSize(context, appInfo.getPackageName())));
                        // 检查是否完成扫描
                        if (finishedCount == appInfoList.size()) {
                            Message message = handler.obtainMessage();
                            message.obj = appInfoList;
                            handler.sendMessage(message);
                        }
                    }
                }

                // The same list reaches onPostExecute, which stores it in the activity's
                // appInfoList.
                return appInfoList;  // 返回最终的应用信息列表
            }

            @Override
            public void onPostExecute(List<AppInfo> appInfoList) {
                super.onPostExecute(appInfoList);
                SoftwareManageActivity.this.appInfoList = appInfoList;
            }

            @Override
            public void onProgressUpdate(Integer... values) {
                // 更新进度条
                if (onlyUnusedTab) {
                    progressText2.setText(getString(R.string.scanning_m_of_n) + " "
                            + ((values[0] * 100) / values[1]) + "%");
                } else {
                    progressText.setText(getString(R.string.scanning_m_of_n) + " "
                            + ((values[0] * 100) / values[1]) + "%");
                }
                if (onlyUnusedTab && progressBar != null) {
                    progressBar.setProgress((values[0] * 100) / values[1]);
                }
            }

            @Override
            public void onPreExecute() {
                // 显示进度条
                showProgress(true);
                if (onlyUnusedTab) {
                    progressText2.setText(R.string.scanning);
                } else {
                    progressText.setText(R.string.scanning);
                }
                super.onPreExecute();
            }
        }.execute();
    }
    @TargetApi(21)
    public final @NonNull Map<String, UsageRecord> loadUsageMap() {
        if (usageCache.isEmpty()) {
            long endTime = System.currentTimeMillis();

            // The window starts at half of the current epoch milliseconds; for example, an end of
            // 1,000,000 gives a begin of 500,000.
            long beginTime = endTime / 2;
            UsageStatsManager manager = getUsageStatsManager(getApplicationContext());
            List<UsageStats> list = manager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginTime, endTime);
            if (list == null) {
                return usageCache;
            }
            for (UsageStats st : list) {
                usageCache.put(st.getPackageName(), new UsageRecord(st.getLastTimeUsed(), readLaunchCount(st)));
            }
        }
        return usageCache;
    }

    /**
     * 通过反射读取 mLaunchCount；
     * 系统版本高于 Android O 或读取失败时返回 0。
     */
    public final int readLaunchCount(UsageStats st) {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                return 0;
            }
            Field field = st.getClass().getDeclaredField("mLaunchCount");
            field.setAccessible(true);
            // The cast unboxes the field's value; any failure, including a missing field, lands in
            // the catch and yields 0.
            return (Integer) field.get(st);
        } catch (Exception ignore) {
            return 0;
        }
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        // Without the extra, the full four-tab mode is used.
        onlyUnusedTab = intent.getBooleanExtra("onlyUnusedTab", false);
    }

    public final long getLastTimeUsed(String packageName) {
        UsageRecord rec = loadUsageMap().get(packageName);
        return rec == null ? 0 : rec.lastTimeUsed;
    }

    public final int getLaunchCount(String packageName) {
        UsageRecord rec = loadUsageMap().get(packageName);
        return rec == null ? 0 : rec.launchCount;
    }

    @TargetApi(21)
    public final List<String> queryRecentPackages() {
        // Collects the package name of every usage entry that falls in the short window before
        // now.
        List<String> result = new ArrayList<>();
        long end = System.currentTimeMillis();
        // Only usage from the last 2000 ms is counted; the list is empty when nothing was used in
        // that window.
        long begin = end - 2000;
        UsageStatsManager manager = getUsageStatsManager(this);
        List<UsageStats> list = manager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, begin, end);
        if (list != null && !list.isEmpty()) {
            for (UsageStats st : list) {
                result.add(st.getPackageName());
            }
            return result;
        }
        return result;
    }
    public final void onBackClick(View view) {
        onBackPressed();
    }

    public final void onUninstallClick(View view) {
        uninstallSelected();
    }

    public final void onCloseClick(View view) {
        finish();
    }

    public void closeActivity() {
        finish();
    }

    public void uninstallSelected() {
        // Acts on the page currently shown only; other pages' selections are left alone.
        if (fragments.get(pager.getCurrentItem()).selectedItems.size() == 0) {
            return;
        }
        // Starts one system uninstall request per selected app, so each app gets its own
        // confirmation.
        for (AppInfo app : fragments.get(pager.getCurrentItem()).selectedItems) {
            Intent oIntent = new Intent();
            oIntent.setAction(Intent.ACTION_VIEW);
            // This call replaces the action set just before, so the intent is sent as
            // ACTION_DELETE.
            oIntent.setAction(Intent.ACTION_DELETE);
            oIntent.addCategory(Intent.CATEGORY_DEFAULT);
            // The data URI is the package scheme plus the name, for example
            // "package:com.example.app".
            oIntent.setData(Uri.parse("package:" + app.getPackageName()));
            context.startActivity(oIntent);
        }

    }

    /**
     * The label always shows the count, and the bar is hidden when the count is 0.
     */
    public void updateUninstallButton(List<AppInfo> selectedItems) {
        uninstallButton.setText(getString(R.string.uninstall) + "(" + selectedItems.size() + ")");
        if (selectedItems.size() == 0) {
            uninstallLayout.setVisibility(View.GONE);
        } else {
            uninstallLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void startAnimationIfOnly() {
        if (onlyUnusedTab) {
            cleanAnimView.startCooling();
        }
    }

    /**
     * Converts the dp and sp sizes to pixels for the current density. For example, 8 dp at density
     * 2.0 becomes 16 px; the cast truncates any fraction.
     */
    public final void setupTabs() {
        DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
        tabs.setShouldExpand(true);
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, mDisplayMetrics));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, mDisplayMetrics));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, mDisplayMetrics));
        tabs.setIndicatorColor(Color.parseColor("#ffffff"));
        tabs.setSelectedTextColor(Color.parseColor("#ffffff"));
        tabs.setTabColor(Color.parseColor("#007de3"));
    }

    /**
     * Reacts to package broadcasts registered in onCreate and forwards removals to the fragments.
     */
    public class MyInstalledReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                String packgename = intent.getDataString();
            }
            //替换掉"package:" 得到包名
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)
                    && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                // The data string looks like "package:com.example.app"; stripping the prefix
                // leaves the bare package name.
                String packgename = intent.getDataString().replaceAll("package:", "");

                notifyPackageRemoved(packgename);
            }

        }
    }

    /**
     * Pages come from the shared fragments list; the four titles line up with the four fragments
     * built in full mode.
     */
    public class TabAdapter extends TabPagerAdapter {
        public final String[] titles;

        public TabAdapter(FragmentManager fm) {
            super(fm);
            titles = new String[]{getString(R.string.user_apps),
                    getString(R.string.not_use_recent),
                    getString(R.string.frequency),
                    getString(R.string.date)};
        }

        @Override
        public int getCount() {
            // A count of 1 in single mode matches the one fragment created in onCreate, so only
            // index 0 is ever requested.
            if (onlyUnusedTab) {
                return 1;
            } else {
                return titles.length;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int pos) {
            // Each fragment receives its page position and the mode flag as arguments before it is
            // registered and returned.
            Bundle bundle = new Bundle();
            bundle.putInt("position", pos);
            bundle.putBoolean("onlyUnusedTab", onlyUnusedTab);
            fragments.get(pos).setArguments(bundle);
            addFragment(fragments.get(pos));
            return fragments.get(pos);
        }
    }
}
