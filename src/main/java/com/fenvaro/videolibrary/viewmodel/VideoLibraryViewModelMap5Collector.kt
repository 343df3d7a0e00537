/*
 * Produces one folder sort pair for every Preferences snapshot, using the folder_sort_by key and
 * the shared conversion in the view model.
 */
package com.fenvaro.videolibrary.viewmodel

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class VideoLibraryViewModelMap5Collector(
    private val downstream: FlowCollector<Pair<String, Boolean>>,
    private val viewModel: VideoLibraryViewModel,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key is replaced by date_modified-false before conversion.
        val string =
            value[stringPreferencesKey("folder_sort_by")] ?: "date_modified-false"
        // Emission suspends until downstream has taken the pair.
        downstream.emit(viewModel.switchSortOrderToPair(string))
    }
}
