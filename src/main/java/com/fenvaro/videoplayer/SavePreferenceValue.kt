/*
 * Writes a string under the activity's save key in a DataStore edit.
 */
package com.fenvaro.videoplayer

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

fun savePreferenceValue(preferences: MutablePreferences, value:String) {
    preferences[stringPreferencesKey(VideoPlayerActivity.getSaveKey())] = value
}
