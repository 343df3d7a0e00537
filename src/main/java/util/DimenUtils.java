package util;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixels with the display density; init takes the density of the app's first screen.
 */
public final class DimenUtils {
    private static float density = Resources.getSystem().getDisplayMetrics().density;

    private DimenUtils() {
    }

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(int dp) {
        return (int) (dp * density + 0.5f);
    }
}
