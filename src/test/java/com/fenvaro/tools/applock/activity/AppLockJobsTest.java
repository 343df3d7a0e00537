/*
 * Drives the app-lock screens under Robolectric from the drawer entry onward, checking which apps
 * end up locked in both AppLockManager and LockHelper, which screens start, and how the
 * ObserverOpenApp guard reacts. Before each test, setUp installs two launcher apps and reports
 * overlay permission granted. The guard is reached either through the locked-app list or built
 * directly. Lock screens the guard starts are found among the started activities by their packname
 * extra, shown through show(), and destroyed after the test by endScreens. Preference keys such as
 * passcode_pattern, lock_mode, relock and allow select the behaviour each test checks.
 */
package com.fenvaro.tools.applock.activity;

import static com.fenvaro.tools.applock.AppLockFromHome.PATTERN;
import static com.fenvaro.tools.applock.AppLockFromHome.draw;
import static com.fenvaro.tools.applock.AppLockFromHome.guardStartedBy;
import static com.fenvaro.tools.applock.AppLockFromHome.install;
import static com.fenvaro.tools.applock.AppLockFromHome.next;
import static com.fenvaro.tools.applock.AppLockFromHome.openFromDrawer;
import static com.fenvaro.tools.applock.AppLockFromHome.openLockedList;
import static com.fenvaro.tools.applock.AppLockFromHome.used;
import static com.fenvaro.tools.applock.AppLockFromHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.service.ObserverOpenApp;

import lock.LockHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

import util.AppLockManager;
import util.PreferenceHelper;

/**
 * From the drawer's app-lock entry: picking apps to lock, the locked-app
 * list, the guard that opens a lock screen over a locked app, the pattern and PIN lock screens
 * and removing one app's lock from there; then the guard's relock rules.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockJobsTest {
    /**
     * These two packages are installed with launcher entries in setUp, so the lists under test are
     * expected to hold two rows.
     */
    private static final String BANK = "com.example.bank";
    private static final String CHAT = "com.example.chat";
    private Context app;
    /**
     * Lock state is checked both here and in LockHelper's locked-package list; the tests expect
     * the two to agree after every change.
     */
    private AppLockManager locks;
    private PreferenceHelper prefs;

    /** Lock screens shown; the system ends them once they finish (they keep the app's screen stack). */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Only screens that are not already destroyed are destroyed, so a test that destroyed its
     * screen itself does not lead to a second destroy on the same controller.
     */
    @After
    public void endScreens() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.destroy();
            }
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locks = new AppLockManager(app);
        prefs = new PreferenceHelper(app);
        // Every test runs with the draw-over-other-apps permission reported granted; none covers
        // the denied case.
        ShadowSettings.setCanDrawOverlays(true);
        install(BANK, "Bank");
        install(CHAT, "Chat");
    }

    /** The guard service as the locked-app list starts it (from the drawer), with Bank locked. */
    private ServiceController<ObserverOpenApp> guardFromTheLockedList() {
        // Bank is locked in both stores before the list opens. The returned controller is already
        // created, and callers start and destroy it.
        locks.lock(BANK);
        new LockHelper(app).addLockedApp(BANK);
        return guardStartedBy(openLockedList());
    }

    @Test
    public void pickerLocksTheChosenAppsAndOpensTheLockedList() throws Exception {
        // Recording use of Bank is how usage access appears granted to the picker; the test below
        // runs without it and locks nothing.
        used(BANK);
        // Unlike openLockedList, isFirstLockUt is left unset here, so the right pattern leads to
        // the picker rather than the locked-app list.
        prefs.putInt("first", 1);
        prefs.putString("passcode_pattern", "[1, 2, 3, 7]");
        WelcomeAcativity welcome = openFromDrawer();
        draw(welcome.getFragmentManager().findFragmentById(R.id.welcome_content).getView(), PATTERN);
        WelcomeLockActivity activity = next(welcome, WelcomeLockActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv);
        // waitFor polls for up to about 2 s (200 rounds of 10 ms, idling the main looper each
        // time); the assert after it fails if the two rows never arrive.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());

        // The lock button is expected to lock both listed apps, finish the picker and start the
        // locked-app list, which the asserts below check.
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
        // Built directly with no usage record, so usage access appears missing, yet the list still
        // fills with both apps.
        WelcomeLockActivity activity = Robolectric.buildActivity(WelcomeLockActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        activity.findViewById(R.id.ll_lock_w_ut).performClick();
        // Idling runs whatever the click posted; afterwards the picker must still be open with
        // nothing locked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(locks.isLocked(BANK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lockedListTogglesOneAppAndStartsTheGuard() throws Exception {
        locks.lock(BANK);
        new LockHelper(app).addLockedApp(BANK);
        LockInfoActivity activity = openLockedList();
        // Destroying the guard at once is enough here: the test only needs it to have been
        // started.
        guardStartedBy(activity).destroy();  // the list started the guard
        RecyclerView list = activity.findViewById(R.id.rv_info_l_ut);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Laying the decor view out at 720 by 1280 makes the RecyclerView bind its rows, so the
        // holders for positions 0 and 1 exist.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);

        // locked apps are listed first: row 1 is Chat
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(locks.isLocked(CHAT));
        assertTrue(new LockHelper(app).queryLockedPackages().contains(CHAT));
        // Row 0 is Bank, which was locked when the test began, so the same kind of tap now unlocks
        // it and drops it from LockHelper's list.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(locks.isLocked(BANK));
        assertFalse(new LockHelper(app).queryLockedPackages().contains(BANK));
    }

    @Test
    public void lockAllSwitchLocksEveryListedAppAndTheNextTapUnlocksThem() throws Exception {
        locks.lock(BANK);
        new LockHelper(app).addLockedApp(BANK);
        LockInfoActivity activity = openLockedList();
        RecyclerView list = activity.findViewById(R.id.rv_info_l_ut);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        ImageView lockAll = activity.findViewById(R.id.iv_lock_info_all_ut);
        TextView count = activity.findViewById(R.id.tv_number_l_ut);
        TextView label = activity.findViewById(R.id.tv_l_number_ut);

        // With one of the two apps locked, the switch starts on the off icon; one tap turns it on
        // and locks both apps in both stores.
        assertEquals(R.mipmap.home_button_turn_off, shadowOf(lockAll.getDrawable()).getCreatedFromResId());
        lockAll.performClick();
        assertEquals(R.mipmap.home_button_turn_on, shadowOf(lockAll.getDrawable()).getCreatedFromResId());
        assertTrue(locks.isLocked(BANK));
        assertTrue(locks.isLocked(CHAT));
        assertEquals(new HashSet<>(Arrays.asList(BANK, CHAT)), new HashSet<>(new LockHelper(app).queryLockedPackages()));
        // The count shows 2, and the label is ut_has_app_l formatted with that same number.
        assertEquals("2", count.getText().toString());
        assertEquals(activity.getString(R.string.ut_has_app_l, 2), label.getText().toString());

        // A second tap reverses everything: both apps unlocked, LockHelper's list empty, count and
        // label at 0.
        lockAll.performClick();
        assertFalse(locks.isLocked(BANK));
        assertFalse(locks.isLocked(CHAT));
        assertTrue(new LockHelper(app).queryLockedPackages().isEmpty());
        assertEquals("0", count.getText().toString());
        assertEquals(activity.getString(R.string.ut_has_app_l, 0), label.getText().toString());
    }

    @Test
    public void guardOpensThePatternLockScreenOverALockedAppAndTheRightPatternLetsItThrough() throws Exception {
        ServiceController<ObserverOpenApp> guard = guardFromTheLockedList();
        used(BANK);
        // startCommand(0, 1) passes flags 0 and start id 1. With Bank recorded as last used, the
        // guard is expected to start a lock screen whose packname is Bank.
        guard.startCommand(0, 1);
        Intent lock = lockScreenFor(BANK);
        guard.destroy();
        assertNotNull(lock);
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        LockActivity activity = show(LockActivity.class, lock).get();
        View root = activity.getWindow().getDecorView();

        // Cells 1, 2, 3, 4 differ from PATTERN {1, 2, 3, 7} only in the last cell, so the screen
        // must stay open and Bank must stay locked.
        draw(root, 1, 2, 3, 4);
        assertFalse(activity.isFinishing());
        assertFalse(locks.isUnlocked(BANK));

        // The right pattern finishes the screen, marks Bank unlocked and starts an intent with the
        // home category.
        draw(root, PATTERN);
        assertTrue(activity.isFinishing());
        assertTrue(locks.isUnlocked(BANK));
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void inPinModeTheGuardOpensThePinLockScreenAndTheRightPinLetsTheAppThrough() throws Exception {
        ServiceController<ObserverOpenApp> guard = guardFromTheLockedList();
        // These preferences are set before startCommand: lock_mode 0 selects the PIN screen, and
        // the PIN is stored in the same list form as the pattern.
        prefs.putInt("lock_mode", 0);
        prefs.putString("passcode_number", "[1, 2, 3, 4]");
        used(BANK);
        guard.startCommand(0, 1);
        Intent lock = lockScreenFor(BANK);
        guard.destroy();
        assertNotNull(lock);
        assertEquals(LockActivityNumber.class.getName(), lock.getComponent().getClassName());
        LockActivityNumber activity = show(LockActivityNumber.class, lock).get();
        // The presses 1, 2, 3, 5 differ from the stored 1, 2, 3, 4 only in the last digit.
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
        // No idling comes first: the screen is expected to finish within the fourth click of the
        // right code.
        assertTrue(activity.isFinishing());
        assertTrue(locks.isUnlocked(BANK));
    }

    @Test
    public void removingALockFromTheLockScreenMenuTakesThePatternFirst() throws Exception {
        ServiceController<ObserverOpenApp> guard = guardFromTheLockedList();
        used(BANK);
        guard.startCommand(0, 1);
        Intent lock = lockScreenFor(BANK);
        guard.destroy();
        LockActivity screen = show(LockActivity.class, lock).get();
        // Main-looper tasks posted while the screen came up are run before its menu item is used.
        shadowOf(Looper.getMainLooper()).idle();

        // The remove action opens the welcome screen first, and Bank stays locked until the
        // pattern is drawn there. After that, Bank leaves both stores and the welcome screen
        // finishes.
        screen.toolbar.getMenu().performIdentifierAction(R.id.action_remove, 0);
        WelcomeAcativity welcome = next(screen, WelcomeAcativity.class);
        assertTrue(locks.isLocked(BANK));
        draw(welcome.getFragmentManager().findFragmentById(R.id.welcome_content).getView(), PATTERN);

        assertFalse(locks.isLocked(BANK));
        assertTrue(new LockHelper(app).queryLockedPackages().isEmpty());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void aClosedLockScreenTellsTheGuard() {
        // Only a stored pattern is needed. The lock screen is created and destroyed with no guard
        // running, and its teardown is expected to start ObserverOpenApp with the change.old.app
        // action.
        prefs.putString("passcode_pattern", "[1, 2, 3, 7]");
        Intent lock = new Intent(app, LockActivity.class).putExtra("packname", BANK);
        Robolectric.buildActivity(LockActivity.class, lock).setup().destroy();
        Intent told = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(told);
        assertEquals(ObserverOpenApp.class.getName(), told.getComponent().getClassName());
        assertEquals("change.old.app", told.getAction());
    }

    @Test
    public void belowAndroid13OnlyTheAppsOwnSignaturePermissionReachesTheTemporaryStop() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is 32 only while the guard is created and started; the finally block restores it
        // so that a failure cannot leave 32 in place for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        ServiceController<ObserverOpenApp> guard;
        try {
            guard = Robolectric.buildService(ObserverOpenApp.class).create().startCommand(0, 1);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        String permission = null;
        // Every receiver registered with the application is scanned for the tempstop action and
        // its broadcast permission is kept. If several match, the last one wins; null means none
        // was registered.
        for (ShadowApplication.Wrapper receiver : shadowOf((Application) app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction("cn.zzw.mobilesafe.tempstop")) {
                permission = receiver.broadcastPermission;
            }
        }
        guard.destroy();
        // the manifest declares it with protectionLevel="signature"
        assertEquals(app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", permission);
    }

    /** A lock screen the guard started for pkg, waiting up to 2 s; null if none. */
    private Intent lockScreenFor(String pkg) throws InterruptedException {
        // A one-element array lets the lambda store its result, because Java lambdas can only
        // capture effectively final locals.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            // Each poll drains every started activity and keeps the last one whose packname is
            // pkg, skipping intents without a component. Drained intents are gone, so a later call
            // sees only new starts.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && pkg.equals(next.getStringExtra("packname"))) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Shows the lock screen the guard asked for. The guard may ask again before the screen is up;
     * with singleTop those requests land on the same screen, so they are dropped here.
     */
    private <T extends android.app.Activity> ActivityController<T> show(Class<T> cls, Intent lock) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, lock).setup();
        // The controller is recorded so that endScreens destroys it if the test does not.
        screens.add(screen);
        // Draining the started activities here means a later lockScreenFor sees only requests made
        // after this screen is up.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // an earlier request for the same screen
        }
        return screen;
    }

    private void pressHomeKey() {
        // This is the broadcast Android sends on the home key, with reason homekey; idling lets
        // registered receivers handle it.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeKeyLocksTheUnlockedAppAgainOnlyWithRelockOn() throws Exception {
        locks.lock(BANK);
        new LockHelper(app).addLockedApp(BANK);
        prefs.putString("passcode_pattern", "[1, 2, 3, 7]");
        used(BANK);
        // Here the guard is built and started directly rather than through the list. The stored
        // pattern 1, 2, 3, 7 is the one drawn below.
        ServiceController<ObserverOpenApp> guard = Robolectric.buildService(ObserverOpenApp.class).create().startCommand(0, 1);
        Intent lock = lockScreenFor(BANK);
        assertNotNull(lock);
        // the user draws the pattern; Bank stays open afterwards
        ActivityController<LockActivity> screen = show(LockActivity.class, lock);
        draw(screen.get().getWindow().getDecorView(), 1, 2, 3, 7);
        assertTrue(screen.get().isFinishing());
        screen.destroy();
        // Once the screen is destroyed, no new lock screen may appear for Bank during the roughly
        // 2 s wait, even though Bank is still the last used app.
        assertNull(lockScreenFor(BANK));

        // With relock off, the home key leaves Bank unlocked and no lock screen starts.
        prefs.putBoolean("relock", false);
        pressHomeKey();
        assertNull(lockScreenFor(BANK));

        // With relock on, the same key press is expected to clear Bank's unlocked state and make
        // the running guard start a new lock screen.
        prefs.putBoolean("relock", true);
        pressHomeKey();
        Intent again = lockScreenFor(BANK);
        guard.destroy();
        assertNotNull(again);
        assertFalse(locks.isUnlocked(BANK));
    }

    @Test
    public void aStoppedGuardNoLongerRelocksOnTheHomeKey() {
        locks.lock(BANK);
        locks.markUnlocked(BANK, LockActivity.class);
        // Bank is marked unlocked through LockActivity, and the guard is created and destroyed at
        // once; after that, the home key is expected to change nothing.
        Robolectric.buildService(ObserverOpenApp.class).create().destroy();

        pressHomeKey();
        assertTrue(locks.isUnlocked(BANK));
    }

    @Test
    public void homeScreenRelocksUnlockedAppsUnlessAllowIsOn() throws Exception {
        String launcher = "com.example.launcher";
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.packageName = launcher;
        home.activityInfo.name = launcher + ".Home";
        // A launcher is registered for the home category and recorded as the latest used app at
        // INTERVAL_BEST, so the app in front reads as the home screen.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), home);
        locks.lock(BANK);
        locks.markUnlocked(BANK, LockActivity.class);
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usm = shadowOf(app.getSystemService(UsageStatsManager.class));
        usm.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(launcher).setFirstTimeStamp(now - 1_000).setLastTimeStamp(now)
                .setLastTimeUsed(now).build());
        // The guard is only created and is never sent a command; the test expects it to check on
        // its own as main-looper time advances.
        ServiceController<ObserverOpenApp> guard = Robolectric.buildService(ObserverOpenApp.class).create();

        prefs.putBoolean("allow", true);
        // With allow on, 1.5 s of looper time passes and Bank stays unlocked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertTrue(locks.isUnlocked(BANK));

        prefs.putBoolean("allow", false);
        // With allow off, another 1.5 s is expected to be enough for the guard to relock Bank.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        guard.destroy();
        assertFalse(locks.isUnlocked(BANK));
    }
}
