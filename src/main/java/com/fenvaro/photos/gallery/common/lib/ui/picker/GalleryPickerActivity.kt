/*
 * Hosts the picker screen: it chooses a light or dark theme and window style, adds a
 * PickerFragment on first creation, and forwards shared-element return results to subscribers
 * through EventBus.
 */
package com.fenvaro.photos.gallery.common.lib.ui.picker

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.base.BaseActivity
import com.fenvaro.photos.gallery.simple.ext.addFragmentInActivity
import com.fenvaro.photos.gallery.simple.ext.applyWindowStyle
import app.event.ActivityReenterEvent
import org.greenrobot.eventbus.EventBus
import app.settings.GallerySettings
import app.common2.NightModeManager

class GalleryPickerActivity : BaseActivity() {
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        // An event is posted only for an OK result that carries a MediaItem; the fragment name
        // passed along may be null.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The extras class loader is set before reading so the parcelable MediaItem can be
            // unmarshalled.
            data.setExtrasClassLoader(MediaItem::class.java.classLoader)
            val mediaItem = data.getParcelableExtra<MediaItem>("key-result-shared")
            val fromFragment = data.getStringExtra("args-from-fragment")
            if (mediaItem != null) {
                EventBus.getDefault().post(ActivityReenterEvent(mediaItem, fromFragment))
            }
        }
        super.onActivityReenter(resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val isNightMode = NightModeManager.getInstance(this).isNightMode()
        // The theme is set before super.onCreate so it is in place when the window and views are
        // created.
        setTheme(if (isNightMode) R.style.CGallery_Picker_Dark else R.style.CGallery_Picker_Light)
        super.onCreate(savedInstanceState)
        applyWindowStyle(isNightMode)
        setContentView(R.layout.activity_picker)
        // The container fits system windows unless the extras ask for full screen; without extras
        // the layout's own setting stays.
        intent.extras?.let {
            val fullScreen = it.getBoolean("key-full-screen", false)
            findViewById<FrameLayout>(R.id.picker_container).fitsSystemWindows = !fullScreen
        }
        // On recreation the fragment manager restores the picker fragment, so it is added only on
        // first creation.
        if (savedInstanceState == null) {
            val pickerFragment = PickerFragment.newInstance(intent?.extras)
            addFragmentInActivity(
                pickerFragment,
                R.id.picker_container,
                "PickerFragment",
                false
            )
        }
        setFullScreen(GallerySettings.getInstance(this).isFullScreen())
    }
}
