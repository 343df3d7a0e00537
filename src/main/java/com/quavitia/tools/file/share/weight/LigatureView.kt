/*
 * Draws a straight line of evenly spaced dots from one corner of the view to the opposite corner,
 * all in one onDraw pass. The diagonal length, spacing, radius and paint are lazy values fixed on
 * first use. The direction attribute, read at construction, picks which diagonal is used.
 */
package com.quavitia.tools.file.share.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.dpToPx
import kotlin.math.sqrt

class LigatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * 1 runs the dots from top-left to bottom-right. Any other value runs them from bottom-left to
     * top-right.
     */
    var direction = 1
    /**
     * First read during onDraw, so it keeps the size from that first draw.
     */
    private val diagonal by lazy {
        sqrt((width * width + height * height).toDouble()).toFloat()
    }
    private val step by lazy {
        dpToPx(16F)
    }
    private val dotRadius by lazy {
        dpToPx(2F)
    }
    private val paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.ligature_blue2_sm)
        }
    }

    init {
        if (attrs != null) {
            try {
                val typedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.LigatureView)
                direction = typedArray.getInt(R.styleable.LigatureView_direction, 1)
                typedArray.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        var progress = step

        // Dots sit at each multiple of step that is strictly below the diagonal, so no dot lands
        // on a corner. For a 300 by 400 view (diagonal 500) with a step of 50, nine dots are
        // drawn, and the first is at (30, 40).
        while (progress < diagonal) {
            val cx = progress / diagonal * width
            val cy = if (direction == 1) {
                progress / diagonal * height
            } else {
                height - progress / diagonal * height
            }
            canvas.drawCircle(cx, cy, dotRadius, paint)
            progress += step
        }
    }
}
