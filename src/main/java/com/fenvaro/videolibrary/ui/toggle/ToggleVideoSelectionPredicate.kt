/*
 * Lets a RecyclerView selection tracker hold any number of videos except those with id -1 or -999.
 * It rejects positions NO_POSITION and Int.MAX_VALUE. nextState is ignored, so the same checks
 * apply to selecting and deselecting.
 */
package com.fenvaro.videolibrary.ui.toggle

import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView

import com.fenvaro.videostore.po.Video

internal class ToggleVideoSelectionPredicate : SelectionTracker.SelectionPredicate<Video>() {
    override fun canSetStateForKey(key: Video, nextState: Boolean): Boolean {
        return key.id != -1L && key.id != -999L
    }

    override fun canSelectMultiple(): Boolean {
        return true
    }

    override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
        return position != RecyclerView.NO_POSITION && position != Int.MAX_VALUE
    }

}
