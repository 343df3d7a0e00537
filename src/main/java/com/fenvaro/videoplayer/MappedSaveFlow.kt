/*
 * Turns a preferences flow into a string flow by wrapping each collector in MappingCollector.
 */
package com.fenvaro.videoplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedSaveFlow(val upstream: Flow<Any?>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(MappingCollector(collector))
    }
}
