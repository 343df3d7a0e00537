/*
 * Reads the private-restore flag from each Preferences snapshot and forwards it downstream as a
 * Boolean.
 */
package com.fenvaro.videostore.repository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.flow.FlowCollector

class PrivateRestoreCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // A key that is not set reads as false.
        val completed = value[booleanPreferencesKey("private_restore_completed")] ?: false
        downstream.emit(completed)
    }
}
