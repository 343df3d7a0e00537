// Stand-in for the promotion SDK's "recommended apps" helper (outside code, not served by any
// registry): there is no recommendation wall here, so the home menu's recommend entry stays hidden.
package recommend;

import android.content.Context;

public final class AppUtils {
    private AppUtils() {
    }

    public static boolean canShowRecommend(Context context) {
        return false;
    }
}
