/*
 * Fills the part of the view below a level set by progress, which is a percentage of the height.
 * The dark block therefore shrinks from the top as progress rises.
 */
package com.quavitia.tools.file.share.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.quavitia.tools.file.share.R

class ProgressBarSm @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    var progress = 0F

    private val paint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.bg_black_sm)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // For example, progress 25 on a 200-pixel-tall view fills y from 50 to 200.
        canvas.drawRect(0F, progress * height / 100, width.toFloat(), height.toFloat(), paint)
    }

    fun setPg(nPg: Float) {
        // Values outside 0 to 100 are ignored; both ends are accepted. postInvalidate lets callers
        // update from any thread.
        if (nPg !in 0.0..100.0) {
            return
        }

        progress = nPg
        postInvalidate()
    }
}
