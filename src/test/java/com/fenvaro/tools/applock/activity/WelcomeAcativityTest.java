/*
 * Opens WelcomeAcativity from the drawer (openFromDrawer) with different stored preferences. Each
 * test checks which fragment R.id.welcome_content shows and where unlocking leads. With "first"
 * unset the first-pattern setup appears; with "first" at 1 the pattern screen appears, or the PIN
 * keypad when lock_mode is 0. Success is read from the next started activity's class name,
 * compared with WelcomeLockActivity or ActivityJumper's constants. The fingerprint test registers
 * a key store provider and configures the fingerprint shadow. The forgot-passcode tests check
 * which dialog appears for a Google account or a stored email.
 */
package com.fenvaro.tools.applock.activity;

import static com.fenvaro.tools.applock.AppLockFromHome.draw;
import static com.fenvaro.tools.applock.AppLockFromHome.openFromDrawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.fragment.SettingPasscodeFirstTimeFragment;
import com.fenvaro.tools.applock.fragment.ToLockNumber;
import com.fenvaro.tools.applock.fragment.ToLockPattern;

import java.security.Provider;
import java.security.Security;
import java.time.Duration;

import dialog.EmailDialog;
import dialog.GmailAccountDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import util.PreferenceHelper;

/**
 * The lock area's entry screen as the drawer's app-lock entry opens it: the
 * first pattern, entering by pattern, PIN or fingerprint, forgotten passcode.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeAcativityTest {
    /**
     * Rebuilt in setUp on the application context for each test, and used both to seed state
     * before the activity opens and to read what it stored.
     */
    private PreferenceHelper prefs;

    @Before
    public void setUp() {
        prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        // Granted on the application for every test before any screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
    }

    private static Fragment shown(WelcomeAcativity activity) {
        // Read fresh on each call, since the content fragment can change.
        return activity.getFragmentManager().findFragmentById(R.id.welcome_content);
    }

    /**
     * Clicks each key view in the given order, as a user typing a PIN.
     */
    private static void type(WelcomeAcativity activity, int... keyIds) {
        for (int id : keyIds) {
            activity.findViewById(id).performClick();
        }
    }

    @Test
    public void firstVisitStoresThePatternDrawnTwiceAndOpensTheAppPicker() {
        WelcomeAcativity activity = openFromDrawer();
        assertTrue(shown(activity) instanceof SettingPasscodeFirstTimeFragment);

        draw(shown(activity).getView(), 1, 2, 3, 7);
        // One draw is not enough: "first" is still 0 until the same pattern is drawn again.
        assertEquals(0, prefs.getInt("first"));
        draw(shown(activity).getView(), 1, 2, 3, 7);

        // The second matching draw stores the pattern as its list string, sets "first" to 1 and
        // starts WelcomeLockActivity.
        assertEquals("[1, 2, 3, 7]", prefs.getString("passcode_pattern"));
        assertEquals(1, prefs.getInt("first"));
        assertEquals(WelcomeLockActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rightPatternOpensTheLockAreaWrongOneDoesNot() {
        prefs.putInt("first", 1);
        prefs.putString("passcode_pattern", "[1, 2, 3, 7]");
        WelcomeAcativity activity = openFromDrawer();
        assertTrue(shown(activity) instanceof ToLockPattern);

        draw(shown(activity).getView(), 1, 2, 3, 4);
        // A wrong pattern starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        draw(shown(activity).getView(), 1, 2, 3, 7);
        // The right pattern starts the activity named by ActivityJumper.APP_PICKER.
        assertEquals(navigation.ActivityJumper.APP_PICKER,
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pinModeOpensTheLockAreaWithTheRightPin() {
        prefs.putInt("first", 1);
        prefs.putInt("lock_mode", 0);
        prefs.putString("passcode_number", "[1, 2, 3, 4]");
        prefs.putBoolean("isFirstLockUt", true);
        WelcomeAcativity activity = openFromDrawer();
        assertTrue(shown(activity) instanceof ToLockNumber);

        // Keys 1 to 4 match the stored "[1, 2, 3, 4]", and the activity then starts
        // ActivityJumper.LOCKED_APPS.
        type(activity, R.id.tv_num1, R.id.tv_num2, R.id.tv_num3, R.id.tv_num4);
        assertEquals(navigation.ActivityJumper.LOCKED_APPS,
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEnrolledFingerprintOpensTheLockArea() {
        prefs.putInt("first", 1);
        prefs.putString("passcode_pattern", "[1, 2, 3, 7]");
        // the phone's key store, which the fingerprint round opens first
        Security.addProvider(new Provider("AndroidKeyStore", "1", "key store stand-in") {
            {
                // Maps the provider name "AndroidKeyStore" to the JDK's JKS key store, so looking
                // up a key store of that type works on the JVM. The provider is removed again once
                // the callback has run.
                put("KeyStore.AndroidKeyStore", "sun.security.provider.JavaKeyStore$JKS");
            }
        });
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        // Hardware present and one enrolled fingerprint.
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        WelcomeAcativity activity = openFromDrawer();
        // listening starts half a second after the screen shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        // authenticationSucceeds reports success to the pending authenticate call. Idling then
        // runs what the activity posts, ending in the APP_PICKER activity.
        fingerprints.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();
        // Removed here so later tests in the same JVM do not see the provider.
        Security.removeProvider("AndroidKeyStore");
        assertEquals(navigation.ActivityJumper.APP_PICKER,
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** #44: tapping a listed Google account composes a mail to it in a mail app. */
    @Test
    public void tappingAGoogleAccountComposesAMailToIt() {
        prefs.putInt("first", 1);
        prefs.putInt("lock_mode", 0);
        // A "com.google" account for the forgot-passcode dialog to list.
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("me@gmail.com", "com.google"));
        // Registers a mail app whose filter accepts ACTION_SENDTO with a mailto scheme in the
        // default category, so a compose intent resolves to it.
        ComponentName mailApp = new ComponentName("com.a.mail", "com.a.mail.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("mailto");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mailApp, filter);
        WelcomeAcativity activity = openFromDrawer();
        shown(activity).getView().findViewById(R.id.tv_forget).performClick();

        ListView accounts = ShadowDialog.getLatestDialog().findViewById(R.id.lv_gmailaccount);
        // performItemClick needs a row view; taking position 0's view from the adapter plays a tap
        // on the first account.
        accounts.performItemClick(accounts.getAdapter().getView(0, null, accounts), 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started intent is a mailto whose scheme-specific part is the tapped account's
        // address.
        assertEquals("mailto", started.getData().getScheme());
        assertEquals("me@gmail.com", started.getData().getSchemeSpecificPart());
    }

    @Test
    public void forgotPasscodeOffersTheGoogleAccountsThenTheStoredEmail() {
        prefs.putInt("first", 1);
        prefs.putInt("lock_mode", 0);
        AccountManager accounts = AccountManager.get(RuntimeEnvironment.getApplication());
        shadowOf(accounts).addAccount(new Account("me@gmail.com", "com.google"));
        WelcomeAcativity activity = openFromDrawer();
        View forgot = shown(activity).getView().findViewById(R.id.tv_forget);
        // On this PIN screen the forgot link is visible.
        assertEquals(View.VISIBLE, forgot.getVisibility());

        forgot.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no "email" stored, the link opens GmailAccountDialog listing the single account.
        assertTrue(dialog instanceof GmailAccountDialog);
        assertEquals(1, ((ListView) dialog.findViewById(R.id.lv_gmailaccount)).getAdapter().getCount());
        dialog.dismiss();

        prefs.putString("email", "me@gmail.com");
        forgot.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Once "email" is stored, the same link opens EmailDialog showing that address, and the
        // activity stays open.
        assertTrue(dialog instanceof EmailDialog);
        assertEquals("me@gmail.com", ((TextView) dialog.findViewById(R.id.email_address_text)).getText().toString());
        assertFalse(activity.isFinishing());
    }
}
