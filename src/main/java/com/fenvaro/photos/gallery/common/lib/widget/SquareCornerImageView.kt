/*
 * An image view, kept square by its width, that can draw a white "+N" label centered over the
 * image. setText stores the label and requests layout. onLayout measures the text and works out
 * its centered position, and onDraw paints the label after the image.
 */
package com.fenvaro.photos.gallery.common.lib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView

class SquareCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var textX = 0f
    private var textY = 0f
    private var text: String? = null
    private val textBounds = Rect()

    init {
        textPaint.color = Color.WHITE
        textPaint.textSize = 32f
        textPaint.strokeWidth = 1f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        text?.let {
            canvas.drawText(it, textX, textY, textPaint)
        }
    }

    /**
     * The text position is only worked out here, which is why setText requests layout. textY is a
     * baseline: for a 200 px view with text 24 px tall it is 112, so the glyphs span about 88 to
     * 112.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        text?.let {
            textPaint.getTextBounds(it, 0, it.length, textBounds)
            textX = (width - textBounds.width()).toFloat() / 2f
            textY = (height + textBounds.height()).toFloat() / 2f
        }
    }

    // Height follows the width to keep the view square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    fun setText(number: Int) {
        // Zero clears the label; any other number, including a negative one, gets a leading plus.
        text = if (number == 0) null else "+$number"
        requestLayout()
    }
}
