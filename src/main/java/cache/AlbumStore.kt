package cache

import app.media.dao.MediaDao
import com.fenvaro.photos.gallery.data.bean.ImageItem
import sync.SyncProcessor

/**
 * Head of the image sync chain (the image counterpart of app.video.VideoMediaStoreProcessor): it
 * holds the image steps (year, month, day) that DataSourceSync registers, and is flagged dirty with
 * them when the settings change, which marks every step for a full pass.
 */
class AlbumStore(@Suppress("UNUSED_PARAMETER") mediaDao: MediaDao) {
    private val providers = ArrayList<SyncProcessor<ImageItem>>()

    var dirty = false
        set(value) {
            field = value
            if (value) providers.forEach { it.dirty = true }
        }

    fun addProvider(provider: SyncProcessor<ImageItem>) {
        providers.add(provider)
    }
}
