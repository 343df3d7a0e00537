/*
 * Changes the stored pattern along the user's path: settings, the passcode row, the lock-type
 * dialog's pattern icon, then PassCodeSettingActivity. AppLockFromHome.draw feeds cell ids to the
 * drawing grid under root. The pattern is stored under "passcode_pattern" in its list string form,
 * such as "[9, 10, 11, 12]". The first test shows that a wrong old pattern blocks the change. The
 * second clears the stored pattern, so only the new one, drawn twice, is asked for.
 */
package com.fenvaro.tools.applock.activity;

import static com.fenvaro.tools.applock.AppLockFromHome.PATTERN;
import static com.fenvaro.tools.applock.AppLockFromHome.draw;
import static com.fenvaro.tools.applock.AppLockFromHome.next;
import static com.fenvaro.tools.applock.AppLockFromHome.openLockedList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.fenvaro.tools.applock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import util.PreferenceHelper;

/**
 * Change the pattern from the settings (drawer -> app lock -> menu "settings" ->
 * change passcode -> pattern): the old one first, then the new one twice.
 */
@RunWith(RobolectricTestRunner.class)
public class PassCodeSettingActivityTest {

    @Test
    public void newPatternReplacesTheOldOneOnlyAfterTheOldOneIsDrawn() {
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        LockInfoActivity list = openLockedList();
        list.toolbar.getMenu().performIdentifierAction(R.id.action_setting, 0);
        FragmentActivities settings = next(list, FragmentActivities.class);
        settings.findViewById(R.id.ly_passcode_change).performClick();
        // The passcode row opens the lock-type dialog as the latest dialog; its pattern icon
        // starts PassCodeSettingActivity.
        Dialog type = ShadowDialog.getLatestDialog();
        type.findViewById(R.id.iv_pattern).performClick();
        PassCodeSettingActivity activity = next(settings, PassCodeSettingActivity.class);
        // The drawing grid belongs to the fragment in R.id.passcodesettings.
        View root = activity.getFragmentManager().findFragmentById(R.id.passcodesettings).getView();

        draw(root, 5, 6, 7, 8);           // wrong old pattern: nothing changes
        draw(root, 9, 10, 11, 12);
        draw(root, 9, 10, 11, 12);
        // After a wrong old pattern, the two following draws are not taken as a new pattern, so
        // the earlier stored value remains.
        assertEquals("[1, 2, 3, 7]", prefs.getString("passcode_pattern"));

        draw(root, PATTERN);              // the old pattern
        draw(root, 9, 10, 11, 12);        // the new one, twice
        draw(root, 9, 10, 11, 12);
        assertEquals("[9, 10, 11, 12]", prefs.getString("passcode_pattern"));
        // A completed change also finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFirstPatternCanBeSetWhenNoneIsStored() {
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        LockInfoActivity list = openLockedList();
        // Cleared after the list is open but before settings, so the change flow starts with no
        // old pattern to check.
        prefs.putString("passcode_pattern", "");
        list.toolbar.getMenu().performIdentifierAction(R.id.action_setting, 0);
        FragmentActivities settings = next(list, FragmentActivities.class);
        settings.findViewById(R.id.ly_passcode_change).performClick();
        Dialog type = ShadowDialog.getLatestDialog();
        type.findViewById(R.id.iv_pattern).performClick();
        PassCodeSettingActivity activity = next(settings, PassCodeSettingActivity.class);
        View root = activity.getFragmentManager().findFragmentById(R.id.passcodesettings).getView();

        draw(root, 9, 10, 11, 12);        // the new one, twice
        draw(root, 9, 10, 11, 12);
        // Two matching draws are enough here, with no old pattern asked first.
        assertEquals("[9, 10, 11, 12]", prefs.getString("passcode_pattern"));
        assertTrue(activity.isFinishing());
    }
}
