/*
 * LinearLayout that builds its background from XML shape attributes: per-corner radii, a solid
 * fill color and an optional shadow. The constructor reads them into fields once, then
 * updateBackground hands them to an AnimationAction drawable via applyShapeAttributes and sets it
 * as the background; nothing here changes them afterwards.
 */
package com.fenvaro.ui.cast.widget.shape.layout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.LinearLayout

import com.fenvaro.ui.cast.R

import shape.AnimationAction

class ShapeLinearLayout : LinearLayout {

    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f
    private var solidColor = 0

    private var shadowSize = 0
    private var shadowColor = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ShapeLinearLayout)
        // Each corner attribute defaults to shape_radius, so shape_radius 12px with
        // shape_bottomLeftRadius 0px gives three 12f corners and a square bottom-left.
        val radius = typedArray.getDimensionPixelSize(R.styleable.ShapeLinearLayout_shape_radius, 0)
        topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeLinearLayout_shape_topLeftRadius, radius).toFloat()
        topRightRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeLinearLayout_shape_topRightRadius, radius).toFloat()
        bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeLinearLayout_shape_bottomLeftRadius, radius).toFloat()
        bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeLinearLayout_shape_bottomRightRadius, radius).toFloat()
        solidColor = typedArray.getColor(R.styleable.ShapeLinearLayout_shape_solidColor, 0)

        shadowSize =
            typedArray.getDimensionPixelSize(R.styleable.ShapeLinearLayout_shape_shadowSize, 0)
        shadowColor =
            typedArray.getColor(R.styleable.ShapeLinearLayout_shape_shadowColor, 0x10000000)

        // Recycled only after the last read, since a recycled TypedArray must not be used again;
        // updateBackground needs only the copied fields.
        typedArray.recycle()

        updateBackground()
    }


    private fun getShapeDrawable(): Drawable {
        return toShapeDrawable(background)
            .also {
                applyShapeAttributes(it)
            }
    }


    private fun toShapeDrawable(drawable: Drawable?): AnimationAction {
        // A background that is already an AnimationAction is configured in place; otherwise,
        // including a null background, a new one replaces it.
        return drawable as? AnimationAction ?: AnimationAction()
    }

    private fun updateBackground() {
        val drawable: Drawable = getShapeDrawable()
        // The software layer is set only when shadowSize is above zero and is never reset here.
        if (hasShapeShadow()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null )
        }
        background = drawable
    }

    private fun hasShapeShadow(): Boolean {
        return shadowSize > 0
    }

    private fun applyShapeAttributes(drawable: AnimationAction?) {
        drawable?.setRadius(
            topLeftRadius,
            topRightRadius,
            bottomLeftRadius,
            bottomRightRadius
        )
        drawable?.let {
            val shadow = it.setShadowSize(shadowSize)
            shadow?.setShadowColor(shadowColor)
        }
        drawable?.setSolidColor(solidColor)
    }
}
