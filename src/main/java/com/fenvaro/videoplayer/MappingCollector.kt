/*
 * Casts each upstream value to Preferences and emits the string stored under the activity's save
 * key. A missing entry is emitted as an empty string.
 */
package com.fenvaro.videoplayer

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class MappingCollector(val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(
            (value as Preferences)[stringPreferencesKey(VideoPlayerActivity.getSaveKey())] ?: ""
        )

    }

}
