package ui.tabs

import androidx.lifecycle.ViewModel
import com.quavitia.tools.file.share.R

/**
 * Titles of the music page's tabs, in MusicTabsAdapter's order: by type, artist, album, folder.
 */
class MusicViewModel : ViewModel() {

    val tabTextIds: IntArray = intArrayOf(
        R.string.tab_music_types, R.string.tab_music_artists, R.string.tab_music_albums, R.string.folders_sm
    )
}
