/*
 * Builds a two-element list from each Preferences snapshot, with the folder sort pair first and
 * the video sort pair second, so both come from the same snapshot.
 */
package com.fenvaro.videolibrary.viewmodel

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class VideoLibraryViewModelMap6Collector(
    private val downstream: FlowCollector<List<Pair<String, Boolean>>>,
    private val viewModel: VideoLibraryViewModel,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Each key falls back separately to date_modified-false when it is absent.
        val string =
            value[stringPreferencesKey("folder_sort_by")] ?: "date_modified-false"
        val pairOf = viewModel.switchSortOrderToPair(string)
        val string1 =
            value[stringPreferencesKey("video_sort_by")] ?: "date_modified-false"
        // The list order is fixed, so consumers can rely on index 0 being folder and index 1 being
        // video.
        downstream.emit(listOf(pairOf, viewModel.switchSortOrderToPair(string1)))
    }
}
