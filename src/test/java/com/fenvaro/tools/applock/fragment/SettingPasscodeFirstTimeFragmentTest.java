package com.fenvaro.tools.applock.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.PreferenceHelper;

/** J-applock-1's rules: a first pattern shorter than four points, or drawn differently twice, is not stored. */
@RunWith(RobolectricTestRunner.class)
public class SettingPasscodeFirstTimeFragmentTest {
    private Activity activity;
    private GestureLockViewGroup grid;
    private PreferenceHelper prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SettingPasscodeFirstTimeFragment fragment = new SettingPasscodeFirstTimeFragment();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View root = fragment.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        grid = root.findViewById(R.id.id_gestureLockViewGroup);
        prefs = new PreferenceHelper(activity);
    }

    private void draw(int... cellIds) {
        long t = SystemClock.uptimeMillis();
        View first = grid.findViewById(cellIds[0]);
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx(first), cy(first), 0));
        for (int id : cellIds) {
            View cell = grid.findViewById(id);
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, cx(cell), cy(cell), 0));
        }
        View last = grid.findViewById(cellIds[cellIds.length - 1]);
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cx(last), cy(last), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float cx(View v) {
        return (v.getLeft() + v.getRight()) / 2f;
    }

    private static float cy(View v) {
        return (v.getTop() + v.getBottom()) / 2f;
    }

    private String title() {
        return ((TextView) grid.getRootView().findViewById(R.id.tv_2)).getText().toString();
    }

    @Test
    public void shortOrDifferentPatternsAreNotStored() {
        draw(1, 2, 3);
        assertEquals(activity.getString(R.string.least_point), title());

        draw(1, 2, 3, 7);
        draw(1, 2, 3, 4);
        assertEquals("", prefs.getString("passcode_pattern"));
        assertEquals(0, prefs.getInt("first"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
