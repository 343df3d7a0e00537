/*
 * Gives the shared recycle-bin fragment this module's host settings: private mode is off, and
 * LibMediaDetailActivity opens as the detail screen.
 */
package com.fenvaro.photos.gallery.album

import android.os.Bundle
import com.fenvaro.photos.gallery.common.lib.ui.child.RecyclerBinFragment
import com.fenvaro.photos.gallery.detail.LibMediaDetailActivity
import com.fenvaro.photos.gallery.common.lib.listener.MediaFragmentCallback as GalleryFragmentHost

class LibRecyclerBinFragment : RecyclerBinFragment(), GalleryFragmentHost {

    override fun isPrivateEnabled(): Boolean {
        return false
    }

    override fun getDetailActivityClass(): Class<LibMediaDetailActivity> {
        return LibMediaDetailActivity::class.java
    }

    companion object {
        /**
         * The bundle becomes the arguments as is. Unlike LibMoreAlbumFragment, a null bundle is
         * not replaced here.
         */
        fun newInstance(bundle: Bundle? = null): LibRecyclerBinFragment {
            return LibRecyclerBinFragment().apply {
                arguments = bundle
            }
        }
    }
}
