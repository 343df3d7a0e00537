/*
 * Writes the given mode into the layoutInDisplayCutoutMode field of the supplied layout
 * parameters, which must be non-null.
 */
package app.util.window;

import android.view.WindowManager;

public final class WindowCutoutHelper {

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
