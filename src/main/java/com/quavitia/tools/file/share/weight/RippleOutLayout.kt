package com.quavitia.tools.file.share.weight

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame whose ripple runs outwards while searching.
 */
class RippleOutLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
