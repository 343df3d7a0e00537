package provider

import app.gallery.utils.DateTimeUtils
import com.fenvaro.photos.gallery.data.bean.VideoItem
import sync.SyncProcessor

/**
 * Step of the video sync chain (DataSourceSync.processDate) that gives each video the year it
 * is grouped by on the timeline, from its date taken. A dirty step (settings changed) redoes every
 * item; otherwise only items without a year are filled.
 */
class AlbumProcessor : SyncProcessor<VideoItem>() {
    override fun sync(items: List<VideoItem>) {
        for (item in items) {
            if (dirty || !synced || item.year == null) {
                item.year = with(DateTimeUtils) { item.dateTaken.formatYear }
            }
        }
        synced = true
        dirty = false
    }
}
