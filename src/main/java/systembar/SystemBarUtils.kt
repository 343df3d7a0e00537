/*
 * Stateless helpers that configure an activity window's system bars. They cover layout past the
 * screen edges and into cutouts, bar colors, light or dark icons, contrast enforcement, immersive
 * systemUiVisibility flags, and showing or hiding bars through the insets controller. Others read
 * bar heights from framework resources or from the current root insets. Most take a nullable
 * FragmentActivity and do nothing when it is null. Every color parameter treats Color.TRANSPARENT
 * as "leave unchanged", so a fully transparent color cannot be set through them. Several helpers
 * assign systemUiVisibility outright, so calling one discards the flags another set.
 */
package systembar

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import app.util.window.WindowCutoutHelper

object SystemBarUtils {

    /**
     * Does nothing below API 28, including the colors. Lets the window lay out past the screen
     * edges and into short-edge cutouts.
     */
    fun setTransparentBars(
        activity: FragmentActivity?,
        statusBarColor: Int = Color.TRANSPARENT,
        navigationBarColor: Int = Color.TRANSPARENT,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity?.let {
                it.window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                val layoutParams: WindowManager.LayoutParams = it.getWindow().attributes
                WindowCutoutHelper.setLayoutInDisplayCutoutMode(layoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
                // Writing the attributes back is what makes the window apply the new cutout mode.
                it.window.attributes = layoutParams
                if (statusBarColor != Color.TRANSPARENT) {
                    it.window.statusBarColor = statusBarColor
                }

                if (navigationBarColor != Color.TRANSPARENT) {
                    it.window.navigationBarColor = navigationBarColor
                }
            }
        }
    }

    /**
     * Sets show-by-swipe behavior and shows the navigation bars, without touching icon appearance.
     */
    fun setLightBarAppearance(activity: FragmentActivity?) {
        setBarAppearance(activity, WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE, WindowInsetsCompat.Type.navigationBars())
    }

    /**
     * Setting isAppearanceLightStatusBars to true asks for dark status icons suited to a light bar
     * background.
     */
    fun setLightStatusBarIcons(activity: FragmentActivity?) {
        setBarAppearance(activity, WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE, WindowInsetsCompat.Type.statusBars())
        activity?.let { WindowInsetsControllerCompat(it.window, it.window.decorView).isAppearanceLightStatusBars = true }
    }

    /**
     * Shows every system bar type, not only navigation, before switching the navigation icons to
     * the dark variant.
     */
    fun setLightNavigationBarIcons(activity: FragmentActivity?) {
        setBarAppearance(
            activity,
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE,
            WindowInsetsCompat.Type.systemBars(),
        )
        activity?.let { WindowInsetsControllerCompat(it.window, it.window.decorView).isAppearanceLightNavigationBars = true }
    }

    /**
     * appearance is passed as the bars behavior, and mask as the WindowInsetsCompat.Type bits to
     * show. The controller is null while the decor view is not attached, and then nothing happens.
     */
    fun setBarAppearance(activity: FragmentActivity?, appearance: Int, mask: Int) {
        activity?.let {
            val window: Window? = it.window
            if (window != null) {
                val windowInsetsController = ViewCompat.getWindowInsetsController(window.decorView)
                windowInsetsController?.setSystemBarsBehavior(appearance)
                windowInsetsController?.show(mask)
            }
        }
    }

    /**
     * Returns the framework's configured height whether or not the bar is currently shown;
     * getStatusBarInsetHeight gives the live value.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resources: Resources = context.resources
        val resourceId = resources.getIdentifier(
            "status_bar_height", "dimen", "android",
        )
        return resources.getDimensionPixelSize(
            resourceId,
        )
    }

    /**
     * Returns 0 before the decor view is attached, because root insets are null then, and also
     * while the status bar is hidden.
     */
    fun getStatusBarInsetHeight(window: Window): Int {
        val rootWindowInsets = ViewCompat.getRootWindowInsets(window.decorView)

        return rootWindowInsets?.getInsets(
            WindowInsetsCompat.Type.statusBars(),
        )?.top ?: 0
    }

    /**
     * Both branches do nothing below API 28.
     */
    fun applyBarStyle(
        activity: FragmentActivity?,
        transparent: Boolean = false,
        statusBarColor: Int = Color.TRANSPARENT,
        navigationBarColor: Int = Color.TRANSPARENT,
    ) {
        if (transparent) {
            setTransparentBars(activity, statusBarColor, navigationBarColor)
        } else {
            clearTransparentBars(activity, statusBarColor, navigationBarColor)
        }
    }

    /**
     * Starts from the framework bool config_showNavigationBar, or false when that resource is
     * missing. A system property read through reflection can then override it: "1" forces false
     * and "0" forces true. Any other value, or any exception, keeps the resource result.
     */
    fun hasNavigationBar(context: Context): Boolean {
        val resources = context.resources
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        var hasNavBar = if (id > 0) resources.getBoolean(id) else false

        try {
            val systemPropertiesClass = Class.forName("android.os.SystemProperties")
            val getMethod = systemPropertiesClass.getMethod("get", String::class.java)
            val navBarOverride = getMethod.invoke(systemPropertiesClass, "qemu.hw.mainkeys") as String
            if ("1" == navBarOverride) {
                hasNavBar = false
            } else if ("0" == navBarOverride) {
                hasNavBar = true
            }
        } catch (e: Exception) {
        }
        return hasNavBar
    }

    /**
     * Reverses setTransparentBars by clearing FLAG_LAYOUT_NO_LIMITS and returning the cutout mode
     * to default. It uses the same API 28 gate and the same color rule.
     */
    fun clearTransparentBars(
        activity: FragmentActivity?,
        statusBarColor: Int = Color.TRANSPARENT,
        navigationBarColor: Int = Color.TRANSPARENT,
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity?.let {
                it.window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                val layoutParams: WindowManager.LayoutParams = it.getWindow().attributes
                WindowCutoutHelper.setLayoutInDisplayCutoutMode(layoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT)
                it.window.attributes = layoutParams
                if (statusBarColor != Color.TRANSPARENT) {
                    it.window.statusBarColor = statusBarColor
                }
                if (navigationBarColor != Color.TRANSPARENT) {
                    it.window.navigationBarColor = navigationBarColor
                }
            }
        }
    }

    /**
     * Hides the navigation bars with transient show-by-swipe behavior, without touching icon
     * appearance.
     */
    fun setDarkBarAppearance(activity: FragmentActivity?) {
        setBarAppearanceCompat(activity, WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE, WindowInsetsCompat.Type.navigationBars())
    }

    /**
     * The assignment replaces every earlier systemUiVisibility flag. The status bar is hidden and
     * content lays out under both bars, but the navigation bar stays shown.
     */
    fun setImmersiveTransparent(window: Window, statusBarColor: Int = Color.TRANSPARENT, navigationBarColor: Int = Color.TRANSPARENT) {
        window.decorView.systemUiVisibility = ((
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            ))

        // Clear any translucent flags that might conflict
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

        // Bar colors only take effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so it is
        // added before they are written.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        if (statusBarColor != Color.TRANSPARENT) window.statusBarColor = statusBarColor
        if (navigationBarColor != Color.TRANSPARENT) window.navigationBarColor = navigationBarColor
        ViewCompat.getWindowInsetsController(window.decorView)?.let { controller ->
            controller.systemBarsBehavior
        }
    }

    /**
     * Setting false asks for light status icons suited to a dark bar background.
     */
    fun setDarkStatusBarIcons(activity: FragmentActivity?) {
        activity?.let { WindowInsetsControllerCompat(it.window, it.window.decorView).isAppearanceLightStatusBars = false }
    }

    fun setFullscreenImmersive(activity: FragmentActivity?, statusBarColor: Int = Color.TRANSPARENT, navigationBarColor: Int = Color.TRANSPARENT) {
        activity?.let {
            // Unlike setImmersiveTransparent, this also hides the navigation bar. With sticky
            // immersive mode, a swipe brings the bars back only transiently.
            it.window.decorView.systemUiVisibility = ((
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                ))

            // Clear any conflicting flags
            it.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

            it.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Only the status flag is added back after the clear, and only when no status bar
            // color is given. Translucent navigation stays cleared.
            if (statusBarColor == Color.TRANSPARENT) it.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            if (statusBarColor != Color.TRANSPARENT) it.window.statusBarColor = statusBarColor
            if (navigationBarColor != Color.TRANSPARENT) it.window.navigationBarColor = navigationBarColor
        }
    }

    fun setDarkNavigationBarIcons(activity: FragmentActivity?) {
        activity?.let { WindowInsetsControllerCompat(it.window, it.window.decorView).isAppearanceLightNavigationBars = false }
    }

    /**
     * Same as setBarAppearance, except that the bars in the mask are hidden instead of shown.
     */
    fun setBarAppearanceCompat(activity: FragmentActivity?, appearance: Int, mask: Int) {
        activity?.let {
            val window: Window? = it.window
            if (window != null) {
                val windowInsetsController = ViewCompat.getWindowInsetsController(window.decorView)
                windowInsetsController?.setSystemBarsBehavior(appearance)
                windowInsetsController?.hide(mask)
            }
        }
    }

    fun setContrastEnforced(activity: FragmentActivity?, lightIcons: Boolean = false, enforced: Boolean = false) {
        activity?.let {
            val window = it.window
            // Contrast enforcement exists only from API 29, while the icon appearance below is
            // applied at every API level.
            if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.isStatusBarContrastEnforced = enforced
                window.isNavigationBarContrastEnforced = enforced
            }

            val decorView = it.window.decorView
            val controller = WindowInsetsControllerCompat(it.window, decorView)
            // lightIcons goes straight into isAppearanceLightStatusBars and
            // isAppearanceLightNavigationBars, where true requests dark icons for a light bar
            // background.
            controller.isAppearanceLightStatusBars = lightIcons
            controller.isAppearanceLightNavigationBars = lightIcons
        }
    }

    /**
     * Same check as isStatusBarShown. Returns false while the view has no root insets, that is,
     * before it is attached.
     */
    fun isStatusBarVisible(view: View): Boolean {
        val rootWindowInsets = ViewCompat.getRootWindowInsets(view)
        return rootWindowInsets?.isVisible(
            WindowInsetsCompat.Type.statusBars(),
        ) ?: false
    }

    fun isStatusBarShown(view: View): Boolean {
        val rootWindowInsets = ViewCompat.getRootWindowInsets(view)
        return rootWindowInsets?.isVisible(
            WindowInsetsCompat.Type.statusBars(),
        ) ?: false
    }

    /**
     * Returns the configured framework height, regardless of whether a navigation bar is present
     * or shown; see hasNavigationBar and getNavigationBarInsetHeight.
     */
    fun getNavigationBarHeight(context: Context): Int {
        val resources: Resources = context.resources
        val resourceId = resources.getIdentifier(
            "navigation_bar_height", "dimen", "android",
        )
        return resources.getDimensionPixelSize(
            resourceId,
        )
    }

    fun getNavigationBarInsetHeight(window: Window): Int {
        val rootWindowInsets = ViewCompat.getRootWindowInsets(window.decorView)
        val insets = rootWindowInsets?.getInsets(
            WindowInsetsCompat.Type.navigationBars(),
        )
        // Only the bottom edge is read, so a navigation bar on the left or right edge yields 0, as
        // do a hidden bar and a detached decor view.
        return insets?.bottom ?: 0
    }

    /**
     * Skips a null activity, a null window and Color.TRANSPARENT, so passing transparent leaves
     * the current color in place.
     */
    fun setNavigationBarColor(activity: FragmentActivity?, @ColorInt navigationBarColor: Int = Color.TRANSPARENT) {
        if (activity != null && navigationBarColor != Color.TRANSPARENT) {
            val window = activity.window
            if (window != null) {
                window.navigationBarColor = navigationBarColor
            }
        }
    }

    fun setWindowTransparentBars(
        window: Window?,
        lightIcons: Boolean = false,
        @ColorInt statusBarColor: Int = Color.TRANSPARENT,
        @ColorInt navigationBarColor: Int = Color.TRANSPARENT,
        contrastEnforced: Boolean = false,
    ) {
        if (window != null) {
            // On API 30+, the light-status appearance is set through the platform controller. The
            // systemUiVisibility flag below is also OR'd in when lightIcons is true.
            if (lightIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowInsetsController = window.decorView.windowInsetsController
                windowInsetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                )
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowCutoutHelper.setLayoutInDisplayCutoutMode(window.attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES) // Adjust cutout
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window.isStatusBarContrastEnforced = contrastEnforced
                window.isNavigationBarContrastEnforced = contrastEnforced
            }

            if (statusBarColor != Color.TRANSPARENT) {
                window.statusBarColor = statusBarColor
            }

            if (navigationBarColor != Color.TRANSPARENT) {
                window.navigationBarColor = navigationBarColor
            }

            // Assigning systemUiVisibility replaces all existing flags, including any light-status
            // flag. That flag is added back below only when lightIcons is set.
            window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                )
            if (lightIcons) {
                // The OR keeps the layout and sticky flags written just above.
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Translucent status is added only when neither light icons nor a status color was
            // requested.
            if (!lightIcons && statusBarColor == Color.TRANSPARENT) window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * Sets status and navigation bar colors and the bar contrast and icon appearance.
     */
    fun setSystemBarsTransparent(
        activity: FragmentActivity?,
        lightIcons: Boolean = false,
        @ColorInt statusBarColor: Int = Color.TRANSPARENT,
        @ColorInt navigationBarColor: Int = Color.TRANSPARENT,
        enforceContrast: Boolean = false,
    ) {
        // With the default colors both setters skip, so only contrast enforcement and icon
        // appearance change.
        setStatusBarColor(activity, statusBarColor)
        setNavigationBarColor(activity, navigationBarColor)
        setContrastEnforced(activity, lightIcons, enforceContrast)
    }

    /**
     * Set the status bar color of Window.
     */
    fun setStatusBarColor(activity: FragmentActivity?, @ColorInt statusBarColor: Int = Color.TRANSPARENT) {
        // The color only shows while the window has FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which this
        // helper does not add.
        if (activity != null && statusBarColor != Color.TRANSPARENT) {
            val window = activity.window
            if (window != null) {
                window.statusBarColor = statusBarColor
            }
        }
    }
}
