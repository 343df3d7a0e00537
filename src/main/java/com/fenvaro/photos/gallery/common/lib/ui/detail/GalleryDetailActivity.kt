package com.fenvaro.photos.gallery.common.lib.ui.detail

import android.os.Bundle
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailActivity
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import com.fenvaro.photos.lib.gallery.R

/**
 * The viewer the gallery's own media lists open (BaseControlMediaFragment's default detail
 * activity): GalleryDetailFragment over the list the opening screen published.
 */
class GalleryDetailActivity : BaseDetailActivity() {

    override fun createDetailFragment(extras: Bundle?): BaseDetailFragment {
        return GalleryDetailFragment.newInstance(extras)
    }

    override fun applyTheme(isNightMode: Boolean) {
        setTheme(if (isNightMode) R.style.CGallery_Detail_Dark else R.style.CGallery_Detail_Light)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment.
        if (savedInstanceState == null) {
            addDetailFragment()
        }
    }
}
