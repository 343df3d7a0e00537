/*
 * Keeps per-app lock flags in one preferences file keyed by package name, and a second file of
 * packages the user has opened through a lock screen. lock, unlock and lockAll write the flags.
 * saveLockedApps copies every true flag except the "Common" key into the LockHelper, while
 * unlockAll and clearLockedApps take their package list from the helper. markUnlocked, isUnlocked
 * and clearUnlocked manage the second file, where only the presence of a key counts.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import lock.LockHelper;

/**
 * Which apps are locked (and the lock-all flag under "Common"), and which locked apps the user
 * has just opened through the lock screen.
 */
public class AppLockManager {
    private final Context context;
    private final SharedPreferences locks;
    private final SharedPreferences unlocked;

    public AppLockManager(Context context) {
        this.context = context.getApplicationContext();
        locks = context.getSharedPreferences("app_lock_state", Context.MODE_PRIVATE);
        unlocked = context.getSharedPreferences("app_lock_unlocked", Context.MODE_PRIVATE);
    }

    public void lock(String packageName) {
        locks.edit().putBoolean(packageName, true).apply();
    }

    public void unlock(String packageName) {
        // Stores false rather than removing the key; isLocked reads false and a missing key the
        // same, and saveLockedApps skips both.
        locks.edit().putBoolean(packageName, false).apply();
    }

    public boolean isLocked(String packageName) {
        return getLockState(packageName, false);
    }

    public boolean getLockState(String packageName, boolean defaultValue) {
        // A null package is never locked, whatever the default.
        return packageName != null && locks.getBoolean(packageName, defaultValue);
    }

    /**
     * Locks every app that has a launcher entry, except this one.
     */
    public void lockAll(LockHelper helper) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SharedPreferences.Editor editor = locks.edit();
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            // A package with several launcher activities is written more than once to the same
            // key, and the batch is saved with one apply.
            if (!packageName.equals(context.getPackageName())) {
                editor.putBoolean(packageName, true);
            }
        }
        editor.apply();
    }

    public void unlockAll(LockHelper helper) {
        SharedPreferences.Editor editor = locks.edit();
        for (String packageName : helper.queryLockedPackages()) {
            // Removes only the packages the helper lists, so a flag that was never copied to the
            // helper stays.
            editor.remove(packageName);
        }
        editor.apply();
    }

    public void saveLockedApps(LockHelper helper) {
        for (Map.Entry<String, ?> entry : locks.getAll().entrySet()) {
            // Only values that are exactly Boolean true count, and "Common" is the lock-all flag,
            // not a package.
            if (!"Common".equals(entry.getKey()) && Boolean.TRUE.equals(entry.getValue())) {
                helper.addLockedApp(entry.getKey());
            }
        }
    }

    public void clearLockedApps(LockHelper helper) {
        for (String packageName : helper.queryLockedPackages()) {
            // Clears the helper's records only; the flags in the preferences file are untouched.
            helper.removeLockedApp(packageName);
        }
    }

    /**
     * Records that the locked app was opened through the given lock screen.
     */
    public void markUnlocked(String packageName, Class<?> lockScreen) {
        unlocked.edit().putString(packageName, lockScreen.getName()).apply();
    }

    public boolean isUnlocked(String packageName) {
        // Presence alone counts; the stored lock screen class name is not compared.
        return packageName != null && unlocked.contains(packageName);
    }

    /**
     * Forgets one app's unlock, or every unlock when packageName is null.
     */
    public void clearUnlocked(String packageName) {
        if (packageName == null) {
            unlocked.edit().clear().apply();
        } else {
            unlocked.edit().remove(packageName).apply();
        }
    }
}
