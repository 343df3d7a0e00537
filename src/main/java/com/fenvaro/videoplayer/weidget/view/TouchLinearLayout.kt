/*
 * Linear layout that passes its enabled state to a SeekBarEnabledListener when a touch ends on it,
 * with the base class still handling the event.
 */
package com.fenvaro.videoplayer.weidget.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import listener.SeekBarEnabledListener

class TouchLinearLayout : LinearLayout {
    private var listener: SeekBarEnabledListener? = null

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    )

    fun setListener(l: SeekBarEnabledListener) {
        listener = l
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // ACTION_UP only arrives after this view consumed the matching down, which the base
        // LinearLayout does only when the layout is clickable; with no listener set, nothing is
        // reported.
        if (event.action == MotionEvent.ACTION_UP && listener != null) {
            listener!!.onTouch(isEnabled)
        }
        return super.onTouchEvent(event)
    }
}
