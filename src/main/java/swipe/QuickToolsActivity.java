/*
 * Shows a panel of tool cells, each with its toggle's current icon and label. Tapping a cell runs
 * its action and then rebuilds every cell, so icons and labels are read again after each change.
 * refresh needs panel, so onCreate inflates it first.
 */
package swipe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obroria.swipecomm.R;

import app.swipe.AutoRotate;
import app.swipe.BluetoothToggle;
import app.swipe.BrightnessToggle;
import app.swipe.FlashlightToggle;
import app.swipe.RingerModeToggle;
import app.swipe.ScreenTimeoutToggle;
import swipe.ui.binding.GridLayoutItemBinding;
import swipe.ui.binding.SwipeDialogBinding;

/**
 * The quick-tools panel: one cell per toggle (flashlight, brightness, Bluetooth, ringer, screen
 * timeout, rotation). A tap switches the toggle and the cell shows its new state.
 */
public class QuickToolsActivity extends Activity {
    private SwipeDialogBinding panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        panel = SwipeDialogBinding.inflate(getLayoutInflater());
        setContentView(panel.getRoot());
        panel.titleView.setText(R.string.swipe_quick_tools);
        refresh();
    }

    private void refresh() {
        Context context = this;
        // The cells are recreated rather than updated; clearing them first keeps a rebuild from
        // adding a second set.
        panel.contentList.removeAllViews();
        FlashlightToggle flashlight = FlashlightToggle.getInstance();
        addCell(flashlight.getIcon(context), getString(R.string.swipe_flashlight), v -> flashlight.toggle(context));
        BrightnessToggle brightness = BrightnessToggle.getInstance(context);
        addCell(brightness.getIcon(context), brightness.getLabel(context), v -> brightness.cycleBrightness(context));
        BluetoothToggle bluetooth = BluetoothToggle.getInstance();
        addCell(bluetooth.getIcon(context), getString(R.string.swipe_bluetooth), v -> bluetooth.toggle());
        RingerModeToggle ringer = RingerModeToggle.getInstance(context);
        addCell(ringer.getIcon(context), ringer.getLabel(context), v -> ringer.cycleRingerMode());
        ScreenTimeoutToggle timeout = ScreenTimeoutToggle.getInstance();
        addCell(timeout.getIcon(context), timeout.getLabel(context), v -> timeout.cycleTimeout(context));
        // Rotation has no toggle object. The tap reads the current setting and writes 1 when it is
        // 0, and 0 for any other value.
        addCell(AutoRotate.getIcon(context), getString(R.string.swipe_rotation),
                v -> AutoRotate.writeAutoRotate(getContentResolver(), AutoRotate.readAutoRotate(context) == 0 ? 1 : 0));
    }

    private void addCell(android.graphics.drawable.Drawable icon, String label, View.OnClickListener action) {
        // With attachToRoot true, the cell is added to contentList right away, so cells appear in
        // the order refresh adds them.
        GridLayoutItemBinding cell = GridLayoutItemBinding.inflate(getLayoutInflater(), panel.contentList, true);
        cell.itemIcon.setImageDrawable(icon);
        cell.itemTitle.setText(label);
        cell.getRoot().setOnClickListener(v -> {
            // refresh runs after the action returns, so the rebuilt cells show whatever state the
            // action left.
            action.onClick(v);
            refresh();
        });
    }
}
