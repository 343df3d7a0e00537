/*
 * Gives the shared album-children fragment this module's host settings: private mode is off, and
 * LibMediaDetailActivity opens as the detail screen.
 */
package com.fenvaro.photos.gallery.album

import android.os.Bundle
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildrenFragment
import com.fenvaro.photos.gallery.detail.LibMediaDetailActivity
import com.fenvaro.photos.gallery.common.lib.listener.MediaFragmentCallback as GalleryFragmentHost

class LibAlbumChildrenFragment : AlbumChildrenFragment(), GalleryFragmentHost {

    override fun isPrivateEnabled(): Boolean {
        return false
    }

    override fun getDetailActivityClass(): Class<LibMediaDetailActivity> {
        return LibMediaDetailActivity::class.java
    }

    companion object {
        /**
         * The bundle becomes the fragment's arguments as is, so calling with no bundle leaves
         * arguments null.
         */
        fun newInstance(bundle: Bundle? = null): LibAlbumChildrenFragment {
            return LibAlbumChildrenFragment().apply {
                arguments = bundle
            }
        }
    }
}
