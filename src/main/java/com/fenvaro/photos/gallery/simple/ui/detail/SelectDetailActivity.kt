/*
 * Detail screen for picking media, always in the dark theme. Its fragment is built with a
 * selection limit taken from the extras, which defaults to 9. A limit from GallerySettings then
 * overrides it when one is stored. The settings value is saved on a fresh start and read back
 * after recreation, so the limit stays the same across recreation.
 */
package com.fenvaro.photos.gallery.simple.ui.detail

import android.os.Bundle
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.ext.applyWindowStyle
import app.settings.GallerySettings

class SelectDetailActivity : BaseDetailActivity() {
    /**
     * Always returning true makes applyTheme pick the dark style.
     */
    override fun isNightMode(): Boolean  = true

    override fun applyTheme(isNightMode: Boolean) {
        setTheme(
            if (isNightMode) R.style.CGallery_Select_Detail_Dark
            else R.style.CGallery_Select_Detail_Light
        )
    }

    override fun createDetailFragment(intent: Bundle?): BaseDetailFragment {
        // If the extras are null or lack the key, the limit is 9.
        val count = intent?.getInt("args-max-select-count", 9) ?: 9
        return SelectDetailFragment.create(count)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on a fresh start, so a restored fragment is not replaced by a
        // second one.
        if (null == savedInstanceState) {
            addDetailFragment()
        }
        applyWindowStyle(true)
        // Store the value on a fresh start and read it back after recreation
        val maxSelectCount: Int
        // For example, a fresh start reads 3 from the settings and saves it, and after recreation
        // the saved 3 is read back.
        if (savedInstanceState == null) {
            maxSelectCount =
                GallerySettings.get(this).getMaxSelectCount()
            GallerySettings.get(this).setSavedMaxSelectCount(maxSelectCount)
        } else {
            maxSelectCount =
                GallerySettings.get(this).getSavedMaxSelectCount()
        }
        // After recreation mDetailFragment is the restored fragment, so the limit is applied to
        // the fragment actually shown.
        applyMaxSelectCount(maxSelectCount)
    }

    /** A limit stored in the settings (-1 = none stored) replaces the one from the extras. */
    private fun applyMaxSelectCount(count: Int) {
        if (count != -1) {
            (mDetailFragment as? SelectDetailFragment)?.maxSelectCount = count
        }
    }
}
