package util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * The theme's primary colour as a drawable, for the status bar and action bar of a screen.
 */
public final class ThemeDrawables {
    private ThemeDrawables() {
    }

    public static Drawable getThemeDrawable(Context context) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
        return new ColorDrawable(value.data);
    }
}
