/*
 * Layout that draws an A marker bitmap and a B marker bitmap over its area, each at a position
 * along the width given by a progress fraction, and only while its loop flag is set. The setters
 * store the flag and progress and request a redraw. onDraw recomputes the marker coordinates on
 * every pass and keeps them in the public aX, aY, bX and bY fields.
 */
package com.fenvaro.videoplayer.weidget.view.preview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import util.display.DimensionUtils
import com.fenvaro.videoplayer.R

class PreviewLayout : LinearLayout {
    var aLoop = false
    var bLoop = false
    var aX = 0f
    var aY = 0f
    var bX = 0f
    var bY = 0f
    var aProgress = 0.0
    var bProgress = 0.0
    val bitmapA: Bitmap? = BitmapFactory.decodeResource(
        context.resources, R.drawable.ic_progress_bar_a
    )
    val bitmapB: Bitmap? = BitmapFactory.decodeResource(
        context.resources, R.drawable.ic_progress_bar_b
    )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    fun setAProgress(aLoop: Boolean, aProgress: Double) {
        this.aLoop = aLoop
        this.aProgress = aProgress
        // A layout with no background skips onDraw, so setting one, even a transparent one, lets
        // the markers draw.
        setBackgroundColor(Color.TRANSPARENT)
        invalidate()
    }

    fun setBProgress(bLoop: Boolean, bProgress: Double) {
        this.bLoop = bLoop
        this.bProgress = bProgress
        setBackgroundColor(Color.TRANSPARENT)
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (aLoop && bitmapA != null) {
            // With a width of 1000 px, 20 dp as 60 px and aProgress 0.5, aX is 470; aY centres the
            // bitmap vertically.
            aX = ((width - DimensionUtils.dpToPx(context.resources, 20f)).toDouble() * aProgress).toFloat()
            aY = (height * 0.5 - bitmapA!!.height * .5).toFloat()
            canvas.drawBitmap(bitmapA!!, aX, aY, Paint())
        }
        if (bLoop && bitmapB != null) {
            // B is shifted right by its own width less 1.5 dp, so a 30 px bitmap at density 3
            // moves the example to 495.5.
            bX = ((width - DimensionUtils.dpToPx(
                context.resources, 20f
            )).toDouble() * bProgress + bitmapB!!.width - DimensionUtils.dpToPx(
                context.resources, 1.5f
            )).toFloat()
            bY = (height * 0.5 - bitmapB!!.height * .5).toFloat()
            canvas.drawBitmap(bitmapB!!, bX, bY, Paint())
        }
    }
}
