package provider

import app.gallery.utils.DateTimeUtils
import com.fenvaro.photos.gallery.data.bean.ImageItem
import sync.SyncProcessor

/**
 * Step of the image sync chain (DataSourceSync.processDate) that gives each image the month (with its timeline month) it
 * is grouped by on the timeline, from its date taken. A dirty step (settings changed) redoes every
 * item; otherwise only items without a month are filled.
 */
class MediaCache : SyncProcessor<ImageItem>() {
    override fun sync(items: List<ImageItem>) {
        for (item in items) {
            if (dirty || !synced || item.month == null) {
                item.month = with(DateTimeUtils) { item.dateTaken.formatYearMonth }
                item.timeLineMonth = with(DateTimeUtils) { item.dateTaken.formatMonthOrMonthYear() }
            }
        }
        synced = true
        dirty = false
    }
}
