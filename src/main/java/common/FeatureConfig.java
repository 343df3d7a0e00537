package common;

import android.app.Activity;
import android.content.Context;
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

    public static boolean isRtl(Context context) {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isGiftEnabled() {
        return !GiftHelper.isGiftDisabled();
    }

    public static boolean isGiftVisible() {
        return isGiftEnabled();
    }
}
