package com.quavitia.tools.file.share.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The area where found device names are placed around the radar.
 */
class RandomTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
