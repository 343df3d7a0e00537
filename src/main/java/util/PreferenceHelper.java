package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageButton;

import com.fenvaro.tools.applock.R;

/**
 * The app lock's settings (passcodes, lock mode, switches) in one preferences file.
 */
public class PreferenceHelper {
    public static final String NAME = "app_lock";
    private final SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** Switches that are on until the user turns them off: the lock screens and the guard read them with true. */
    private static final java.util.List<String> ON_WHEN_UNSET = java.util.Arrays.asList("vibration", "fingerprint", "relock");

    private boolean isSwitchOn(String key) {
        return getBoolean(key, ON_WHEN_UNSET.contains(key));
    }

    /**
     * Shows a settings switch as on or off from its stored value.
     */
    public void loadSwitch(String key, ImageButton button) {
        button.setBackgroundResource(isSwitchOn(key) ? R.mipmap.home_button_turn_on : R.mipmap.home_button_turn_off);
    }

    /**
     * Flips a settings switch and shows its new state.
     */
    public void toggleSwitch(String key, ImageButton button) {
        putBoolean(key, !isSwitchOn(key));
        loadSwitch(key, button);
    }
}
