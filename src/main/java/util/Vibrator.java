package util;

import android.content.Context;

/**
 * Short vibrations for the lock screens: a tick per pattern cell, a buzz when the finger lifts or
 * a PIN is wrong.
 */
public class Vibrator {
    private final android.os.Vibrator vibrator;

    public Vibrator(Context context) {
        vibrator = (android.os.Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void onCellAdded() {
        buzz(20);
    }

    public void onFingerUp() {
        buzz(40);
    }

    public void vibrate() {
        buzz(200);
    }

    private void buzz(long millis) {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(millis);
        }
    }
}
