/*
 * Draws a circular progress ring: a near-full track arc, then a progress arc on top whose sweep is
 * progress as a share of 360 degrees. Both arcs use the same bounds, which are inset from the view
 * edges and fixed at the first draw. setPg is the checked way to change progress and request a
 * redraw.
 */
package com.quavitia.tools.file.share.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.dpToPx
import kotlin.math.max

class ProgressBarSmA @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    var progress = 0F

    private val trackPaint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.text_white_sm)
            isAntiAlias = true
            strokeWidth = dpToPx(1.5F)
            style = Paint.Style.STROKE
        }
    }
    private val progressPaint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.ripple_blue_sm)
            isAntiAlias = true
            strokeWidth = dpToPx(1.5F)
            style = Paint.Style.STROKE
        }
    }
    /**
     * Built on first use from the size at that time. The 1.5 stroke is centred on this rectangle.
     */
    private val arcBounds by lazy {
        RectF(
            dpToPx(4F),
            dpToPx(4F),
            width - dpToPx(4F),
            height - dpToPx(4F)
        )
    }

    /**
     * Takes color resource ids, not color values. The new colors only appear at the next redraw.
     */
    fun setColors(bgColor: Int, pgColor: Int) {
        trackPaint.color = ContextCompat.getColor(context, bgColor)
        progressPaint.color = ContextCompat.getColor(context, pgColor)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // For example, 25 gives a 90-degree sweep that starts at the 3 o'clock position and runs
        // clockwise.
        val sweepAngle = progress / 100 * 360

        canvas.drawArc(
            arcBounds,
            0F,
            359F,
            false,
            trackPaint
        )
        canvas.drawArc(
            arcBounds,
            0F,
            sweepAngle,
            false,
            progressPaint
        )
    }

    fun setPg(nPg: Float) {
        // Only values strictly between 0 and 100 are accepted, so 0 and 100 leave the ring as it
        // was. Accepted values under 1 are raised to 1, which gives a sweep of at least 3.6
        // degrees.
        if (!(nPg > 0F && nPg < 100F)) {
            return
        }

        progress = max(nPg, 1F)
        postInvalidate()
    }
}
