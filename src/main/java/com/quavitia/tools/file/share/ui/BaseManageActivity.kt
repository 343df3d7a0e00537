/*
 * Base activity that gives the app's screens edge-to-edge windows, system bar icon styles, toolbar
 * setup and an optional gift menu item. onCreate registers the activity and lays content under the
 * cutout and status bar, and onDestroy unregisters it. The bar helpers assign new flags, so they
 * replace the ones onCreate set. The gift helpers only invalidate the menu, so
 * onPrepareOptionsMenu decides the item's visibility and builds its view.
 */
package com.quavitia.tools.file.share.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import app.common.RtlUtils
import app.util.billing.GiftHelper
import app.util.window.WindowCutoutHelper
import com.fenvaro.p2plib.core.DisposableBinder
import com.fenvaro.p2plib.core.ScopeImpl
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.application.ThemeUtils
import com.quavitia.tools.file.share.helper.isQOrLater
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView

abstract class BaseManageActivity : AppCompatActivity(), DisposableBinder by ScopeImpl() {
    /**
     * Each instance owns its own list: onCreate adds this activity and onDestroy removes it, so
     * finishAllActivities finishes whatever this instance's list holds.
     */
    var activities = mutableListOf<Activity>()
    /**
     * Inflated at most once, the first time the gift item is shown, then reused on later menu
     * preparations.
     */
    var giftSwitchView: GiftSwitchView? = null

    fun registerActivity() {
        activities.add(this)
    }

    fun finishAllActivities() {
        for (activity in activities) {
            activity.finish()
        }
        activities.clear()
    }

    fun unregisterActivity() {
        activities.remove(this)
    }

    fun applyDefaultSystemBars() {
        // Example: inner true with both white flags false sets the light status bar, fullscreen
        // layout and light navigation bar flags, then a white navigation bar.
        applySystemBarStyle(true, R.color.toolbar_blue_sm, false, false)
    }

    @SuppressLint("InlinedApi")
    fun applySystemBarStyle(
        inner: Boolean,
        @ColorRes backgroundColor: Int,
        oStatusBarWhiteText: Boolean,
        oNavigationBarWhite: Boolean
    ) {
        // Returns with nothing changed when isSystemDarkMode is false and isQOrLater is true.
        if (!ThemeUtils.isSystemDarkMode(this) && isQOrLater()) {
            return
        }
        if (inner) {
            if (!oStatusBarWhiteText) {
                // Assignment replaces every flag, including LAYOUT_STABLE from onCreate; if white
                // status text is requested here, the flags stay as they were.
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        } else {
            if (!oStatusBarWhiteText) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else if (!oNavigationBarWhite) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
        // Runs in every case past the early return, even when no flag changed.
        window.navigationBarColor = resources.getColor(R.color.white_sm)
    }

    fun setupToolbarWithResTitle(
        toolbar: Toolbar,
        @StringRes title: Int,
        @DrawableRes navigationIcon: Int,
        @ColorRes titleTextColorRes: Int
    ) {
        setupToolbar(
            toolbar, getText(title),
            navigationIcon, titleTextColorRes
        )
    }

    fun setupToolbar(
        toolbar: Toolbar,
        title: CharSequence,
        @DrawableRes navigationIcon: Int,
        @ColorRes titleTextColorRes: Int
    ) {
        // supportActionBar refers to this toolbar only after this call, which the home-as-up line
        // below relies on.
        setSupportActionBar(toolbar)
        toolbar.title = title
        val color = ResourcesCompat.getColor(resources, titleTextColorRes, null)
        toolbar.setTitleTextColor(color)
        toolbar.setNavigationIcon(
            if (navigationIcon != R.mipmap.home_ic_menu && RtlUtils.isRtlEnabled(this)) R.mipmap.ic_back_tb_black_rtl
            else navigationIcon
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun applyTransparentSystemBars(inner: Boolean = true) {
        applySystemBarStyle(inner, R.color.z_transparent, false, false)
    }

    fun initWindowTop() = applyTransparentSystemBars()

    fun initWindowInsets() = applyTransparentSystemBars()

    fun setupStatusBar() = applyDefaultSystemBars()

    fun setupGiftSwitch() = invalidateOptionsMenu()

    fun setGiftSwitchVisible() = invalidateOptionsMenu()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerActivity()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = window.attributes
            // The attributes copy must be assigned back for the window to apply the short-edges
            // cutout mode.
            WindowCutoutHelper.setLayoutInDisplayCutoutMode(attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
            window.attributes = attributes
        }
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterActivity()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val giftId = R.id.ml_switch_gift_
        // Menus without the gift item fall straight through to the default handling.
        val itemGift = menu.findItem(giftId)
            ?: return super.onPrepareOptionsMenu(menu)
        var isGiftItemVisible = true
        // The item is shown only when isGiftEnabled is true and isGiftDisabled is false.
        if (!GiftHelper.isGiftEnabled(this) || GiftHelper.isGiftDisabled()) {
            isGiftItemVisible = false
        }
        itemGift.isVisible = isGiftItemVisible
        if (isGiftItemVisible) {
            if (giftSwitchView == null) {
                val inflate = LayoutInflater.from(this).inflate(
                    R.layout.layout_toolbar_gift_item1,
                    null
                )
                giftSwitchView = inflate.findViewById(R.id.iv_gift_cover)
                giftSwitchView?.bindLifecycle(this.lifecycle)
            }
            giftSwitchView?.apply {
                // Binds on every preparation, so a newly built menu item still gets the cached
                // view.
                GiftHelper.bindGiftSwitch(
                    this@BaseManageActivity,
                    itemGift,
                    this
                )
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }
}
