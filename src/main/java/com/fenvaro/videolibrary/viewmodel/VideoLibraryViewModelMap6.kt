/*
 * Combines the folder and video sort settings into one flow of two-element lists, delegating each
 * Preferences value to VideoLibraryViewModelMap6Collector.
 */
package com.fenvaro.videolibrary.viewmodel

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoLibraryViewModelMap6(
    private val upstream: Flow<Preferences>,
    private val viewModel: VideoLibraryViewModel,
) : Flow<List<Pair<String, Boolean>>> {
    /**
     * Every call runs a separate upstream collection.
     */
    override suspend fun collect(collector: FlowCollector<List<Pair<String, Boolean>>>) {
        this.upstream.collect(
            VideoLibraryViewModelMap6Collector(
                downstream = collector,
                viewModel = viewModel
            )
        )
    }
}
