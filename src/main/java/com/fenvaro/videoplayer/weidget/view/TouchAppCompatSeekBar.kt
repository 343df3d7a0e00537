/*
 * Seek bar that tells a SeekBarEnabledListener, at the start of each touch, whether the bar is
 * enabled, then passes the event on to the normal seek bar handling.
 */
package com.fenvaro.videoplayer.weidget.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import listener.SeekBarEnabledListener

class TouchAppCompatSeekBar : AppCompatSeekBar {
    private var listener: SeekBarEnabledListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    fun setListener(l: SeekBarEnabledListener) {
        listener = l
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Firing on ACTION_DOWN gives one report per gesture, and because it runs before the base
        // handler, the state is reported even while the bar is disabled.
        if (event.action == MotionEvent.ACTION_DOWN) {
            listener?.onTouch(isEnabled)
        }
        return super.onTouchEvent(event)
    }
}
