/*
 * Shows a full-screen lock over an app whose package name arrives in the "packname" extra. The
 * lock displays that app's name and icon and asks for the stored gesture pattern or a fingerprint.
 * onCreate reads the pattern, retry limit, vibration and visibility settings from preferences and
 * configures the gesture view. When fingerprints are enabled, it also starts listening for one
 * after a short delay. A correct pattern and a recognised fingerprint both end in goHomeAndUnlock,
 * which marks the package unlocked, records the access, broadcasts the package name within this
 * app and finishes. Back starts the home screen, the screen finishes itself in onStop, and
 * onDestroy sends an action to ObserverOpenApp.
 */
package com.fenvaro.tools.applock.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.service.ObserverOpenApp;
import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

import navigation.ActivityJumper;

import utils.AccessRecorder;
import app.activity.ActivityStack;
import util.AppDataSource;
import util.AppLockManager;
import util.PreferenceHelper;

import appinfo.AppInfo;

import java.util.List;

import fingerprint.FingerprintHelper;

public class LockActivity extends AppCompatActivity {
    public static final String TAG = "LockActivity";

    public String packageName;

    public LinearLayout lockLayout;
    public PreferenceHelper settings;
    public AccessRecorder accessRecorder;
    public AppLockManager lockHelper;

    public FingerprintHelper fingerprintManager;

    public String appName;
    public Drawable appIcon;

    /**
     * Wrong attempts allowed, one less than the "times" preference. With the default of 2 it is 1.
     */
    public int unmatchLimit;

    public ImageView appIconView;
    public TextView appNameView;

    public GestureLockViewGroup gestureLockView;

    public Toolbar toolbar;


    /**
     * A recognised finger unlocks exactly as a correct pattern does. Single mismatches and results
     * are ignored, and errors matter only from the fifth one on.
     */
    public FingerprintHelper.Callback fingerprintCallback = new FingerprintHelper.Callback() {

        @Override
        public void onSuccess() {
            unlockFromFingerprint(LockActivity.this);
        }

        @Override
        public void onFailure(int errorCounter) {
        }

        @Override
        public void onError(int errorCounter) {
            // From five errors on, listening is cancelled and a hint toast is shown. The pattern
            // stays usable.
            if (errorCounter >= 5) {
                getFingerprintManager(LockActivity.this).cancelAuthentication();
                Toast.makeText(getApplicationContext(), R.string.fingerprint_hint_error, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onResult(boolean match) {
        }
    };

    public static FingerprintHelper getFingerprintManager(LockActivity instance) {
        return instance.fingerprintManager;
    }

    /**
     * Lets the content draw under both system bars. The status bar is made translucent, the
     * translucent-navigation flag is cleared so the navigation color set below applies, and layout
     * flags extend the content behind both bars.
     */
    public static void makeStatusBarTransparent(Activity activity) {
        com.jaeger.library.StatusBarUtil.setTranslucent(activity, 0);
        Window window = activity.getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The window must draw the system bar backgrounds itself for setNavigationBarColor to take
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);

    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        makeStatusBarTransparent(this);

        setContentView(R.layout.lock_layout_open_app);
        // The screen is registered with ActivityStack, with LockActivity named as its target
        // class. onPause sets the class again, and onDestroy removes the screen.
        ActivityStack.getInstance().setTargetClass(LockActivity.class);
        ActivityStack.getInstance().addActivity(this);

        this.toolbar = findViewById(R.id.tl_base_lock);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);  //不要默认的标题
        // Toolbar clicks go to onToolbarMenuItemClick, which handles the remove action.
        toolbar.setOnMenuItemClickListener(item -> onToolbarMenuItemClick(item));


        appNameView = (TextView) findViewById(R.id.openappname);
        appIconView = (ImageView) findViewById(R.id.app_icon_lock);
        settings = new PreferenceHelper(getApplicationContext());
        // For example, a stored value of 3 allows 2 wrong patterns.
        unmatchLimit = settings.getInt("times", 2) - 1;
        lockLayout = (LinearLayout) findViewById(R.id.ly_lock);
        accessRecorder = new AccessRecorder(getApplicationContext());

        Intent intent = getIntent();
        // Without an intent, packageName stays null, and a correct pattern then does nothing.
        if (intent != null) {
            packageName = intent.getStringExtra("packname");
        } else {
            packageName = null;
        }

        loadAppInfo(packageName);

        lockHelper = new AppLockManager(this);

        gestureLockView = (GestureLockViewGroup) findViewById(R.id.id_gestureLockViewGroup);
        String pattern = settings.getString("passcode_pattern");
        // The stored pattern is a list string such as "[1, 2, 3]". Brackets and spaces are
        // stripped and the rest is split on commas, giving {1, 2, 3} as the cell answer. Each
        // piece has to parse as an integer.
        String[] pattern_temp = pattern.replace("[", "").replaceAll("]", "").replaceAll(" ", "").split(",");
        int[] defaultPattern = new int[pattern_temp.length];
        for (int i = 0; i < pattern_temp.length; i++) {
            defaultPattern[i] = Integer.parseInt(pattern_temp[i]);
        }
        gestureLockView.setStyle(1);
        gestureLockView.setAnswer(defaultPattern);
        gestureLockView.setUnMatchExceedBoundary(unmatchLimit);
        // Vibration defaults to on. Pattern visibility follows the invisiable_pattern preference.
        gestureLockView.setVibrator(settings.getBoolean("vibration", Boolean.TRUE));
        gestureLockView.setIfpattern(settings.getBoolean("invisiable_pattern"));
        gestureLockView.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {

            @Override
            public void onPatternChecked(boolean result, List<Integer> matches) {
                // Unlocking needs both a match and a known package. The listener does nothing for
                // finished patterns, selected cells or a reached try limit.
                if (result
                        && packageName != null) {
                    goHomeAndUnlock();
                }
            }

            @Override
            public void onPatternFinished(List<Integer> matches) {
            }

            @Override
            public void onCellSelected(int cellId) {
            }

            @Override
            public void onTryLimitReached() {
            }
        });

        initFingerprint();
    }

    /**
     * The remove action opens WelcomeAcativity with the locked package in the "appName" extra, but
     * only when a package is known. Returning false leaves the event open to further handling.
     */
    public final boolean onToolbarMenuItemClick(MenuItem item) {
        final int id = item.getItemId();
        if (id == R.id.action_remove) {
            if (!TextUtils.isEmpty(packageName)) {
                Intent i = new Intent(LockActivity.this, WelcomeAcativity.class);
                i.putExtra("appName", packageName);
                startActivity(i);
            }
        }
        return false;
    }

    public void hideAppInfoViews() {
        appIconView.setVisibility(View.GONE);
        appNameView.setVisibility(View.GONE);
    }

    /**
     * Message code for the deferred access record in goHomeAndUnlock.
     */
    private static final int HANDLER_CANCEL_LOCK = 1;

    public final void goHomeAndUnlock() {
        // Sets the animation pair for the switch to the home screen started below.
        overridePendingTransition(android.R.anim.fade_in, R.anim.activitydismiss);
        // The package is marked unlocked before anything else, so the state is already in place
        // when the broadcast and the access record follow.
        lockHelper.markUnlocked(packageName, LockActivity.class);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        // The handler is bound to the main looper. The runnable posted with zero delay sends a
        // message, and the callback for that message records the package. The record is therefore
        // written on a later loop pass, after this method and finish have returned.
        final Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                accessRecorder.record(packageName);
                return false;
            }

        });
        handler.postDelayed(new Runnable() {
            public void run() {
                Message message = new Message();
                message.what = HANDLER_CANCEL_LOCK;
                handler.sendMessage(message);
            }
        }, 0);
        // The broadcast carries the package name. setPackage limits delivery to this app's own
        // receivers.
        Intent intent0 = new Intent();
        intent0.setAction("cn.zzw.mobilesafe.tempstop");
        intent0.putExtra("packname", packageName);
        sendBroadcast(intent0.setPackage(getPackageName()));
        // Finishing last takes the lock screen off the stack after home has been started.
        finish();
    }

    public final void initFingerprint() {
        fingerprintManager = new FingerprintHelper(this);
        //指纹
        fingerprintManager.setCallback(fingerprintCallback);
        // Fingerprint is used by default. The fingerprint area is hidden when the preference is
        // off, the permission is missing, or the helper reports no usable sensor.
        boolean useFingerprint = settings.getBoolean("fingerprint", Boolean.TRUE);
        if (!useFingerprint || !ActivityJumper.hasPermission(this,
                Manifest.permission.USE_FINGERPRINT) || !fingerprintManager.isAvailable()) {
            //若该用户未开启指纹识别功能或无指纹设备或无指纹权限，隐藏指纹区块
            findViewById(R.id.ll_is_use_f).setVisibility(View.INVISIBLE);
        } else {
            // Listening starts 500 ms later on the main thread, once the screen has been set up.
            long delay = 500;
            new Handler().postDelayed(() -> startFingerprintListening(), delay);
        }
    }

    public static void unlockFromFingerprint(LockActivity instance) {
        instance.goHomeAndUnlock();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void applyTransparentStatus() {
        makeStatusBarTransparent(this);

    }

    /**
     * Any exception from starting authentication hides the fingerprint area, leaving only the
     * pattern.
     */
    public final void startFingerprintListening() {
        try {
            fingerprintManager.startAuthentication();
        } catch (Exception e) {
            //若开启指纹识别系统失败
            findViewById(R.id.ll_is_use_f).setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        // ObserverOpenApp receives the "change.old.app" action each time this screen is destroyed,
        // after an unlock and after leaving alike.
        Intent localIntent = new Intent(this, ObserverOpenApp.class);
        localIntent.setAction("change.old.app");
        startService(localIntent);
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
        // The null check covers a destroy that happens before initFingerprint created the helper.
        if (this.fingerprintManager != null) {
            fingerprintManager.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so back does not finish the screen here. Opening home stops the
        // screen, and onStop then finishes it.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addCategory(Intent.CATEGORY_MONKEY);
        this.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static UsageStatsManager getUsageStatsManager(Context context) {
        return (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the home screen first, then falls through to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Queries usage stats for the last 2000 ms and returns the package with the latest last-used
     * time. It returns null when the query gives nothing, which is the case without usage access.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final String getRecentForegroundPackage() {
        long ts = System.currentTimeMillis();
        UsageStatsManager usageStatsManager = getUsageStatsManager(getApplicationContext());
        List<UsageStats> usageStats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, ts - 2000, ts);
        String topPackageName = null;
        if (usageStats != null && !usageStats.isEmpty()) {
            UsageStats recentUsageStat = null;

            for (UsageStats usageStat : usageStats) {
                // A strict comparison keeps the first entry among equal times.
                if (recentUsageStat == null || recentUsageStat.getLastTimeUsed() < usageStat.getLastTimeUsed()) {
                    recentUsageStat = usageStat;
                }
            }
            topPackageName = recentUsageStat.getPackageName();
        }

        return topPackageName;
    }

    @SuppressWarnings("deprecation")
    public final String getTopActivityPackage() {
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo topTask = am.getRunningTasks(1).get(0);
        return topTask.topActivity.getPackageName();
    }

    @Override
    public void onPause() {
        // The target class is set again when the screen loses the foreground.
        ActivityStack.getInstance().setTargetClass(LockActivity.class);
        overridePendingTransition(android.R.anim.fade_in, R.anim.activitydismiss);
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lock_t, menu);
        return true;
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onResume() {
        Log.d("TDsdfa", "onResume");
        Rect rect = new Rect();
        Window window = getWindow();
        View contentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        contentView.getDrawingRect(rect);

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing whenever the screen is no longer visible means each later launch creates a
        // fresh instance and runs onCreate again.
        this.finish();
    }

    /**
     * Looks the package up in AppDataSource. Any exception is swallowed and handled like a missing
     * app, which shows the default logo and no name.
     */
    public void loadAppInfo(String pnm) {
        AppDataSource ds = new AppDataSource(this);
        AppInfo app = null;
        try {
            app = ds.getAppInfo(pnm);
        } catch (Exception e) {
        }
        if (app != null) {
            appName = app.getName();
            if (appNameView != null) {
                appNameView.setText(appName);
            }
            appIcon = app.getIcon();
            if (appIconView != null) {
                appIconView.setImageDrawable(appIcon);
            }
        } else {
            appIconView.setImageResource(R.drawable.logo);
        }
    }

}
