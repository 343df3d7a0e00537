/*
 * Entry screen that chooses the first fragment from preferences. While "first" reads 0, it shows
 * SettingPasscodeFirstTimeFragment for setting an initial passcode. Otherwise, "lock_mode"
 * (default 1) selects ToLockNumber for 0 or ToLockPattern for 1. The package name of a locked app
 * can arrive in the EXTRA_APP_NAME extra, and removeAppLock uses it to take that app off the lock
 * lists. The status bar is made translucent and tinted a fixed light blue.
 */
package com.fenvaro.tools.applock.activity;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.fragment.BaseFragment;
import com.fenvaro.tools.applock.fragment.SettingPasscodeFirstTimeFragment;
import com.fenvaro.tools.applock.fragment.ToLockNumber;
import com.fenvaro.tools.applock.fragment.ToLockPattern;

import appinfo.AppInfo;
import util.ApkInfo;
import util.AppDataSource;
import util.AppLockManager;
import util.PreferenceHelper;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import lock.LockHelper;

import java.util.List;

public class WelcomeAcativity extends FragmentActivity {
    public static UsageStatsManager usageStatsManager;
    public static List<AppInfo> appInfos;
    public static  List<Integer> selectedIndexes;
    /**
     * Intent key whose value is a package name, as LockActivityNumber passes its locked package
     * under it.
     */
    public final static String EXTRA_APP_NAME = "appName";
    public static Boolean defaultFlag = false;
    public FragmentTransaction fragmentTransaction;
    public FragmentManager fragmentManager;
    public AppDataSource appInfoHelper;
    public String packageName = null;

    public PreferenceHelper settings;
    public int lockMode;
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintColor(Color.rgb(86, 225, 255));
        tintManager.setStatusBarTintEnabled(true);
    }

    /**
     * Returns false and changes nothing when no package name was passed. Otherwise it unlocks the
     * package through AppLockManager, removes it from LockHelper's locked apps and returns true.
     */
    public boolean removeAppLock() {
        if (TextUtils.isEmpty(packageName))
            return false;

        AppLockManager appLockManager = new AppLockManager(this);
        appLockManager.unlock(packageName);
        LockHelper lockHelper = new LockHelper(this);
        lockHelper.removeLockedApp(packageName);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupStatusBar();
        setContentView(R.layout.welcome);
        ApkInfo.getInstance().register(this);
        settings = new PreferenceHelper(this);
        // With no stored value, mode 1, the pattern lock, is used.
        lockMode = settings.getInt("lock_mode", 1);
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        Intent intent = getIntent();
        packageName = intent.getStringExtra(EXTRA_APP_NAME);
        // A value of 0 for "first" means no passcode has been set up yet, so the first-time setup
        // fragment is shown instead of a lock chooser.
        if (settings.getInt("first")==0){
            SettingPasscodeFirstTimeFragment  fragment = new  SettingPasscodeFirstTimeFragment();
            fragmentTransaction.replace(R.id.welcome_content, fragment).commit();
        }else {
            // lock mode 0 is the number code, 1 the pattern
            BaseFragment fragment = null;
            if (lockMode == 0) {
                fragment = new ToLockNumber();
            } else if (lockMode == 1) {
                fragment = new ToLockPattern();
            }
            fragmentTransaction.replace(R.id.welcome_content, fragment).commit();
        }

    }

    @Override
    public void onStop() {
        // ApkInfo is notified before the superclass stop handling runs.
        ApkInfo.getInstance().notifyStopped();
        super.onStop();
    }
}
