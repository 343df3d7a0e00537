package com.fenvaro.photos.gallery.album

import android.os.Bundle

/**
 * The album list a host app embeds (CGallery.getAlbumFragment): the camera-side album list of
 * LibCameraAlbumFragment.
 */
class Camera7AlbumFragment : LibCameraAlbumFragment() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(refreshSync: Boolean = false): Camera7AlbumFragment =
            Camera7AlbumFragment().apply {
                arguments = Bundle().apply { putBoolean(KEY_REFRESH_SYNC, refreshSync) }
            }
    }
}
