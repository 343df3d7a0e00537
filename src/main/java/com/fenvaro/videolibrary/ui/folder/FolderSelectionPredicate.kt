/*
 * Sets the selection rules for the folder list's string keys: multiple items may be selected, two
 * reserved keys are refused, and invalid positions are rejected.
 */
package com.fenvaro.videolibrary.ui.folder

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

class FolderSelectionPredicate : SelectionTracker.SelectionPredicate<String>() {

    // The empty placeholder and the ad folder entries cannot be selected
    override fun canSetStateForKey(key: String, nextState: Boolean): Boolean {
        return key != "video_empty_path" && key != "video_ad_folder_path"
    }

    override fun canSelectMultiple(): Boolean {
        return true
    }

    override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
        // NO_POSITION is -1; Int.MAX_VALUE is refused as well.
        return position != RecyclerView.NO_POSITION && position != Int.MAX_VALUE
    }
}
