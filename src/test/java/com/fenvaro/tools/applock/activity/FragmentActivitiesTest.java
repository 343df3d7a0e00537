/*
 * Drives the settings, captured-photo and about screens that FragmentActivities hosts. The tests
 * reach these screens in two ways: directly through the "tag" extra (open), or through the
 * locked-app list's toolbar menu (fromTheLockedList, built on AppLockFromHome's openLockedList and
 * next). Each test looks up the fragment in the R.id.fragments container through shown and clicks
 * rows in its view. It then checks the stored preferences, the permission requests the activity's
 * shadow recorded, or the next started activity. For camera and overlay requests, the test grants
 * or denies the permission on the shadow and then calls onRequestPermissionsResult itself.
 */
package com.fenvaro.tools.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.fragment.AboutFragment;

import fingerprint.SettingsLauncher;

import java.io.File;
import java.io.FileOutputStream;

import static com.fenvaro.tools.applock.AppLockFromHome.next;
import static com.fenvaro.tools.applock.AppLockFromHome.openLockedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import util.PreferenceHelper;

/**
 * The settings switches, the intruder photos and the about page, each opened from
 * the locked-app list's menu (drawer -> app lock -> pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentActivitiesTest {

    private FragmentActivities open(String tag) {
        // The "tag" extra selects the screen, and setup runs create, start and resume; idling the
        // main looper afterwards runs whatever that posted before the activity is handed back.
        FragmentActivities activity = Robolectric.buildActivity(FragmentActivities.class,
                new Intent().putExtra("tag", tag)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The locked-app list's menu entry menuId, and the screen it opens. */
    private FragmentActivities fromTheLockedList(int menuId) {
        LockInfoActivity list = openLockedList();
        // The menu item is fired by its id without opening the menu; flags 0 asks for no special
        // handling. next then yields the FragmentActivities this started.
        list.toolbar.getMenu().performIdentifierAction(menuId, 0);
        return next(list, FragmentActivities.class);
    }

    private Fragment shown(FragmentActivities activity) {
        // Looked up on every call, so a test always gets the fragment the container holds at that
        // moment.
        return activity.getFragmentManager().findFragmentById(R.id.fragments);
    }

    @Test
    public void settingSwitchesFlipTheirPreference() {
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        FragmentActivities activity = fromTheLockedList(R.id.action_setting);
        // Unset, vibration and relock are on (the lock screens and the guard read them so): the
        // first tap turns each off, the next one on again.
        shown(activity).getView().findViewById(R.id.ly_vibration).performClick();
        // Reading with a default of true means this only passes if false was really written.
        assertFalse(prefs.getBoolean("vibration", true));
        shown(activity).getView().findViewById(R.id.ly_relock).performClick();
        assertFalse(prefs.getBoolean("relock", true));
        shown(activity).getView().findViewById(R.id.ly_relock).performClick();
        // The default is now false, so true proves the second tap wrote true again rather than
        // clearing the key.
        assertTrue(prefs.getBoolean("relock", false));
        // A switch that is off when unset goes on with the first tap.
        shown(activity).getView().findViewById(R.id.ly_invisiable_pattern).performClick();
        assertTrue(prefs.getBoolean("invisiable_pattern"));
        // Without a fingerprint sensor the fingerprint switch sends the user to the system settings.
        shadowOf(activity).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shown(activity).getView().findViewById(R.id.ly_lock_finger_set).performClick();
        // No fingerprint hardware is configured for this test. Even with the permission granted,
        // the tap therefore starts SettingsLauncher.SETTINGS_ACTION and leaves "fingerprint"
        // false.
        assertEquals(SettingsLauncher.SETTINGS_ACTION, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(prefs.getBoolean("fingerprint", false));
    }

    @Test
    public void pinModeIsTakenOnTheFirstTapOfAFreshInstall() {
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        FragmentActivities activity = fromTheLockedList(R.id.action_setting);
        shown(activity).getView().findViewById(R.id.mode_number).performClick();
        // lock_mode is read against the opposite default each time: 0 after the number mode, 1
        // after the pattern mode. Both values must therefore really be written.
        assertEquals(0, prefs.getInt("lock_mode", 1));
        shown(activity).getView().findViewById(R.id.mode_pattern).performClick();
        assertEquals(1, prefs.getInt("lock_mode", 0));
    }

    @Test
    public void captureIntrudersFromTheSettingsGoesOnOnceTheCameraIsAllowed() {
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        FragmentActivities activity = fromTheLockedList(R.id.action_setting);
        // Kept before the click, so its background can be checked once the permission result has
        // been handled.
        View captureSwitch = shown(activity).getView().findViewById(R.id.iv_capture_intruders);
        shown(activity).getView().findViewById(R.id.ry_cap).performClick();
        // The row's click only records a camera request under REQUEST_CAMERA_PERMISSION. The grant
        // and the result delivery below play the user's answer.
        assertEquals(FragmentActivities.REQUEST_CAMERA_PERMISSION,
                shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(FragmentActivities.REQUEST_CAMERA_PERMISSION,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(prefs.getBoolean("captured_intruders"));
        // getCreatedFromResId tells which drawable resource the background came from, here the
        // "on" mipmap.
        assertEquals(R.mipmap.home_button_turn_on, shadowOf(captureSwitch.getBackground()).getCreatedFromResId());
    }

    @Test
    public void capturedPhotosAreListedAndAboutOpens() throws Exception {
        // Two one-byte .jpg files go into the app's external "image" files directory; the captured
        // screen must count and list exactly these two.
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("image");
        dir.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(1);
            }
        }
        LockInfoActivity list = openLockedList();
        list.toolbar.getMenu().performIdentifierAction(R.id.action_captured, 0);
        FragmentActivities activity = next(list, FragmentActivities.class);
        // Real sleeps give any background work time to finish, and idling runs what it posts back
        // to the main looper. The 20 rounds allow 1 s of real time and 10 s of looper time.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        // The count label and the list adapter must both show the two files.
        TextView count = shown(activity).getView().findViewById(R.id.photo_count);
        assertEquals("2", count.getText().toString());
        assertEquals(2, ((ListView) shown(activity).getView().findViewById(R.id.lv_pic)).getAdapter().getCount());

        // The same list opens the about page; next returns the newly started FragmentActivities,
        // whose container must hold an AboutFragment.
        list.toolbar.getMenu().performIdentifierAction(R.id.action_about, 0);
        assertTrue(shown(next(list, FragmentActivities.class)) instanceof AboutFragment);
    }

    @Test
    public void captureSwitchNeedsTheCameraAndGoesOffWithoutIt() throws Exception {
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        // The "captured" tag opens the photo screen without the list. The 10 rounds below allow
        // 0.5 s of real time and 5 s of looper time.
        FragmentActivities activity = open("captured");
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        // On this screen the ly_search row is the capture switch, as its clicks toggle
        // "captured_intruders".
        View captureRow = shown(activity).getView().findViewById(R.id.ly_search);
        // Without the camera the switch only asks for it.
        captureRow.performClick();
        assertEquals(FragmentActivities.REQUEST_CAMERA_PERMISSION,
                shadowOf(activity).getLastRequestedPermission().requestCode);
        // Before any grant, the click stores nothing.
        assertFalse(prefs.getBoolean("captured_intruders"));
        // Granted: capture goes on; then the switch flips it.
        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(FragmentActivities.REQUEST_CAMERA_PERMISSION,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(prefs.getBoolean("captured_intruders"));
        captureRow.performClick();
        // Once allowed, each click flips the value: off, then on again.
        assertFalse(prefs.getBoolean("captured_intruders"));
        captureRow.performClick();
        assertTrue(prefs.getBoolean("captured_intruders"));
        // The camera taken away: back on the screen, capture is off.
        shadowOf(activity).denyPermissions(Manifest.permission.CAMERA);
        // onResume is called on the fragment itself, so its resume check runs with the camera now
        // denied; that check turns capture off.
        shown(activity).onResume();
        assertFalse(prefs.getBoolean("captured_intruders"));
    }

    @Test
    public void aDeniedOverlayRequestOffersTheOverlaySettingsPage() {
        FragmentActivities activity = open("setting");
        // Request code 2 with a denied SYSTEM_ALERT_WINDOW result makes the activity show an alert
        // dialog. Its positive button leads to the overlay settings for this package.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW},
                new int[]{PackageManager.PERMISSION_DENIED});
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next.getAction());
        // The data is "package:" plus this app's package name, which opens the overlay page for
        // this app.
        assertEquals("package:" + activity.getPackageName(), next.getDataString());
    }

    @Test
    public void aCancelledCameraRequestLeavesCaptureOff() {
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        FragmentActivities activity = fromTheLockedList(R.id.action_setting);
        shown(activity).getView().findViewById(R.id.ry_cap).performClick();
        // an interrupted request reports empty arrays
        activity.onRequestPermissionsResult(FragmentActivities.REQUEST_CAMERA_PERMISSION,
                new String[0], new int[0]);
        // With zero-length arrays there is no grant to read, so capture stays off and the activity
        // does not finish.
        assertFalse(prefs.getBoolean("captured_intruders"));
        assertFalse(activity.isFinishing());
    }
}
