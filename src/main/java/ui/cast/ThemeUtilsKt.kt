/*
 * Reads colors and drawables from the current theme and sets up an activity window for
 * edge-to-edge drawing, with bar colors and bar icon flags chosen by the caller.
 */
package ui.cast

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity
import app.util.window.WindowCutoutHelper

fun getThemeColor(context: Context, @AttrRes attrId: Int): Int {
    val array = context.obtainStyledAttributes(intArrayOf(attrId))
    // Falls back to Color.MAGENTA when the attribute does not resolve to a color. The TypedArray
    // is recycled before returning.
    val color = array.getColor(0, Color.MAGENTA)
    array.recycle()
    return color
}
fun getThemeDrawable(context: Context, @AttrRes attrId: Int): Drawable? {
    var drawable: Drawable? = null
    val array = context.obtainStyledAttributes(intArrayOf(attrId))
    drawable = array.getDrawable(0)
    array.recycle()
    return drawable
}
/**
 * Int.MAX_VALUE is a sentinel for both bar colors and is replaced by Color.WHITE below, so that
 * exact color value can't be requested.
 */
fun AppCompatActivity.setupWindow(
    isLightStatusBar: Boolean,
    statusBarColor: Int = Int.MAX_VALUE,
    isLightNavigationBar: Boolean = isLightStatusBar,
    navigationBarColor: Int = Int.MAX_VALUE,
    isLayoutFullScreen: Boolean = false
) {
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

    val decorView = window.decorView
    var systemUiVisibility = decorView.systemUiVisibility
    // Layout always extends under the status bar, and under the navigation bar only when
    // isLayoutFullScreen is false.
    systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    systemUiVisibility = if (isLayoutFullScreen)
        systemUiVisibility
    else
        systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

    // A true isLightStatusBar clears the light-status-bar flag and false sets it;
    // isLightNavigationBar drives its own flag the same way.
    systemUiVisibility = if (isLightStatusBar)
        systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    else systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    systemUiVisibility = if (isLightNavigationBar)
        systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
    else systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

    decorView.systemUiVisibility = systemUiVisibility
    // The status bar and navigation bar colors set below need this flag to take effect.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    val statusBarColor = if (statusBarColor == Int.MAX_VALUE) Color.WHITE else statusBarColor
    val navigationBarColor =
        if (navigationBarColor == Int.MAX_VALUE) Color.WHITE else navigationBarColor
    window.navigationBarColor = navigationBarColor
    window.statusBarColor = statusBarColor
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // On API 28 and later, content may extend into a short-edge cutout; the changed attributes
        // are assigned back to the window so the change is applied.
        val attributes: WindowManager.LayoutParams = window.attributes
        WindowCutoutHelper.setLayoutInDisplayCutoutMode(
            attributes,
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        )
        window.attributes = attributes
    }
}
