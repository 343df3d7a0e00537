/*
 * Reads and writes single values in one private SharedPreferences file. The typed getter or putter
 * is chosen from the runtime class of the default or the value, and only String, Integer, Boolean,
 * Float and Long are handled.
 */
package app.util.billing;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static final String PREFS_NAME = "music_share_date";
    public static final String KEY_SHAKE_THRESHOLD = "shake_threshold";
    public static final String KEY_SHAKE_ENABLE = "shake_enable";

    /**
     * Returns the stored value boxed, or defValue when the key is missing. Any other class, such
     * as Double, returns null without reading, and a null defValue throws NullPointerException at
     * getClass. Example: passing 5 autoboxes it to Integer, so getInt is used.
     */
    public static Object getPref(Context cxt, String key, Object defValue) {
        String type = defValue.getClass().getSimpleName();
        SharedPreferences sp = cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sp.getString(key, (String) defValue);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defValue);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defValue);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defValue);
        }

        return null;
    }

    /**
     * An unsupported class leaves the editor empty, so apply stores nothing. apply writes to disk
     * asynchronously, but a later getPref in the same process already sees the new value.
     */
    public static void putPref(Context cxt, String key, Object value) {
        String type = value.getClass().getSimpleName();
        SharedPreferences sp = cxt.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        if ("String".equals(type)) {
            edit.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            edit.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            edit.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            edit.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            edit.putLong(key, (Long) value);
        }
        edit.apply();
    }
}
