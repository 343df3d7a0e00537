/*
 * Gives every Context one shared Preferences DataStore stored under the name video_config, which
 * the delegate creates on first use.
 */
@file:JvmName("VideoLibraryViewModelKt")

package com.fenvaro.videolibrary.viewmodel

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore : DataStore<Preferences> by preferencesDataStore("video_config")
