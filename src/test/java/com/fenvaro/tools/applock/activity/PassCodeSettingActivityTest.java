package com.fenvaro.tools.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenvaro.tools.applock.R;
import com.fenvaro.tools.applock.weight.GestureLockViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.PreferenceHelper;

/** J-applock-8: change the pattern: the old one first, then the new one twice. */
@RunWith(RobolectricTestRunner.class)
public class PassCodeSettingActivityTest {

    private static void draw(View root, int... cellIds) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        GestureLockViewGroup grid = root.findViewById(R.id.id_gestureLockViewGroup);
        long t = SystemClock.uptimeMillis();
        View first = grid.findViewById(cellIds[0]);
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, first.getLeft() + 1, first.getTop() + 1, 0));
        for (int id : cellIds) {
            View cell = grid.findViewById(id);
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE,
                    (cell.getLeft() + cell.getRight()) / 2f, (cell.getTop() + cell.getBottom()) / 2f, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newPatternReplacesTheOldOneOnlyAfterTheOldOneIsDrawn() {
        PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());
        prefs.putInt("first", 1);
        prefs.putInt("lock_mode", 0);
        prefs.putString("passcode_pattern", "[1, 2, 3, 7]");
        Intent intent = new Intent().putExtra("tag", "changepasscode_pattern");
        PassCodeSettingActivity activity = Robolectric.buildActivity(PassCodeSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getFragmentManager().findFragmentById(R.id.passcodesettings).getView();

        draw(root, 5, 6, 7, 8);           // wrong old pattern: nothing changes
        draw(root, 9, 10, 11, 12);
        draw(root, 9, 10, 11, 12);
        assertEquals("[1, 2, 3, 7]", prefs.getString("passcode_pattern"));

        draw(root, 1, 2, 3, 7);           // the old pattern
        draw(root, 9, 10, 11, 12);        // the new one, twice
        draw(root, 9, 10, 11, 12);
        assertEquals("[9, 10, 11, 12]", prefs.getString("passcode_pattern"));
        assertEquals(1, prefs.getInt("lock_mode"));
        assertTrue(activity.isFinishing());
    }
}
