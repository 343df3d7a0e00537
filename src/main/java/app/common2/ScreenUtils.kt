/*
 * Screen size and unit helpers. Side lengths come from Resources.getSystem() display metrics; the
 * half-side getters cache their first non-zero result for the rest of the process, while the dp,
 * sp and real-height helpers read the given context on each call.
 */
package app.common2

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.util.TypedValue
import android.view.WindowManager
import app.gallery.utils.CommonUtils

object ScreenUtils {

    fun getShorterSide(): Int {
        val h: Int = Resources.getSystem().displayMetrics.heightPixels
        val w: Int = Resources.getSystem().displayMetrics.widthPixels
        return if (w <= h) w else h
    }

    /**
     * The cached value is never refreshed, so a later display change is not picked up; a result of
     * 0 is simply recomputed on the next call.
     */
    fun getHalfShorterSide(): Int {
        if (halfShorterSide == 0) {
            halfShorterSide = getShorterSide() / 2
        }
        return halfShorterSide
    }

    private var halfShorterSide = 0

    fun getLongerSide(): Int {
        val h: Int = Resources.getSystem().displayMetrics.heightPixels
        val w: Int = Resources.getSystem().displayMetrics.widthPixels
        return if (w >= h) w else h
    }

    fun getHalfLongerSide(): Int {
        if (halfLongerSide == 0) {
            halfLongerSide = getLongerSide() / 2
        }
        return halfLongerSide
    }

    private var halfLongerSide = 0

    fun isLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * applyDimension scales by the display density, and toInt truncates: 3 dp at density 2.75 is
     * 8.25, returned as 8.
     */
    fun dpToPx(context: Context, dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * Converts sp despite the parameter name, so the user's font scale also applies.
     */
    fun spToPx(context: Context, dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * On Android 11+ this is the height of the current window's bounds, which can be smaller than
     * the display in multi-window mode; older versions use the display's real size.
     */
    fun getRealScreenHeight(context: Context): Int {
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        var screenHeight = 0
        if (CommonUtils.isAndroid11OrLater()) {
            screenHeight = windowManager.currentWindowMetrics.bounds.height()
        } else {
            val display = windowManager.defaultDisplay
            val point = Point()
            display.getRealSize(point)
            screenHeight = point.y
        }
        return screenHeight
    }

}
