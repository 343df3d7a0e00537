package com.fenvaro.photos.gallery.detail

import android.os.Bundle

import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailActivity
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import com.fenvaro.photos.lib.gallery.R

/**
 * Viewer for one image or video opened by CGallery.startDetailActivity: the item travels as the
 * intent data ("key-album-path" names its album); LibCameraDetailFragment shows it among the other
 * media.
 */
class LibCameraDetailActivity : BaseDetailActivity() {

    override fun createDetailFragment(extras: Bundle?): BaseDetailFragment {
        return LibCameraDetailFragment.newInstance(extras)
    }

    override fun applyTheme(darkTheme: Boolean) {
        setTheme(
            if (darkTheme) {
                R.style.CGallery_Lib_Media_Detail_Dark
            } else {
                R.style.CGallery_Lib_Media_Detail_Light
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            addDetailFragment()
        }
    }
}
