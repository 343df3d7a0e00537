/*
 * Loads the photo grid for a home screen with no menu. On Android 14 and later, it asks for a
 * low-level load whenever storage permissions are missing.
 */
package com.fenvaro.photos.gallery.photos

import android.os.Bundle
import app.common2.PermissionUtils
import app.gallery.utils.CommonUtils
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment

class LibCameraHomePhotosFragment : PhotosFragment() {

    override fun getMenuRes(): Int {
        return -1
    }

    override fun loadMedia() {
        // Load in low-level mode when storage permission is missing
        var isLowLevelLoad = false
        // Before Android 14 the flag stays false whatever the permission state. requireContext
        // throws if the fragment is detached.
        if (CommonUtils.isAndroid14OrLater()) {
            isLowLevelLoad = !PermissionUtils.hasStoragePermissions(requireContext(), false)
        }
        getGalleryViewModel().loadPhotos(
            filterType, true, false, loadOptions, sortType,
            lowLevelLoad = isLowLevelLoad
        )
    }

    companion object {

        fun createInstance(bundle: Bundle? = null): LibCameraHomePhotosFragment {
            return LibCameraHomePhotosFragment().also {
                it.arguments = bundle
            }
        }
    }
}
