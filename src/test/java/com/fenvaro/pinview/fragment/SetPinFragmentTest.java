/*
 * Drives SetPinFragment inside a bare Robolectric AppCompatActivity by tapping its keypad keys and
 * reading its tips text. Each test calls show first to build the activity, attach the fragment
 * with the given PinNavigation and lay the screen out, then type enters the PIN twice. One test
 * checks that a mismatched confirmation stores no PIN and keeps the screen. The other checks that
 * a navigation whose isGo2Next returns true swaps in its next fragment.
 */
package com.fenvaro.pinview.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.pinview.R;

import app.settings.GallerySettings;
import pinview.PinNavigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The PIN setup's rules (the setup itself runs in the gallery's viewer, GalleryDetailJobTest): a
 * second PIN that differs stores nothing; a navigation that goes on replaces the PIN screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SetPinFragmentTest {
    /**
     * Set by show; type and tips read screen's view, so show must run first in every test.
     */
    private AppCompatActivity activity;
    private SetPinFragment screen;

    private void show(PinNavigation navigation) {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is applied before setup() so it is already in place when the activity is
        // created and AppCompat views inflate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        activity = controller.setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container needs an id so the fragment transaction can target it.
        container.setId(View.generateViewId());
        activity.setContentView(container);
        screen = SetPinFragment.newInstance(true);
        // The navigation is attached before the fragment is added, so it is in place by the time
        // the fragment's lifecycle runs.
        screen.setPinNavigation(navigation);
        // commitNow runs the transaction synchronously, so the fragment's view exists when show
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), screen).commitNow();
        View root = activity.getWindow().getDecorView();
        // Without an explicit 720x1280 measure and layout, the keypad RecyclerView would have no
        // laid-out children, and type would find no keys to tap.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** Taps the keypad keys showing these digits. */
    private void type(String digits) {
        RecyclerView keypad = screen.requireView().findViewById(R.id.set_pin_lockView);
        for (char c : digits.toCharArray()) {
            // For each digit, every visible key whose text equals that digit is clicked; a digit
            // with no matching key is passed over silently.
            for (int i = 0; i < keypad.getChildCount(); i++) {
                View key = keypad.getChildAt(i).findViewById(R.id.button);
                if (key instanceof TextView && key.getVisibility() == View.VISIBLE
                        && String.valueOf(c).contentEquals(((TextView) key).getText())) {
                    key.performClick();
                }
            }
        }
        // Runs the work the clicks posted, such as the mismatch message or the navigation, before
        // the assertions read the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String tips() {
        return ((TextView) screen.requireView().findViewById(R.id.enter_pin_tips)).getText().toString();
    }

    @Test
    public void differentSecondPinStoresNothingAndStartsOver() {
        // An anonymous subclass that overrides nothing, so the screen gets PinNavigation's own
        // behaviour.
        show(new PinNavigation() {
        });
        type("1234");
        type("4321");
        assertEquals(activity.getString(R.string.pin_not_match), tips());
        assertNull(GallerySettings.getInstance(activity).getPinCode());
        assertTrue(screen.isAdded());
    }

    @Test
    public void navigationThatGoesOnReplacesThePinScreen() {
        Fragment next = new Fragment();
        show(new PinNavigation() {
            @Override
            public Fragment getNextFragment() {
                return next;
            }

            @Override
            public boolean isGo2Next() {
                return true;
            }
        });
        // The same PIN twice matches, so isGo2Next returning true lets next take the place of
        // screen.
        type("0000");
        type("0000");
        assertTrue(next.isAdded());
        assertFalse(screen.isAdded());
    }
}
