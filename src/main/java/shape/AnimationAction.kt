/*
 * Draws a rectangle with a separate radius at each corner, filled with the solid color and, when
 * the shadow size is above zero, surrounded by a shadow of the shadow color. Each setter stores
 * its value and calls invalidateSelf, so the path is rebuilt from the current bounds on the next
 * draw.
 */
package shape

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The background drawable of the cast shape layouts: a filled rectangle with its own radius per
 * corner and an optional shadow around it.
 */
class AnimationAction : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val rect = RectF()
    /**
     * Path.addRoundRect reads x and y radii for each corner in the order top-left, top-right,
     * bottom-right, bottom-left.
     */
    private var radii = FloatArray(8)
    private var shadowSize = 0
    private var shadowColor = 0

    fun setRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        // The bottom-right pair comes before the bottom-left pair here, although the parameters
        // list bottomLeft first.
        radii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        invalidateSelf()
    }

    fun setShadowSize(size: Int): AnimationAction? {
        shadowSize = size
        invalidateSelf()
        return this
    }

    fun setShadowColor(color: Int) {
        shadowColor = color
        invalidateSelf()
    }

    fun setSolidColor(color: Int) {
        paint.color = color
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // Shrinks the shape by the shadow size on every side, the same value as the blur radius,
        // so the shadow fits inside the bounds; for example, 100×60 bounds with a shadow of 8 draw
        // an 84×44 shape.
        val inset = shadowSize.toFloat()
        rect.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset)
        if (shadowSize > 0) paint.setShadowLayer(inset, 0f, 0f, shadowColor) else paint.clearShadowLayer()
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
