/*
 * Hosts LibMediaDetailFragment, choosing a dark or light detail style when the base activity asks
 * for a theme.
 */
package com.fenvaro.photos.gallery.detail

import android.os.Bundle

import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailActivity
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment
import com.fenvaro.photos.lib.gallery.R

class LibMediaDetailActivity : BaseDetailActivity() {

    override fun createDetailFragment(extras: Bundle?): BaseDetailFragment {
        return LibMediaDetailFragment.newInstance(extras)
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

    /**
     * Builds the same fragment as createDetailFragment.
     */
    fun createFragment(extras: Bundle?): LibMediaDetailFragment {
        return LibMediaDetailFragment.newInstance(extras)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding only on a
        // fresh start avoids a second copy.
        if (savedInstanceState == null) {
            addDetailFragment()
        }
    }

}
