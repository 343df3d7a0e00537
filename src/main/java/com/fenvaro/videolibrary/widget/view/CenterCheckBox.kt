/*
 * A checkbox built on AppCompatCheckBox that offers the three standard view constructors and
 * leaves its drawing to the superclass unchanged.
 */
package com.fenvaro.videolibrary.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

class CenterCheckBox : AppCompatCheckBox {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private val adjustTopForAscent: Boolean = true
    private var fontMetricsInt: Paint.FontMetricsInt? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }
}
