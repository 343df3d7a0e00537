package provider

import app.gallery.utils.DateTimeUtils
import com.fenvaro.photos.gallery.data.bean.VideoItem
import sync.SyncProcessor

/**
 * Step of the video sync chain (DataSourceSync.processDate) that gives each video the day it
 * is grouped by on the timeline, from its date taken. A dirty step (settings changed) redoes every
 * item; otherwise only items without a day are filled.
 */
class CleanProvider : SyncProcessor<VideoItem>() {
    override fun sync(items: List<VideoItem>) {
        for (item in items) {
            if (dirty || !synced || item.day == null) {
                item.day = with(DateTimeUtils) { item.dateTaken.formatDateMonthDayYear }
            }
        }
        synced = true
        dirty = false
    }
}
