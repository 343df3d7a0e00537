/*
 * Detail screen for cutout media: it builds a CutoutDetailFragment from the launch extras, applies
 * the dark or light cutout theme, and passes activity results on to that fragment.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.cutout

import android.content.Intent
import android.os.Bundle

import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailActivity
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment

class CutoutDetailActivity : BaseDetailActivity() {

    override fun createDetailFragment(extras: Bundle?): BaseDetailFragment {
        return CutoutDetailFragment.newInstance(extras)
    }

    override fun applyTheme(isDarkMode: Boolean) {
        if (isDarkMode) {
            setTheme(R.style.CGallery_Cutout_Detail_Dark)
        } else {
            setTheme(R.style.CGallery_Cutout_Detail_Light)
        }
    }


    /**
     * The base call runs first, then the result goes to mDetailFragment so that requests started
     * for the fragment reach it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mDetailFragment.onActivityResult(requestCode,resultCode,data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would stack a second copy.
        if (savedInstanceState == null) {
            addDetailFragment()
        }
    }
}
