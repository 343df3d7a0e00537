/*
 * Turns a stored theme preference string into AppCompat's default night mode, and reports whether
 * a context's configuration is in night mode.
 */
package com.quavitia.tools.file.share.application

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate

class ThemeUtils {

    companion object {
        const val LIGHT_THEME = "light"
        const val DARK_THEME = "dark"
        const val DEFAULT_THEME = "default"

        /**
         * A string matching none of the three constants changes nothing.
         */
        fun applyThemePreference(themePref: String) {
            when (themePref) {
                DEFAULT_THEME -> {
                    // API 29 and later follow the system dark setting; older versions fall back to
                    // the battery-saver-driven mode.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    } else {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
                    }
                }

                LIGHT_THEME -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }

                DARK_THEME -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }
        }

        fun isSystemDarkMode(context: Context): Boolean {
            // The mask keeps only the night bits of uiMode, so normal-type plus night-yes still
            // gives true, and UNDEFINED gives false.
            val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES
        }
    }
}
