package util;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ads SDK's banner loader (no ads SDK is available here): no banner is shown and
 * the container stays empty.
 */
public final class AdHelper {
    private AdHelper() {
    }

    public static void loadBanner(Activity activity, ViewGroup container) {
    }
}
