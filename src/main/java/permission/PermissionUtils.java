/*
 * Checks storage access and, once it is held, opens the cleaner screen that a request code
 * selects. Without access it asks for the read and write storage permissions under that same code
 * instead, and the answer arrives in the activity's onRequestPermissionsResult with it.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity;
import com.fenvaro.cleanmasterlibrary.activity.SoftwareManageActivity;

/**
 * Storage access for the cleaner, and the cleaner screen each request code opens once it is held:
 * 1 junk clean, 4 big files, 2 memory boost, 5 the tools entry (app manager).
 */
public class PermissionUtils {
    public PermissionUtils(int flags) {
    }

    public static boolean hasPermission(Context context) {
        // On Android 11 and later, all-files access is enough; the && keeps
        // isExternalStorageManager from being called below that level. Otherwise the
        // WRITE_EXTERNAL_STORAGE grant decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(Activity activity, int requestCode) {
        // Nothing opens on this call when access is missing; the permission dialog is shown and
        // the method returns.
        if (!hasPermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            return;
        }
        Intent intent;
        // Codes 1 and 4 open the same screen and differ only in the isBigFile extra (0 or 1). Code
        // 5 starts its own screen and returns. Any other code, such as 3, opens nothing.
        switch (requestCode) {
            case 1:
                intent = new Intent(activity, RubbishCleanActivity.class);
                intent.putExtra("isBigFile", 0);
                break;
            case 4:
                intent = new Intent(activity, RubbishCleanActivity.class);
                intent.putExtra("isBigFile", 1);
                break;
            case 2:
                // The target is named by a class-name string, so it is resolved only when the
                // activity starts.
                intent = new Intent().setClassName(activity, "com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity");
                break;
            case 5:
                SoftwareManageActivity.start(activity, false);
                return;
            default:
                return;
        }
        activity.startActivity(intent);
    }
}
