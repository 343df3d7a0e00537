package provider

import app.gallery.utils.DateTimeUtils
import com.fenvaro.photos.gallery.data.bean.VideoItem
import sync.SyncProcessor

/**
 * Step of the video sync chain (DataSourceSync.processDate) that gives each video the month (with its timeline month) it
 * is grouped by on the timeline, from its date taken. A dirty step (settings changed) redoes every
 * item; otherwise only items without a month are filled.
 */
class AlbumStore2 : SyncProcessor<VideoItem>() {
    override fun sync(items: List<VideoItem>) {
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
