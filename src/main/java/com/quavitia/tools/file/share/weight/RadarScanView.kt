/*
 * Draws four evenly spaced stroke rings centred in the view, sized from the shorter side.
 */
package com.quavitia.tools.file.share.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The radar circles behind the device search: concentric rings around the centre.
 */
class RadarScanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = 0x6633B5E5
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = minOf(width, height) / 2f
        // For a 400×200 view, r is 100 and the rings have radii 25, 50, 75 and 100, the outermost
        // touching the top and bottom edges.
        for (i in 1..4) canvas.drawCircle(width / 2f, height / 2f, r * i / 4f, paint)
    }
}
