/*
 * Turns an AppCompatSeekBar on its side by swapping width and height in measure and size changes
 * and rotating the canvas, with maximum progress at the top. Touch handling replaces the
 * superclass's own: tracking starts only when a press lands on the thumb, moves set progress from
 * the finger's y, and up or cancel ends it. The caller's listener is stored in changeListener. The
 * superclass gets a ProgressForwarder that relays progress changes and reports fromUser as the
 * tracking flag, while start and stop callbacks come only from onTouchEvent.
 */
package com.fenvaro.photos.gallery.base.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

class VerticalSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var tracking = false

    private val proxyListener = ProgressForwarder()

    init {
        // This uses super because the override below only stores the listener.
        super.setOnSeekBarChangeListener(proxyListener)
    }

    // Rotates the canvas so the horizontal bar is drawn vertically
    override fun onDraw(c: Canvas) {
        // Rotating by -90 degrees and shifting by -height draws the horizontal bar bottom to top,
        // inside the view's bounds.
        c.rotate(-90f)
        c.translate(-height.toFloat(), 0f)
        super.onDraw(c)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measures with the specs swapped, then swaps the result, so the superclass lays out a
        // horizontal bar whose length is this view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Passes the sizes swapped so the superclass sizes its track and thumb along the vertical
        // length.
        super.onSizeChanged(h, w, oldh, oldw)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) return false

        val action = event?.action
        if (action == MotionEvent.ACTION_DOWN) {
            // Map the touch point into the rotated coordinate space of the thumb
            val top: Int = height + thumbOffset - event!!.y.toInt()
            val left: Int = event.x.toInt()
            if (thumb?.bounds?.contains(top, left) == true) {
                tracking = true
                changeListener?.onStartTrackingTouch(this)
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // For example, max 1000, height 500 and y 125 give 1000 - 250 = 750.
            if (tracking) progress = max - (max * event!!.y / height).toInt()
        } else if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            if (tracking) {
                tracking = false
                changeListener?.onStopTrackingTouch(this)
            }
        }
        // A press that misses the thumb returns false, so this view does not consume it.
        return tracking
    }

    private var changeListener: OnSeekBarChangeListener? = null

    override fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        changeListener = listener
    }

    inner class ProgressForwarder : OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Passing tracking as fromUser makes any change during a thumb drag count as a user
            // change.
            changeListener?.onProgressChanged(this@VerticalSeekBar, progress, tracking)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }

    // Re-runs the size change so the thumb position follows the new progress
    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // Re-runs the swapped size change with old sizes of 0 so the superclass recomputes the
        // thumb position for the new progress.
        super.onSizeChanged(height, width, 0, 0)
    }
}
