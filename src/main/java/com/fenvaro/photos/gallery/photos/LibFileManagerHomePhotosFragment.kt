/*
 * Loads the photo grid with the same fixed flags as the camera home variant but without a
 * permission check, taking its arguments from createInstance.
 */
package com.fenvaro.photos.gallery.photos

import android.os.Bundle
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment

class LibFileManagerHomePhotosFragment : PhotosFragment() {


    override fun loadMedia() {
        getGalleryViewModel().loadPhotos(filterType, true, false, loadOptions, sortType)
    }

    companion object {
        fun createInstance(bundle: Bundle? = null): LibFileManagerHomePhotosFragment {
            return LibFileManagerHomePhotosFragment().also {
                // A null bundle leaves the fragment without arguments.
                it.arguments = bundle
            }
        }
    }
}
