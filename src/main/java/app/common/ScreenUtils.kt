/*
 * Caches the full display size and status bar height in shared mutable fields, which stay 0 until
 * initScreenSize runs on some Context.
 */
package app.common

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

object ScreenUtils {

    var screenWidth = 0
    var screenHeight = 0
    var statusBarHeight = 0

    fun Context.initScreenSize() {
        val context = applicationContext
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = Point()
        // getRealSize includes the system bar areas, so the height is the whole display.
        windowManager.defaultDisplay.getRealSize(outMetrics)
        screenWidth = outMetrics.x
        screenHeight = outMetrics.y
        statusBarHeight = resolveStatusBarHeight()
    }

    private fun Context.resolveStatusBarHeight(): Int {
        // The system status_bar_height dimension is looked up by name; if it is not found, the
        // height falls back to 0.
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) {
            resources.getDimension(resId).toInt()
        } else {
            0
        }
    }
}
