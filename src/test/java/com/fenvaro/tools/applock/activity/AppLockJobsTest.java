package com.fenvaro.tools.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.service.ObserverOpenApp;
import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

import java.util.function.BooleanSupplier;

import lock.LockHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;

import util.AppLockManager;
import util.PreferenceHelper;

/**
 * J-applock-4/5/6/7: picking apps to lock, the locked-app list, the guard that opens a lock
 * screen over a locked app, and the pattern and PIN lock screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockJobsTest {
    private static final String BANK = "com.example.bank";
    private static final String CHAT = "com.example.chat";
    private Context app;
    private AppLockManager locks;
    private PreferenceHelper prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locks = new AppLockManager(app);
        prefs = new PreferenceHelper(app);
        ShadowSettings.setCanDrawOverlays(true);
        install(BANK, "Bank");
        install(CHAT, "Chat");
    }

    private void install(String pkg, String label) {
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
    private void used(String pkg) {
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usm = shadowOf(app.getSystemService(UsageStatsManager.class));
        usm.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(pkg).setFirstTimeStamp(now - 60_000).setLastTimeStamp(now)
                .setLastTimeUsed(now - 1_000).build());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private static void draw(View root, int... cellIds) {
        layout(root);
        GestureLockViewGroup grid = root.findViewById(R.id.id_gestureLockViewGroup);
        long t = SystemClock.uptimeMillis();
        View first = grid.findViewById(cellIds[0]);
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx(first), cy(first), 0));
        for (int id : cellIds) {
            View cell = grid.findViewById(id);
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, cx(cell), cy(cell), 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float cx(View v) {
        return (v.getLeft() + v.getRight()) / 2f;
    }

    private static float cy(View v) {
        return (v.getTop() + v.getBottom()) / 2f;
    }

    @Test
    public void pickerLocksTheChosenAppsAndOpensTheLockedList() throws Exception {
        used(BANK);
        WelcomeLockActivity activity = Robolectric.buildActivity(WelcomeLockActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        activity.findViewById(R.id.ll_lock_w_ut).performClick();
        waitFor(() -> activity.isFinishing());

        assertTrue(locks.isLocked(BANK));
        assertTrue(locks.isLocked(CHAT));
        assertTrue(new LockHelper(app).queryLockedPackages().contains(BANK));
        assertEquals(LockInfoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickerWithoutUsageAccessLocksNothing() throws Exception {
        WelcomeLockActivity activity = Robolectric.buildActivity(WelcomeLockActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        activity.findViewById(R.id.ll_lock_w_ut).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(locks.isLocked(BANK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lockedListTogglesOneAppAndStartsTheGuard() throws Exception {
        locks.lock(BANK);
        new LockHelper(app).addLockedApp(BANK);
        LockInfoActivity activity = Robolectric.buildActivity(LockInfoActivity.class).setup().get();
        assertEquals(ObserverOpenApp.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        RecyclerView list = activity.findViewById(R.id.rv_info_l_ut);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        layout(activity.getWindow().getDecorView());

        // locked apps are listed first: row 1 is Chat
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(locks.isLocked(CHAT));
        assertTrue(new LockHelper(app).queryLockedPackages().contains(CHAT));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(locks.isLocked(BANK));
        assertFalse(new LockHelper(app).queryLockedPackages().contains(BANK));
    }

    @Test
    public void guardOpensThePatternLockScreenOverALockedApp() throws Exception {
        new LockHelper(app).addLockedApp(BANK);
        used(BANK);
        ServiceController<ObserverOpenApp> guard = Robolectric.buildService(ObserverOpenApp.class).create().startCommand(0, 1);
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        guard.destroy();

        assertNotNull(started[0]);
        assertEquals(LockActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(BANK, started[0].getStringExtra("packname"));
    }

    /** A lock screen the guard started for pkg, waiting up to 2 s; null if none. */
    private Intent lockScreenFor(String pkg) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && pkg.equals(next.getStringExtra("packname"))) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private void pressHomeKey() {
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeKeyLocksTheUnlockedAppAgainOnlyWithRelockOn() throws Exception {
        locks.lock(BANK);
        new LockHelper(app).addLockedApp(BANK);
        prefs.putString("passcode_pattern", "[1, 2, 3, 7]");
        used(BANK);
        ServiceController<ObserverOpenApp> guard = Robolectric.buildService(ObserverOpenApp.class).create().startCommand(0, 1);
        Intent lock = lockScreenFor(BANK);
        assertNotNull(lock);
        // the user draws the pattern; Bank stays open afterwards
        ActivityController<LockActivity> screen = Robolectric.buildActivity(LockActivity.class, lock).setup();
        draw(screen.get().getWindow().getDecorView(), 1, 2, 3, 7);
        assertTrue(screen.get().isFinishing());
        screen.destroy();
        assertNull(lockScreenFor(BANK));

        prefs.putBoolean("relock", false);
        pressHomeKey();
        assertNull(lockScreenFor(BANK));

        prefs.putBoolean("relock", true);
        pressHomeKey();
        Intent again = lockScreenFor(BANK);
        guard.destroy();
        assertNotNull(again);
        assertFalse(locks.isUnlocked(BANK));
    }

    @Test
    public void homeScreenRelocksUnlockedAppsUnlessAllowIsOn() throws Exception {
        String launcher = "com.example.launcher";
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = launcher;
        home.activityInfo.name = launcher + ".Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        locks.lock(BANK);
        locks.markUnlocked(BANK, LockActivity.class);
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usm = shadowOf(app.getSystemService(UsageStatsManager.class));
        usm.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(launcher).setFirstTimeStamp(now - 1_000).setLastTimeStamp(now)
                .setLastTimeUsed(now).build());
        ServiceController<ObserverOpenApp> guard = Robolectric.buildService(ObserverOpenApp.class).create();

        prefs.putBoolean("allow", true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertTrue(locks.isUnlocked(BANK));

        prefs.putBoolean("allow", false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        guard.destroy();
        assertFalse(locks.isUnlocked(BANK));
    }

    @Test
    public void patternLockScreenLetsTheRightPatternThrough() {
        locks.lock(BANK);
        prefs.putString("passcode_pattern", "[1, 2, 3, 7]");
        Intent intent = new Intent(app, LockActivity.class).putExtra("packname", BANK);
        LockActivity activity = Robolectric.buildActivity(LockActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        draw(root, 1, 2, 3, 4);
        assertFalse(activity.isFinishing());
        assertFalse(locks.isUnlocked(BANK));

        draw(root, 1, 2, 3, 7);
        assertTrue(activity.isFinishing());
        assertTrue(locks.isUnlocked(BANK));
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void pinLockScreenLetsTheRightPinThrough() {
        locks.lock(BANK);
        prefs.putString("passcode_number", "[1, 2, 3, 4]");
        Intent intent = new Intent(app, LockActivityNumber.class).putExtra("packname", BANK);
        LockActivityNumber activity = Robolectric.buildActivity(LockActivityNumber.class, intent).setup().get();
        int[] wrong = {R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num5};
        for (int id : wrong) {
            activity.findViewById(id).performClick();
        }
        // the dots clear 400 ms after a wrong code
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertFalse(activity.isFinishing());
        assertFalse(locks.isUnlocked(BANK));

        int[] right = {R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4};
        for (int id : right) {
            activity.findViewById(id).performClick();
        }
        assertTrue(activity.isFinishing());
        assertTrue(locks.isUnlocked(BANK));
    }
}
