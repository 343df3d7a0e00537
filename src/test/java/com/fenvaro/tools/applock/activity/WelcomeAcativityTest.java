package com.fenvaro.tools.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.fragment.SettingPasscodeFirstTimeFragment;
import com.fenvaro.tools.applock.fragment.ToLockNumber;
import com.fenvaro.tools.applock.fragment.ToLockPattern;
import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

import dialog.EmailDialog;
import dialog.GmailAccountDialog;
import lock.LockHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import util.AppLockManager;
import util.PreferenceHelper;

/** J-applock-1/2/3: the lock area's entry screen: first setup, pattern unlock, removing one app's lock. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeAcativityTest {
    private PreferenceHelper prefs;

    @Before
    public void setUp() {
        prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
    }

    private WelcomeAcativity start(Intent intent) {
        WelcomeAcativity activity = Robolectric.buildActivity(WelcomeAcativity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Fragment shown(WelcomeAcativity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.welcome_content);
    }

    private static void draw(View root, int... cellIds) {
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
    public void firstVisitAsksForANewPattern() {
        assertTrue(shown(start(new Intent())) instanceof SettingPasscodeFirstTimeFragment);
    }

    @Test
    public void rightPatternOpensTheLockAreaWrongOneDoesNot() {
        prefs.putInt("first", 1);
        prefs.putString("passcode_pattern", "[1, 2, 3, 7]");
        WelcomeAcativity activity = start(new Intent());
        Fragment fragment = shown(activity);
        assertTrue(fragment instanceof ToLockPattern);

        draw(fragment.getView(), 1, 2, 3, 4);
        assertNull(shadowOf(activity).getNextStartedActivity());

        draw(fragment.getView(), 1, 2, 3, 7);
        assertEquals(navigation.ActivityJumper.APP_PICKER,
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pinModeShowsTheNumberPad() {
        prefs.putInt("first", 1);
        prefs.putInt("lock_mode", 0);
        assertTrue(shown(start(new Intent())) instanceof ToLockNumber);
    }

    @Test
    public void unlockingFromALockScreenRemovesThatAppsLock() {
        String pkg = "com.example.bank";
        new AppLockManager(RuntimeEnvironment.getApplication()).lock(pkg);
        new LockHelper(RuntimeEnvironment.getApplication()).addLockedApp(pkg);
        prefs.putInt("first", 1);
        prefs.putString("passcode_pattern", "[1, 2, 3, 7]");
        WelcomeAcativity activity = start(new Intent().putExtra(WelcomeAcativity.EXTRA_APP_NAME, pkg));

        draw(shown(activity).getView(), 1, 2, 3, 7);
        assertFalse(new AppLockManager(RuntimeEnvironment.getApplication()).isLocked(pkg));
        assertTrue(new LockHelper(RuntimeEnvironment.getApplication()).queryLockedPackages().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forgotPasscodeOffersTheGoogleAccountsThenTheStoredEmail() {
        prefs.putInt("first", 1);
        prefs.putInt("lock_mode", 0);
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        shadowOf(accounts).addAccount(new Account("me@gmail.com", "com.google"));
        WelcomeAcativity activity = start(new Intent());
        View forgot = shown(activity).getView().findViewById(R.id.tv_forget);
        assertEquals(View.VISIBLE, forgot.getVisibility());

        forgot.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GmailAccountDialog);
        assertEquals(1, ((ListView) dialog.findViewById(R.id.lv_gmailaccount)).getAdapter().getCount());
        dialog.dismiss();

        prefs.putString("email", "me@gmail.com");
        forgot.performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EmailDialog);
        assertEquals("me@gmail.com", ((TextView) dialog.findViewById(R.id.email_address_text)).getText().toString());
    }
}
