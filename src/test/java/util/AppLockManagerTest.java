/*
 * Robolectric tests of AppLockManager with a LockHelper store on the same Application. setUp
 * registers two launcher activities, "com.a.mail" and "com.b.bank", so lock-all has apps to act
 * on. One test checks that lock all plus save fills the store and broadcasts
 * LockHelper.ACTION_CHANGED, and that unlock all plus clear empties it. The other checks that a
 * per-visit unlock lasts until clearUnlocked.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Arrays;
import java.util.HashSet;

import lock.LockHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lock store's rules: lock all / save / unlock all, per-visit unlocks, change broadcast. */
@RunWith(RobolectricTestRunner.class)
public class AppLockManagerTest {
    private Application app;
    private AppLockManager locks;
    private LockHelper store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        for (String pkg : new String[]{"com.a.mail", "com.b.bank"}) {
            ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
            // Each activity gets a MAIN plus LAUNCHER filter so that it answers a query for
            // launcher activities.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        }
        locks = new AppLockManager(app);
        store = new LockHelper(app);
    }

    @Test
    public void lockAllThenSaveFillsTheGuardListAndUnlockAllEmptiesIt() throws Exception {
        locks.lock("Common");
        locks.lockAll(store);
        locks.saveLockedApps(store);
        // Both sides are compared as sets, so the order of the store's list does not matter.
        assertEquals(new HashSet<>(Arrays.asList("com.a.mail", "com.b.bank")), new HashSet<>(store.queryLockedPackages()));
        // The shadow application records sent broadcasts, so the change broadcast can be checked
        // after the call.
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> LockHelper.ACTION_CHANGED.equals(i.getAction())));

        locks.unlock("Common");
        locks.unlockAll(store);
        locks.clearLockedApps(store);
        assertFalse(locks.isLocked("com.a.mail"));
        assertTrue(store.queryLockedPackages().isEmpty());
    }

    @Test
    public void unlockLastsUntilCleared() {
        locks.lock("com.b.bank");
        assertFalse(locks.isUnlocked("com.b.bank"));
        // After markUnlocked the package counts as unlocked while still locked.
        locks.markUnlocked("com.b.bank", Object.class);
        assertTrue(locks.isUnlocked("com.b.bank"));
        // clearUnlocked(null) drops the unlock, but the package stays locked.
        locks.clearUnlocked(null);
        assertFalse(locks.isUnlocked("com.b.bank"));
        assertTrue(locks.isLocked("com.b.bank"));
        // A null package reads as not locked rather than throwing.
        assertFalse(locks.isLocked(null));
    }
}
