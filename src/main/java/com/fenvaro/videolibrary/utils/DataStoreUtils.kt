/*
 * Stores a PIN string and an integer theme mode in the Preferences DataStore and reads them back,
 * each save and get pair sharing one key name. Saves run in the background, while reads suspend
 * until the stored values are available.
 */
package com.fenvaro.videolibrary.utils

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object DataStoreUtils {
    @JvmStatic
    fun savePinSuccess(context: Context, pwd: String) {
        // Launches on the IO dispatcher and returns at once, so a getPinSuccess call made right
        // afterwards may still see the earlier value.
        MainScope().launch(Dispatchers.IO) {
            context.dataStore.edit {
                it[stringPreferencesKey("encrypt_pwd")] = pwd
            }
        }
    }

    suspend fun getPinSuccess(context: Context): String {
        val encryptPwd = context.dataStore.data.map {
            // Falls back to an empty string when no PIN was saved, and first() takes a single
            // snapshot rather than following later changes.
            it[stringPreferencesKey("encrypt_pwd")] ?: ""
        }.first()
        return encryptPwd;
    }

    @JvmStatic
    fun saveThemeMode(context: Context, mode: Int) {
        MainScope().launch(Dispatchers.IO) {
            context.dataStore.edit {
                it[intPreferencesKey("theme_mode")] = mode
            }
        }
    }

    // Returns -999 when no theme mode has been stored yet
    suspend fun getThemeMode(context: Context): Int {
        val encryptPwd = context.dataStore.data.map {
            it[intPreferencesKey("theme_mode")] ?: -999
        }.first()
        return encryptPwd;
    }
}
