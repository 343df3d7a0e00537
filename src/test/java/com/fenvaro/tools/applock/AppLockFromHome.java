package com.fenvaro.tools.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenvaro.tools.applock.activity.LockInfoActivity;
import com.fenvaro.tools.applock.activity.WelcomeAcativity;
import com.fenvaro.tools.applock.service.ObserverOpenApp;
import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

import java.util.function.BooleanSupplier;

import filemanager.tools.fenvaro.net.filemanager.FmTestSupport;
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowUsageStatsManager;

import util.PreferenceHelper;

/**
 * The app lock as its user reaches it (LaunchActivity, the home screen, the drawer's app-lock
 * entry), and the gestures its screens take: a pattern drawn on the grid, apps installed and used.
 */
public final class AppLockFromHome {
    /** The pattern the lock area is set up with in {@link #openLockedList()}. */
    public static final int[] PATTERN = {1, 2, 3, 7};

    private AppLockFromHome() {
    }

    /** LaunchActivity -> home -> drawer "app lock": the lock area's entry screen. */
    public static WelcomeAcativity openFromDrawer() {
        MainActivity main = FmTestSupport.INSTANCE.startHome();
        FmTestSupport.INSTANCE.openDrawerItem(main, filemanager.tools.fenvaro.net.filemanager.R.id.ll_menu_item3);
        return next(main, WelcomeAcativity.class);
    }

    /** A returning user (pattern set, apps already picked) enters by pattern: the locked-app list. */
    public static LockInfoActivity openLockedList() {
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        prefs.putInt("first", 1);
        prefs.putString("passcode_pattern", "[1, 2, 3, 7]");
        prefs.putBoolean("isFirstLockUt", true);
        WelcomeAcativity welcome = openFromDrawer();
        draw(welcome.getFragmentManager().findFragmentById(R.id.welcome_content).getView(), PATTERN);
        return next(welcome, LockInfoActivity.class);
    }

    /** The guard service that the locked-app list started, created as the system creates it. */
    public static ServiceController<ObserverOpenApp> guardStartedBy(LockInfoActivity list) {
        Intent service;
        while ((service = shadowOf(list).getNextStartedService()) != null) {
            if (ObserverOpenApp.class.getName().equals(service.getComponent().getClassName())) {
                return Robolectric.buildService(ObserverOpenApp.class, service).create();
            }
        }
        throw new AssertionError("the guard was not started");
    }

    /** Builds the activity that was started last, after checking that it is a cls. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    /** Lays root out on a phone screen and draws the pattern through cellIds on its grid. */
    public static void draw(View root, int... cellIds) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        GestureLockViewGroup grid = root.findViewById(R.id.id_gestureLockViewGroup);
        long t = SystemClock.uptimeMillis();
        View first = grid.findViewById(cellIds[0]);
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx(first), cy(first), 0));
        for (int id : cellIds) {
            View cell = grid.findViewById(id);
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, cx(cell), cy(cell), 0));
        }
        View last = grid.findViewById(cellIds[cellIds.length - 1]);
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cx(last), cy(last), 0));
        idle();
    }

    private static float cx(View v) {
        return (v.getLeft() + v.getRight()) / 2f;
    }

    private static float cy(View v) {
        return (v.getTop() + v.getBottom()) / 2f;
    }

    /** An app with a launcher entry, as the lock lists show them. */
    public static void install(String pkg, String label) {
        Context app = RuntimeEnvironment.getApplication();
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.name = label;
        ai.nonLocalizedLabel = label;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.versionName = "1";
        pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = ai;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    /** Usage stats show pkg as the app last used (also how the screens see usage access granted). */
    public static void used(String pkg) {
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usm = shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager.class));
        usm.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(pkg).setFirstTimeStamp(now - 60_000).setLastTimeStamp(now)
                .setLastTimeUsed(now - 1_000).build());
    }
}
