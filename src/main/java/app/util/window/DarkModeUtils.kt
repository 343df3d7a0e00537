package app.util.window

import android.content.Context
import android.content.res.Configuration

/**
 * Determines whether the current screen mode is dark mode.
 */
fun isDarkMode(context: Context): Boolean {
    // The mask keeps only the night bits. UI_MODE_NIGHT_UNDEFINED counts as not dark.
    val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return currentNightMode == Configuration.UI_MODE_NIGHT_YES
}
