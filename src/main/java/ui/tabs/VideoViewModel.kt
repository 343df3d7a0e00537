package ui.tabs

import androidx.lifecycle.ViewModel
import com.quavitia.tools.file.share.R

/**
 * Titles of the video page's tabs, in VideoTabsAdapter's order: all videos grouped, all videos,
 * then MP4, 3GP, AVI and WMV.
 */
class VideoViewModel : ViewModel() {

    val tabTextIds: IntArray = intArrayOf(
        R.string.video_sm, R.string.tab_video_all, R.string.mp4, R.string.gp3, R.string.avi, R.string.wmv
    )
}
