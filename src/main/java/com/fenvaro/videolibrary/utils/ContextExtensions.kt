/*
 * Adds a preferences DataStore named play_setting to every Context, and reads two boolean theme
 * attributes that default to false when the theme leaves them unset.
 */
package com.fenvaro.videolibrary.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.fenvaro.videolibrary.R

/**
 * The delegate keeps one DataStore per process for this name, because two instances on the same
 * file are not allowed.
 */
internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "play_setting"
)

/**
 * 当前主题是否为扁平风格主题
 */
fun Context.isThemeFlat():Boolean {
    obtainStyledAttributes(intArrayOf(R.attr.isFlat)).apply {
        val isFlat = getBoolean(0, false)
        // The value is read before the typed array is recycled, since a recycled array must not be
        // used again.
        recycle()
        return isFlat
    }
}

/**
 * 当前主题是否启用状态栏浅色模式
 */
fun Context.isThemeLightStatusBar():Boolean {
    obtainStyledAttributes(intArrayOf(R.attr.isLightStatusBar)).apply {
        val isLightStatusBar = getBoolean(0, false)
        recycle()
        return isLightStatusBar
    }
}
