package app.util.window

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.AttrRes
import androidx.appcompat.app.AppCompatActivity

/**
 * Gets the color attribute from the current theme.
 *
 * @param context The context to access theme resources.
 * @param attrId The attribute ID of the desired color.
 * @return The color value as an Int, or Color.MAGENTA if the attribute is not found.
 */
fun getThemeColor(context: Context, @AttrRes attrId: Int): Int {
    val typedArray = context.obtainStyledAttributes(intArrayOf(attrId))
    // MAGENTA as a fallback makes a missing attribute easy to spot on screen.
    val color = typedArray.getColor(0, Color.MAGENTA)
    // The value must be read before recycle(). The array is not valid after recycling.
    typedArray.recycle()
    return color
}

/**
 * Gets the drawable attribute from the current theme.
 *
 * @param context The context to access theme resources.
 * @param attrId The attribute ID of the desired drawable.
 * @return The Drawable object, or null if the attribute is not found.
 */
fun getThemeDrawable(context: Context, @AttrRes attrId: Int): Drawable? {
    val typedArray = context.obtainStyledAttributes(intArrayOf(attrId))
    // Read before recycle(). Null when the theme does not define the attribute.
    val drawable = typedArray.getDrawable(0)
    typedArray.recycle()
    return drawable
}

/**
 * Lays the window out behind the system bars and sets the bar colors and icon appearance.
 *
 * @param lightStatusBar Whether to use a light status bar.
 * @param statusBarColor The color of the status bar, or Int.MAX_VALUE for default.
 * @param lightNavigationBar Whether to use a light navigation bar.
 * @param navigationBarColor The color of the navigation bar, or Int.MAX_VALUE for default.
 * @param showNavigation When true, the layout is not extended behind the navigation bar.
 */
fun AppCompatActivity.setImmersiveMode(lightStatusBar: Boolean, statusBarColor: Int = Int.MAX_VALUE, lightNavigationBar: Boolean = lightStatusBar, navigationBarColor: Int = Int.MAX_VALUE, showNavigation: Boolean = false) {
    // The system UI visibility flags used here are deprecated, hence the suppression.
    @Suppress("DEPRECATION") window.run {
        // Pan for the soft keyboard and clear fullscreen and translucent navigation.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The navigation bar color set below has no effect while translucent navigation is on.
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // Save original system UI visibility flags.
        val systemUiVisibility = decorView.systemUiVisibility
        // Lay out behind the status bar, and behind the navigation bar unless it is kept clear.
        var flags = (if (!showNavigation) {
            systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        } else {
            systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }) or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Adjust status bar appearance.
        if (!lightStatusBar) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        // Adjust navigation bar appearance.
        flags = if (!lightNavigationBar) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
        // Apply the calculated flags.
        decorView.systemUiVisibility = flags
        // Allow drawing system bar backgrounds.
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Set colors, defaulting to opaque white if not specified.
        val safeStatus = if (statusBarColor != Int.MAX_VALUE) statusBarColor else Color.WHITE
        val safeNav = if (navigationBarColor != Int.MAX_VALUE) navigationBarColor else Color.WHITE
        setNavigationBarColor(safeNav)
        setStatusBarColor(safeStatus)
        // Allow content to extend into cutout area for API 28+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Set layout to shortEdges mode for notched screens.
            attributes = attributes.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }
    }
}
