/*
 * Splits its height into 27 equal slots, A to Z then #, draws each label in its slot and maps a
 * touch's height back to the same slot; setting currentStr repaints the bar so the matching label
 * turns blue.
 */
package com.quavitia.tools.file.share.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The A-Z index at the side of the contact list: touching a letter reports it (isSelect true
 * while the finger is down), and currentStr marks the letter of the visible section.
 */
class WaveSideBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    var onSelectIndexItemListener: ((isSelect: Boolean, index: String?) -> Unit)? = null

    var currentStr: String? = null
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (letters.isEmpty() || height == 0) return
        // At a height of 540 px each slot is 20 px and the text 14 px; A's baseline lies 16 px
        // down and B's 36 px.
        val step = height / letters.size.toFloat()
        paint.textSize = step * 0.7f
        letters.forEachIndexed { i, s ->
            paint.color = if (s == currentStr) Color.BLUE else Color.DKGRAY
            canvas.drawText(s, width / 2f, step * (i + 0.8f), paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Uses the same slots as onDraw: y 100 of 540 gives 100 / 540 * 27 = 5, the letter F.
        // coerceIn holds a drag past either end on A or #.
        val i = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> onSelectIndexItemListener?.invoke(true, letters[i])
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onSelectIndexItemListener?.invoke(false, letters[i])
        }
        // Claiming the DOWN event is what brings the following MOVE and UP events to this view.
        return true
    }
}
