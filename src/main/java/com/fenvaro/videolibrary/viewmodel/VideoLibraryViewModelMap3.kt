/*
 * Turns a flow of stored preferences into a flow of sort-order pairs by wrapping each downstream
 * collector in VideoLibraryViewModelMap3Collector, which does the per-value mapping through the
 * view model.
 */
package com.fenvaro.videolibrary.viewmodel

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoLibraryViewModelMap3(
    private val upstream: Flow<Preferences>,
    private val viewModel: VideoLibraryViewModel,
) : Flow<Pair<String, Boolean>> {
    /**
     * Nothing runs until this is called, and each call starts its own collection of upstream.
     */
    override suspend fun collect(collector: FlowCollector<Pair<String, Boolean>>) {
        this.upstream.collect(
            VideoLibraryViewModelMap3Collector(
                downstream = collector,
                viewModel = viewModel
            )
        )
    }
}
