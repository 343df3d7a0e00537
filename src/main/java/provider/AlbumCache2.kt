package provider

import app.gallery.utils.DateTimeUtils
import com.fenvaro.photos.gallery.data.bean.ImageItem
import sync.SyncProcessor

/**
 * Step of the image sync chain (DataSourceSync.processDate) that gives each image the day it
 * is grouped by on the timeline, from its date taken. A dirty step (settings changed) redoes every
 * item; otherwise only items without a day are filled.
 */
class AlbumCache2 : SyncProcessor<ImageItem>() {
    override fun sync(items: List<ImageItem>) {
        for (item in items) {
            if (dirty || !synced || item.day == null) {
                item.day = with(DateTimeUtils) { item.dateTaken.formatDateMonthDayYear }
            }
        }
        synced = true
        dirty = false
    }
}
