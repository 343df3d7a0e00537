/*
 * Opens the main system Settings screen from any Context, adding FLAG_ACTIVITY_NEW_TASK so
 * non-activity contexts can start it, and ignores any failure to launch.
 */
package fingerprint;

import android.content.Context;
import android.content.Intent;

/*
 * 打开系统settings
 */
public class SettingsLauncher {
    public static final String SETTINGS_ACTION = "android.settings.SETTINGS";

    public static void openSettings(Context context) {
        Intent intent = new Intent(SETTINGS_ACTION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // 无法打开时忽略
        }
    }
}
