package com.fenvaro.photos.gallery.simple.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that, when it has a left or right compound drawable, shifts its
 * content so that the text (ignoring leading and trailing whitespace) together
 * with that drawable and its padding is centered horizontally.
 */
class DrawableCenterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Shifts the canvas so that the trimmed text plus the left (or, if there is
     * none, the right) drawable and the drawable padding end up centered, then
     * draws the view.
     *
     * @param canvas the canvas to draw the text on
     */
    override fun onDraw(canvas: Canvas) {
        // Get the left and right drawables of the view.
        val drawableLeft = compoundDrawables[0]
        // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right drawable.
        val drawableRight = compoundDrawables[2]

        // Initialize the paint object.
        val textPaint = paint

        // Calculate the width of the text without leading and trailing whitespace.
        val subString = text.toString().trim()
        val textWith = textPaint.measureText(subString).toInt()

        // Get the width of the drawable padding.
        val drawablePadding = compoundDrawablePadding

        // Combined width of the text, the drawable and the drawable padding.
        var drawableMaxWidth = 0
        if (drawableLeft != null) {
            // For example, width 300, text 100, drawable 24 and padding 8 give 132, so the content
            // moves right by (300 - 132) / 2 = 84. A left drawable takes precedence over a right
            // one.
            drawableMaxWidth = textWith + drawableLeft.intrinsicWidth + drawablePadding
            canvas.save()
            // Move the content right by half of the free space.
            canvas.translate((width - drawableMaxWidth) / 2.0f, 0.0f)
        } else if (drawableRight != null) {
            drawableMaxWidth = textWith + drawableRight.intrinsicWidth + drawablePadding
            canvas.save()
            // Move the content left by half of the free space, if there is any.
            if (width - drawableMaxWidth > 0) {
                // Negative, because the right drawable stays at the right edge and the text must
                // come towards the centre.
                canvas.translate(-(width - drawableMaxWidth) / 2.0f, 0.0f)
            }
        }

        super.onDraw(canvas)
    }
}
