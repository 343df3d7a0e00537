/*
 * Adds a Context extension that returns a Preferences DataStore stored under the name
 * video_config.
 */
@file:JvmName("RecentViewModelKt")

package com.fenvaro.videolibrary.ui.recent

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "video_config")
