package com.quavitia.tools.locallan

import android.content.Context
import android.util.Log
import com.quavitia.tools.locallan.utilities.getDefaultHeight
import com.quavitia.tools.locallan.utilities.getDefaultWidth

/**
 * Applies the size picked in the dialog, but only when it differs from the current default size.
 */
class ThumbnailSizeListener(
    private val context: Context,
    private val fragment: ServerDetailsFragment
) : (Int, Int) -> Unit {
    override fun invoke(p1: Int, p2: Int) {
        onSizeSelected(p1, p2)
    }

    private fun onSizeSelected(width: Int, height: Int) {
        Log.d("LanDebug", "传递回来的：${width}, ${height}")
        // Only a size differing from the default in width or height reaches callApplySortOrder;
        // picking the default size again does nothing.
        if (
            width != getDefaultWidth(context) ||
            height != getDefaultHeight(context)
        ) {
            callApplySortOrder(fragment, width, height)
        }
    }
}
