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

    /**
     * Shows a settings switch as on or off from its stored value.
     */
    public void loadSwitch(String key, ImageButton button) {
        button.setBackgroundResource(getBoolean(key) ? R.mipmap.home_button_turn_on : R.mipmap.home_button_turn_off);
    }

    /**
     * Flips a settings switch and shows its new state.
     */
    public void toggleSwitch(String key, ImageButton button) {
        putBoolean(key, !getBoolean(key));
        loadSwitch(key, button);
    }
}
