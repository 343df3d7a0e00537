package com.fenvaro.photos.gallery.simple.base

import android.os.Build
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.util.window.WindowCutoutHelper

/**
 * Base of the gallery's screens (album, pickers, viewer, cutout album). The launch extras may ask
 * for full screen ("key-full-screen"); the screen's layout style comes from GallerySettings.
 */
open class BaseActivity : AppCompatActivity() {

    /** Colour for applyWindowStyle's navigation bar; Integer.MAX_VALUE means the theme's. */
    open val navigationBarColor: Int = Integer.MAX_VALUE

    var layoutStyle: Int = 0
        private set

    /** Called each time the screen comes to the front, so a subclass can hand on its extras. */
    open fun applyExtraBundle() {
    }

    override fun onResume() {
        super.onResume()
        applyExtraBundle()
    }

    fun applyLayoutStyle(style: Int) {
        layoutStyle = style
    }

    /** After setContentView: a launch with "key-full-screen" hides the status bar. */
    fun initViews() {
        if (intent?.extras?.getBoolean("key-full-screen", false) == true) {
            setFullScreen(true)
        }
    }

    /** Hides (true) or shows (false) the status bar. */
    fun setFullScreen(fullScreen: Boolean) {
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /** Lets the content reach into the display cutout (API 28 and later). */
    fun setDisplayCutoutMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val params = window.attributes
            WindowCutoutHelper.setLayoutInDisplayCutoutMode(
                params,
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            )
            window.attributes = params
        }
    }
}
