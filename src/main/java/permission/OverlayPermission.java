/*
 * Checks and requests the permission to draw over other apps; requestPermission opens the system
 * settings page for it, first scoped to this package and, if nothing handles that, unscoped.
 */
package permission;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Drawing over other apps, which the lock screen needs to appear over a locked app.
 */
public final class OverlayPermission {
    private OverlayPermission() {
    }

    public static boolean hasPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached only when no activity handles the package URI; this intent has no data, so
            // the settings screen opens without this app preselected.
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
        }
    }
}
