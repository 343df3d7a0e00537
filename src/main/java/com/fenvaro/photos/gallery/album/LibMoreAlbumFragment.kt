/*
 * Extends MoreAlbumFragment so that the album children it creates are LibAlbumChildrenFragment
 * instances. They come from both the overridden factory and the public newChildrenFragment, which
 * build the same thing.
 */
package com.fenvaro.photos.gallery.album

import android.os.Bundle
import com.fenvaro.photos.gallery.common.lib.ui.album.MoreAlbumFragment
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildrenFragment

class LibMoreAlbumFragment : MoreAlbumFragment() {
    override fun createChildrenFragment(bundle: Bundle?): AlbumChildrenFragment {
        return LibAlbumChildrenFragment.newInstance(bundle)
    }

    fun newChildrenFragment(bundle: Bundle?): LibAlbumChildrenFragment {
        return LibAlbumChildrenFragment.newInstance(bundle)
    }

    companion object {
        fun newInstance(
            bundle: Bundle? = null,
            position: Int = 5
        ): LibMoreAlbumFragment {
            return LibMoreAlbumFragment().apply {
                // A null bundle is replaced with an empty one so the mode can always be written. A
                // bundle that is passed in is changed in place, for example getting 5 under
                // albumModeKey by default.
                arguments = bundle ?: Bundle()
                arguments!!.putInt(albumModeKey, position)
            }
        }
    }
}
