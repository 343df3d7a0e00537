/*
 * Helpers for an activity that place fragments, read the auto-rotate setting and style the system
 * bars. The two fragment helpers build one transaction through FragmentManager.addFragment and
 * differ only in add versus replace. By default each pushes a back-stack entry with no name.
 * applyWindowStyle rewrites the decor view's system UI flags and colors both bars. On Android P
 * and later it also lets content extend into short-edge display cutouts.
 */
package com.fenvaro.photos.gallery.simple.ext

import android.app.Activity
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.common2.AppUtils
import app.util.window.WindowCutoutHelper
import com.fenvaro.photos.gallery.simple.R

/**
 * Uses add rather than replace, so any fragment already in the container stays underneath the new
 * one.
 */
fun AppCompatActivity.addFragmentInActivity(
    fragment: Fragment,
    @IdRes containerViewId: Int,
    tag: String?,
    addToBackStack: Boolean = true,
    allowStateLoss: Boolean = true
) = supportFragmentManager.addFragment(allowStateLoss, allowStateLoss = allowStateLoss) {
    add(containerViewId, fragment, tag)
    if (addToBackStack) {
        addToBackStack(null)
    }
}

/**
 * Returns the raw accelerometer-rotation system setting: 1 when auto-rotate is on, 0 when it is
 * off. 0 is also returned when the setting is absent.
 */
fun Activity.isAutoRotationOn(): Int {
    return Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
}

/**
 * Integer.MAX_VALUE in either color parameter means "use the theme's systemBarBg attribute".
 * lightNavigationBar defaults to the value of darkStatusBar.
 */
fun AppCompatActivity.applyWindowStyle(
    darkStatusBar: Boolean,
    statusBarColor: Int = Integer.MAX_VALUE,
    drawBehindStatusBar: Boolean = false,
    lightNavigationBar: Boolean = darkStatusBar,
    navigationBarColor: Int = Integer.MAX_VALUE
) {
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
    val decor = window.decorView
    val oldSystemUiFlags = decor.systemUiVisibility
    var newSystemUiFlags = oldSystemUiFlags

    // The layout flags let content draw under the status bar. The hide-navigation layout flag is
    // added only when drawBehindStatusBar is false. LAYOUT_STABLE keeps the insets fixed while the
    // bars show or hide.
    newSystemUiFlags = newSystemUiFlags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    if (!drawBehindStatusBar) {
        newSystemUiFlags = newSystemUiFlags or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }
    newSystemUiFlags = newSystemUiFlags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    // When darkStatusBar is true, the light-status flag is cleared so the icons render light on a
    // dark bar. When it is false, the flag is set and the icons render dark.
    newSystemUiFlags = if (darkStatusBar) {
        newSystemUiFlags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    } else {
        newSystemUiFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    newSystemUiFlags = if (lightNavigationBar) {
        newSystemUiFlags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
    } else {
        newSystemUiFlags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
    decor.systemUiVisibility = newSystemUiFlags
    // The bar colors set below take effect only while this flag is on.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

    val systemBarBg = AppUtils.getAttrColor(this, R.attr.systemBarBg)
    // Example: applyWindowStyle(true) leaves both colors at MAX_VALUE, so the status bar and the
    // navigation bar both get systemBarBg. Passing statusBarColor = Color.BLACK makes only the
    // status bar black.
    val statusBar =
        if (statusBarColor == Integer.MAX_VALUE) systemBarBg else statusBarColor
    val navigationBar =
        if (navigationBarColor == Integer.MAX_VALUE) systemBarBg else navigationBarColor
    window.navigationBarColor = navigationBar
    window.statusBarColor = statusBar

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val params = window.attributes
        WindowCutoutHelper.setLayoutInDisplayCutoutMode(
            params,
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        )
        // The attributes are assigned back to the window so that the changed cutout mode is
        // applied.
        window.attributes = params
    }
}

fun AppCompatActivity.replaceFragmentInActivity(
    fragment: Fragment,
    @IdRes containerViewId: Int,
    tag: String?,
    addToBackStack: Boolean = true,
    allowStateLoss: Boolean = true
) = supportFragmentManager.addFragment(allowStateLoss, allowStateLoss = allowStateLoss) {
    replace(containerViewId, fragment, tag)
    if (addToBackStack) {
        addToBackStack(null)
    }
}
