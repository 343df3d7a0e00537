package utils;

import android.content.Context;

/**
 * Remembers the last app opened through a lock screen and when.
 */
public class AccessRecorder {
    private final Context context;

    public AccessRecorder(Context context) {
        this.context = context.getApplicationContext();
    }

    public void record(String packageName) {
        context.getSharedPreferences("app_lock_access", Context.MODE_PRIVATE).edit()
                .putString("last_package", packageName)
                .putLong("last_time", System.currentTimeMillis())
                .apply();
    }
}
