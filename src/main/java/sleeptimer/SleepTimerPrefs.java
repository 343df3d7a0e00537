/*
 * Keeps sleep-timer settings in a private SharedPreferences file and adds a few helpers around
 * them. The generic getters and setters choose the SharedPreferences method from the runtime type
 * of the default or value, and the named helpers fix each key and its type. The class also
 * broadcasts the remaining time under a package-specific action, formats millisecond durations as
 * clock text, and builds two-state color lists for text and check boxes.
 */
package sleeptimer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import org.jetbrains.annotations.NotNull;

public class SleepTimerPrefs {

    /**
     * This is the preferences file that getPref and setPref read and write; other files go through
     * getPrefIn and setPrefIn.
     */
    public static final String PREFS_NAME        = "SleepTimer";

    /**
     * This is the Intent extra that carries the time in milliseconds as a long in the update
     * broadcast.
     */
    public static final  String SLEEP_TIME_EXTRA  = "sleep_time";

    public static Object getPref(@NotNull Context context, String key, Object def) {
        return getPrefIn(context, PREFS_NAME, key, def);
    }

    public static Object getPrefIn(@NotNull Context context, String fileName, String key, Object def) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // The type of def picks the getter, so the stored value must have the same type or
        // SharedPreferences throws ClassCastException; a null def or another type, such as Double,
        // returns null.
        if (def instanceof String)
            return sharedPreferences.getString(key, (String) def);
        else if (def instanceof Boolean)
            return sharedPreferences.getBoolean(key, (Boolean) def);
        else if (def instanceof Integer)
            return sharedPreferences.getInt(key, (Integer) def);
        else if (def instanceof Long)
            return sharedPreferences.getLong(key, (Long) def);
        else if (def instanceof Float)
            return sharedPreferences.getFloat(key, (Float) def);
        return null;
    }

    public static long getCustomTime(Context context) {
        // The default must be a Long literal so that getLong is used; an Integer default would
        // reach getInt and then fail the cast to long.
        return (long) getPref(context, "custom_time", 0L);
    }

    public static boolean isPauseAfterCompletion(Context context) {
        return (boolean) getPref(context, "pause_after_completion", false);
    }

    public static int getSelectPosition(Context context) {
        // The Integer default routes this to getInt, which matches the int written by
        // setSelectPosition.
        return (int) getPref(context, "select_position", 0);
    }

    public static String getUpdateAction(Context context) {
        // The action is prefixed with the package name so each app gets its own action, and
        // receivers must register for this same string.
        return context.getPackageName() + ".UPDATE_SLEEP_TIME";
    }

    public static void sendSleepTimeUpdate(Context context, long millis) {
        // Any receiver registered for the update action receives the millis as the long extra
        // under SLEEP_TIME_EXTRA.
        Intent intent = new Intent(getUpdateAction(context)).putExtra(SLEEP_TIME_EXTRA, millis);
        context.sendBroadcast(intent);
    }

    public static void setPref(Context context, String key, Object value) {
        setPrefIn(context, PREFS_NAME, key, value);
    }

    public static void setPrefIn(Context context, String fileName, String key, Object value) {
        // A null context is ignored here, while getPrefIn has no such check.
        if (context == null)
            return;
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // Each branch opens its own editor, and apply() writes asynchronously; null values and
        // types outside these five aren't stored.
        if (value instanceof String)
            sharedPreferences.edit().putString(key, (String) value).apply();
        else if (value instanceof Boolean)
            sharedPreferences.edit().putBoolean(key, (boolean) value).apply();
        else if (value instanceof Integer)
            sharedPreferences.edit().putInt(key, (int) value).apply();
        else if (value instanceof Long)
            sharedPreferences.edit().putLong(key, (long) value).apply();
        else if (value instanceof Float)
            sharedPreferences.edit().putFloat(key, (float) value).apply();
    }

    public static void setCustomTime(Context context, long time) {
        setPref(context, "custom_time", time);
    }

    public static void setPauseAfterCompletion(Context context, boolean isPause) {
        setPref(context, "pause_after_completion", isPause);
    }

    public static void setSelectPosition(Context context, int position) {
        setPref(context, "select_position", position);
    }

    public static String formatDuration(long millis) {
        // Sub-second remainders are dropped: 3,725,999 ms gives 3725 s, which is 1 h, 2 min and 5
        // s, shown as "01:02:05".
        long totalSecs = millis / 1000L;
        long hours = totalSecs / 3600L;
        long minutes = (totalSecs % 3600) / 60;
        long seconds = totalSecs % 60;
        // The hours field appears only when it is nonzero, so 65,000 ms gives "01:05"; 100 hours
        // or more widen the first field beyond two digits.
        return hours != 0L ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);

    }

    public static void setTextColorState(TextView textView, int disableColor, int enableColor) {
        // The negative attribute matches views that are not enabled, and each color pairs with the
        // state set at the same index.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_enabled}
        };
        int[] colors = new int[]{
                disableColor,
                enableColor
        };
        ColorStateList colorList = new ColorStateList(states, colors);
        textView.setTextColor(colorList);
    }

    public static void tintCheckBox(CompoundButton checkBox, int unCheckColor, int checkColor) {
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        int[] colors = new int[]{
                unCheckColor,
                checkColor
        };
        ColorStateList colorList = new ColorStateList(states, colors);
        // The compat helper applies the tint to the check box's button drawable across API levels,
        // not to its text.
        CompoundButtonCompat.setButtonTintList(checkBox, colorList);
    }


}
