/*
 * Hosts SelectWithTimeFragment and passes it the launch extras as they are. Dark mode is first
 * forced from "args-dark-theme", then the theme is chosen from what NightModeManager reports.
 * Shared-element results arriving through onActivityReenter are reposted on the EventBus as
 * ActivityReenterEvent, the same way CGallerySelectActivity does it.
 */
package com.fenvaro.photos.gallery.simple.ui.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.base.BaseActivity
import com.fenvaro.photos.gallery.simple.ext.addFragmentInActivity
import com.fenvaro.photos.gallery.simple.ext.applyWindowStyle
import com.fenvaro.photos.gallery.simple.ui.select.fragment.SelectWithTimeFragment
import app.event.ActivityReenterEvent
import org.greenrobot.eventbus.EventBus
import app.common2.NightModeManager

class CGallerySelectWithTimeActivity : BaseActivity() {

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Setting the class loader first lets the MediaItem parcelable be read from the result
            // extras.
            data.setExtrasClassLoader(MediaItem::class.java.classLoader)
            val mediaData = data.getParcelableExtra<MediaItem>("key-result-shared")
            val fromFragment = data.getStringExtra("args-from-fragment")
            if (mediaData != null) EventBus.getDefault().post(ActivityReenterEvent(mediaData, fromFragment))
        }
        super.onActivityReenter(resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing extras give an empty bundle, so the dark-theme flag reads as false.
        val bundle = intent.extras ?: Bundle()
        val nightModeManager = NightModeManager.getInstance(this)
        nightModeManager.enableDarkMode(bundle.getBoolean("args-dark-theme"))
        // The mode is read back after enableDarkMode, so the theme follows whatever the manager
        // reports.
        val isDark = NightModeManager.getInstance(this).isNightMode()
        setTheme(if (isDark) R.style.CGallery_Select_With_Time_Dark else R.style.CGallery_Select_With_Time_Light)
        applyWindowStyle(isDark)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select)
        // The fragment is added on every onCreate, including recreation with saved state.
        addFragmentInActivity(
            SelectWithTimeFragment.newInstance(bundle),
            R.id.select_container,
            "SelectWithTimeFragment",
            false,
            false,
        )
        initViews()
    }
}
