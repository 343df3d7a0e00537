package com.fenvaro.photos.gallery.common.lib.ui.album

import android.os.Build
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import app.gallery.listener.AlbumDetailCallback
import app.gallery.utils.CommonUtils
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.MediaObject
import com.fenvaro.photos.gallery.simple.ext.requestDelete
import com.fenvaro.photos.gallery.simple.ext.requestTrashQuietly
import com.fenvaro.photos.gallery.simple.ext.toUriList

/**
 * Acts on the media of the selected albums once GalleryViewModel.getAlbumDetail has loaded them:
 * request code 2 deletes, 4 moves to the recycle bin, 6 renames the album. From Android 11 on the
 * system confirms first and the result comes back to BaseAlbumFragment.onActivityResult under the
 * same code.
 */
class AlbumSelectHelper(private val fragment: BaseAlbumFragment) : AlbumDetailCallback {

    override fun onAlbumDetailLoaded(mediaList: List<MediaObject>, requestCode: Int) {
        val items = mediaList.filterIsInstance<MediaItem>().toMutableList()
        if (CommonUtils.isAndroid11OrLater()) {
            when (requestCode) {
                2 -> fragment.requestDelete(items, 2)
                4 -> fragment.requestTrashQuietly(items, 4)
                6 -> {
                    fragment.albumMedia.clear()
                    fragment.albumMedia.addAll(items)
                    requestWrite(items)
                }
            }
        } else {
            when (requestCode) {
                2 -> fragment.mViewModel.dropMedia(items)
                4 -> fragment.mViewModel.moveMediaToTrash(items)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun requestWrite(items: List<MediaItem>) {
        val uris = toUriList(items)
        val activity = fragment.activity ?: return
        if (uris.isNotEmpty()) {
            fragment.startIntentSenderForResult(
                MediaStore.createWriteRequest(activity.contentResolver, uris).intentSender,
                6, null, 0, 0, 0, null
            )
        }
    }
}
