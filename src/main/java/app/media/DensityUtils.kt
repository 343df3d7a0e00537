package app.media

import android.content.Context

/**
 * Density-independent sizes in pixels for the current display.
 */
object DensityUtils {
    /** [dp] in pixels, rounded to the nearest whole pixel. */
    @JvmStatic
    fun dp(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
