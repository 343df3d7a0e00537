package app.gallery.model

import com.fenvaro.photos.gallery.data.bean.MediaItem

/**
 * One "memory" of the gallery: its kind (0 past today, 1 places, 2 featured years, 3 a trip by
 * date, 5 and 6 address headers and the rest), the items it shows, or groups of items for the
 * kinds that hold several, and the date it is filed under.
 */
class MemoryGroup(
    var type: Int,
    var items: List<MediaItem> = emptyList(),
    var generationItems: List<List<MediaItem>>? = null,
    var dateToken: Long = 0
) {
    companion object {
        /** The newest memory first, by the date it is filed under. */
        @JvmStatic
        fun comparator(): Comparator<MemoryGroup> = compareByDescending { it.dateToken }
    }
}
