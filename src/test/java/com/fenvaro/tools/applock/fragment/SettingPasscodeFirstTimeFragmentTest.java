/*
 * Hosts SettingPasscodeFirstTimeFragment alone in a plain Activity's content view and draws
 * patterns on its root through AppLockFromHome.draw. A three-point pattern puts the
 * R.string.least_point text into the tv_2 title. Two different four-point draws store no pattern,
 * leave "first" at 0 and start no activity.
 */
package com.fenvaro.tools.applock.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvaro.tools.applock.AppLockFromHome;
import com.fenvaro.tools.applock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.PreferenceHelper;

/** The first pattern's rules: a first pattern shorter than four points, or drawn differently twice, is not stored. */
@RunWith(RobolectricTestRunner.class)
public class SettingPasscodeFirstTimeFragmentTest {
    private Activity activity;
    private View root;
    private PreferenceHelper prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingPasscodeFirstTimeFragment fragment = new SettingPasscodeFirstTimeFragment();
        // commitNow adds the fragment at once, so its root view can be taken right after the idle.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        root = fragment.getRootView();
        prefs = new PreferenceHelper(activity);
    }

    private void draw(int... cellIds) {
        AppLockFromHome.draw(root, cellIds);
    }

    private String title() {
        // The title view tv_2 shows the fragment's prompt or its error.
        return ((TextView) root.findViewById(R.id.tv_2)).getText().toString();
    }

    @Test
    public void shortOrDifferentPatternsAreNotStored() {
        // Three points, one short of the four required.
        draw(1, 2, 3);
        assertEquals(activity.getString(R.string.least_point), title());

        // The first four-point draw is taken as the candidate; the second differs from it, so
        // nothing is stored.
        draw(1, 2, 3, 7);
        draw(1, 2, 3, 4);
        assertEquals("", prefs.getString("passcode_pattern"));
        assertEquals(0, prefs.getInt("first"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
