/*
 * Text view that reports its enabled state to a SeekBarEnabledListener when a touch ends, then
 * lets the normal text view handling process the event.
 */
package com.fenvaro.videoplayer.weidget.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import listener.SeekBarEnabledListener

class TouchAppCompatTextView : AppCompatTextView {
    private var listener: SeekBarEnabledListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    fun setListener(l: SeekBarEnabledListener) {
        listener = l
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The report comes on ACTION_UP, unlike the seek bar's ACTION_DOWN, and the up only
        // reaches this view if it consumed the matching down.
        if (event.action == MotionEvent.ACTION_UP) {
            listener?.onTouch(isEnabled)
        }
        return super.onTouchEvent(event)
    }
}
