/*
 * Shows a photo grid that is not a main tab and has no header, styled with a dark or light theme
 * picked from the night mode state. onAttach builds a themed context wrapper, and onCreateView
 * clones the inflater into it before the base class inflates the layout. The Fragment lifecycle
 * runs onAttach before onCreateView, so the wrapper is always set by then. The column count comes
 * from the stored photos setting, with 2 as the fallback.
 */
package com.fenvaro.photos.gallery.photos

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import app.common2.NightModeManager
import com.fenvaro.photos.gallery.common.lib.listener.MediaFragmentCallback as GalleryFragmentHost
import app.settings.GallerySettings
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment
import com.fenvaro.photos.gallery.detail.LibMediaDetailActivity
import com.fenvaro.photos.lib.gallery.R

class Camera7PhotosFragment : PhotosFragment(), GalleryFragmentHost {

    /**
     * Assigned in onAttach and only read in onCreateView. Reading it before attach would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var contextThemeWrapper: ContextThemeWrapper

    override fun isMainTab() = false

    override fun showHeader() = false

    override fun getLayoutId(): Int = R.layout.fragment_lib_photos


    override fun onAttach(context: Context) {
        super.onAttach(context)
        NightModeManager.getInstance(context).also {
            // The theme is chosen once per attach. A night mode change while the fragment stays
            // attached is not picked up until the next onAttach.
            val themeId = if (it.isNightMode()) {
                R.style.CGallery_Photos_Camera7_Dark
            } else {
                R.style.CGallery_Photos_Camera7_Light
            }
            contextThemeWrapper = ContextThemeWrapper(context, themeId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cloned inflater resolves theme attributes against the chosen style, and the caller's
        // inflater is left unchanged.
        val newInflater = inflater.cloneInContext(contextThemeWrapper)
        return super.onCreateView(newInflater, container, savedInstanceState)
    }

    override fun loadMedia() {
        getGalleryViewModel().loadPhotos(filterType, false, false, loadOptions, sortType)
    }

    override fun getSpanCount(): Int {
        context?.let {
            val num = GallerySettings.getInstance(it).getPhotosSpanCount()
            // A stored 0 is treated as unset and gives 2 columns. A stored 4 gives 4, and any
            // other value passes through unchecked.
            return if (num == 0) 2 else num
        }
        // Reached only when the fragment has no context, for example when it is detached.
        return 2
    }


    override fun getDetailActivityClass(): Class<LibMediaDetailActivity> {
        return LibMediaDetailActivity::class.java
    }


    companion object {

        @JvmStatic
        fun createFragment(fullScreen: Boolean = false) = Camera7PhotosFragment().apply {
            arguments = Bundle().also {
                it.putBoolean("key-full-screen", fullScreen)
            }
        }
    }
}
