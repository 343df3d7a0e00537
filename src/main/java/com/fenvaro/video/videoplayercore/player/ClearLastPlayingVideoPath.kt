/*
 * Blanks the saved last-played video path, picking the encrypted or plain preference key by
 * isEncrypted.
 */
package com.fenvaro.video.videoplayercore.player

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

internal suspend fun clearLastPlayingVideoPath(preferences: MutablePreferences, isEncrypted: Boolean) {
    // Stores an empty string, so the key itself stays in the preferences.
    preferences[stringPreferencesKey(
        if (isEncrypted) "last_play_encrypted_video_path" else "last_play_video_path"
    )] = ""
}
