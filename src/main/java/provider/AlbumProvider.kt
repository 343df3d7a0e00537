package provider

import app.gallery.utils.DateTimeUtils
import com.fenvaro.photos.gallery.data.bean.ImageItem
import sync.SyncProcessor

/**
 * Step of the image sync chain (DataSourceSync.processDate) that gives each image the year it
 * is grouped by on the timeline, from its date taken. A dirty step (settings changed) redoes every
 * item; otherwise only items without a year are filled.
 */
class AlbumProvider : SyncProcessor<ImageItem>() {
    override fun sync(items: List<ImageItem>) {
        for (item in items) {
            if (dirty || !synced || item.year == null) {
                item.year = with(DateTimeUtils) { item.dateTaken.formatYear }
            }
        }
        synced = true
        dirty = false
    }
}
