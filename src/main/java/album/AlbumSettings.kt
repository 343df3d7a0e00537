package album

import androidx.lifecycle.MutableLiveData
import app.sort.SortManager as AlbumSortConfig

/**
 * The album sort configuration that album lists observe; a new value re-sorts every list showing.
 */
object AlbumSettings {
    val sortConfigData = MutableLiveData<AlbumSortConfig>()
}
