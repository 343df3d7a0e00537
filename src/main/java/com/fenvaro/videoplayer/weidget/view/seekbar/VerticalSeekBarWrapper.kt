package com.fenvaro.videoplayer.weidget.view.seekbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The column that holds one band's VerticalSeekBar in the equalizer dialog (sw_* in
 * video_layout_dialog_equalizer); the bar turns itself upright.
 */
class VerticalSeekBarWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
