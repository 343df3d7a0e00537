/*
 * Lets a RecyclerView SelectionTracker select several videos at once. It refuses keys whose id is
 * -1 or -999, and positions of -1 or Int.MAX_VALUE.
 */
package com.fenvaro.videolibrary.ui.video

import androidx.recyclerview.selection.SelectionTracker
import com.fenvaro.videostore.po.Video

class VideoSelectionPredicate : SelectionTracker.SelectionPredicate<Video>() {
    override fun canSetStateForKey(key: Video, nextState: Boolean): Boolean {
        return key.id != -1L && key.id != -999L
    }

    override fun canSelectMultiple(): Boolean {
        return true
    }

    override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
        return position != -1 && position != Int.MAX_VALUE
    }

}
