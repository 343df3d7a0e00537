package util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Detaches a view from its parent so it can be added elsewhere.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
