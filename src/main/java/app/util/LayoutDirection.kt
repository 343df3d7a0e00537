package app.util

import android.content.Context
import android.view.View

/**
 * True when the context's configuration lays views out from right to left.
 */
fun Context.isRtl(): Boolean = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
