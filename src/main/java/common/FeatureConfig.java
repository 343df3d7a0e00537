package common;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import app.util.billing.GiftHelper;

/**
 * Switches that depend on the user and the device: gifts (never for payers) and right-to-left
 * layout.
 */
public final class FeatureConfig {
    private FeatureConfig() {
    }

    /** Lays the screen out in the direction of the user's language. */
    public static void apply(Activity activity) {
        activity.getWindow().getDecorView().setLayoutDirection(
                isRtl(activity) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }

    /** The name of the process this code runs in. */
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    public static boolean isRtl(Context context) {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** The store's in-app review flow is a service this build does not have: the store page opens instead. */
    public static boolean isInAppReviewEnabled(Application application) {
        return false;
    }

    public static boolean isGiftEnabled() {
        return !GiftHelper.isGiftDisabled();
    }

    public static boolean isGiftVisible() {
        return isGiftEnabled();
    }
}
