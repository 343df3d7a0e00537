/*
 * Lazily created singleton that wraps the default Bluetooth adapter to show an on or off icon and
 * flip the radio state. Every method first checks that an adapter exists; on a device without one,
 * the icon is the off image, isEnabled is false and toggle does nothing.
 */
package app.swipe;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.obroria.swipecomm.R;

public class BluetoothToggle extends QuickToggle {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    public static volatile BluetoothToggle instance;

    /**
     * Null when the device has no Bluetooth adapter; set once in the constructor.
     */
    public BluetoothAdapter bluetoothAdapter = null;

    public static BluetoothToggle getInstance() {
        if (instance == null) {
            synchronized (BluetoothToggle.class) {
                if (instance == null) {
                    instance = new BluetoothToggle();
                }
            }
        }
        return instance;
    }

    public BluetoothToggle() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public BitmapDrawable getIcon(Context context) {
        // Transitional states, such as turning on or turning off, fall through to the off icon
        // below.
        if (isAvailable()) {
            int state = bluetoothAdapter.getState();
            if (state == BluetoothAdapter.STATE_OFF) {
                return (BitmapDrawable) context.getResources().getDrawable(
                        R.drawable.ic_bluetooth_off);
            } else if (state == BluetoothAdapter.STATE_ON) {
                return (BitmapDrawable) context.getResources().getDrawable(
                        R.drawable.ic_bluetooth_on);
            }
        }
        return (BitmapDrawable) context.getResources().getDrawable(
                R.drawable.ic_bluetooth_off);
    }

    @Override
    public String getLabel(Context context) {
        // No text label for this toggle; callers receive null.
        return null;
    }

    public boolean isAvailable() {
        return !(bluetoothAdapter == null);
    }


    /**
     * Acts only in the stable OFF or ON state, so a call made while the adapter is turning on or
     * off is ignored.
     */
    public void toggle() {
        if (isAvailable()) {
            if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF)
                bluetoothAdapter.enable();
            else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON)
                bluetoothAdapter.disable();
        }
    }

    public boolean isEnabled() {
        if (isAvailable()) {
            return bluetoothAdapter.isEnabled();
        }
        return false;
    }
}
