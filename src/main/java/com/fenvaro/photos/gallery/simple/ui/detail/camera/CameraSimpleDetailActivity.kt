package com.fenvaro.photos.gallery.simple.ui.detail.camera

import android.os.Bundle
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailActivity
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment

/**
 * The camera's simple viewer (SimpleGallery.startDetailActivity): the item comes as the intent
 * data, "key-album-path" names its album; CameraSimpleDetailFragment shows it.
 */
class CameraSimpleDetailActivity : BaseDetailActivity() {

    override fun createDetailFragment(extras: Bundle?): BaseDetailFragment {
        return CameraSimpleDetailFragment.newInstance()
    }

    override fun applyTheme(isNightMode: Boolean) {
        setTheme(
            if (isNightMode) R.style.CGallery_Camera_Simple_Detail_Dark
            else R.style.CGallery_Camera_Simple_Detail_Light
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            addDetailFragment()
        }
    }
}
