/*
 * Decides whether night mode applies from a theme mode code. 2 means night, 0 and 1 mean day, -1
 * follows the system configuration, and any other value counts as night. Both overloads use the
 * same mapping. The suspend overload reads the mode through DataStoreUtils.getThemeMode, so it
 * must be called from a coroutine.
 */
package com.fenvaro.videolibrary.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import kotlinx.coroutines.flow.first

object VideoThemeUtils {
    @JvmStatic
    fun isNightMode(context: Context, mode: Int): Boolean {
        return when (mode) {
            2 -> {
                true
            }
            0, 1 -> {
                false
            }
            -1 -> {
                // On API 30 and later, Configuration.isNightModeActive answers directly. Older
                // releases mask uiMode with UI_MODE_NIGHT_MASK, and an undefined night setting
                // counts as day.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    context.resources.configuration.isNightModeActive
                } else {
                    when (context.resources.configuration.uiMode
                        .and(Configuration.UI_MODE_NIGHT_MASK)
                    ) {
                        Configuration.UI_MODE_NIGHT_NO -> {
                            false
                        }
                        Configuration.UI_MODE_NIGHT_YES -> {
                            true
                        }
                        else -> {
                            false
                        }
                    }
                }
            }
            else -> {
                // Unknown codes fall through to night.
                true
            }
        }
    }

    @JvmStatic
    suspend fun isNightMode(context: Context): Boolean {
        // Same mapping as the overload above, but the mode comes from stored settings instead of a
        // parameter; a change to one mapping has to be made in the other as well.
        return when (DataStoreUtils.getThemeMode(context)) {
            2 -> {
                true
            }
            0, 1 -> {
                false
            }
            -1 -> {
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                        context.resources.configuration.isNightModeActive
                    }
                    else -> {
                        when (context.resources.configuration.uiMode
                            .and(Configuration.UI_MODE_NIGHT_MASK)) {
                            Configuration.UI_MODE_NIGHT_NO -> {
                                false
                            }
                            Configuration.UI_MODE_NIGHT_YES -> {
                                true
                            }
                            else -> {
                                false
                            }
                        }
                    }
                }
            }
            else -> {
                true
            }
        }
    }

}
