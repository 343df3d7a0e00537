package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import util.PreferenceHelper;

/**
 * Leaves the passcode screen for the lock area: the app picker on the first visit (until it has
 * stored "isFirstLockUt"), the locked-app list after that.
 */
public final class ActivityJumper {
    public static final String APP_PICKER = "com.fenvaro.tools.applock.activity.WelcomeLockActivity";
    public static final String LOCKED_APPS = "com.fenvaro.tools.applock.activity.LockInfoActivity";

    private ActivityJumper() {
    }

    public static void jump(Activity activity) {
        boolean pickerDone = new PreferenceHelper(activity).getBoolean("isFirstLockUt");
        Intent intent = new Intent().setClassName(activity, pickerDone ? LOCKED_APPS : APP_PICKER);
        activity.startActivity(intent);
        activity.finish();
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
