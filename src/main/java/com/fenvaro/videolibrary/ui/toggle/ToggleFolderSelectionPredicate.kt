/*
 * Limits selection in the folder list. Keys "video_empty_path" and "video_ad_folder_path" can
 * never change their selection state. Positions NO_POSITION and Int.MAX_VALUE cannot either.
 */
package com.fenvaro.videolibrary.ui.toggle

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

/** SelectionPredicate */
class ToggleFolderSelectionPredicate : SelectionTracker.SelectionPredicate<String>() {
    override fun canSetStateForKey(key: String, nextState: Boolean): Boolean {
        return key != "video_empty_path" && key != "video_ad_folder_path"
    }

    override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
        return (position != RecyclerView.NO_POSITION
                && position != Int.MAX_VALUE)
    }

    override fun canSelectMultiple(): Boolean {
        return true
    }
}
