/*
 * Converts dp and sp values to pixels using the display's density and scaled density.
 */
package util.display;

import android.content.res.Resources;

/**
 * 显示上的尺寸计算相关工具
 */
public class DimensionUtils {

    /**
     * Adds 0.5 so that a later truncation rounds; for example, 10 dp at density 1.5 gives 15.5.
     */
    public static float dpToPx(Resources res, float dp) {
        return dp * res.getDisplayMetrics().density + 0.5f;
    }

    public static float spToPx(Resources res, float sp) {
        return sp * res.getDisplayMetrics().scaledDensity;
    }

}
