/*
 * ConstraintLayout that draws its own background from XML shape attributes: per-corner radii, a
 * solid fill color and an optional shadow. The constructor reads these into fields, then
 * updateBackground passes them to an AnimationAction drawable through applyShapeAttributes and
 * sets it as the background. setRadius later overwrites all four corner fields and runs the same
 * path again, reusing the drawable already installed.
 */
package com.fenvaro.ui.cast.widget.shape.layout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenvaro.ui.cast.R

import shape.AnimationAction

class ShapeConstraintLayout : ConstraintLayout {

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
            context.obtainStyledAttributes(attrs, R.styleable.ShapeConstraintLayout)
        // shape_radius is each corner's fallback: with shape_radius 16px and only
        // shape_topRightRadius 8px set, top-right gets 8f and the other three get 16f.
        val radius =
            typedArray.getDimensionPixelSize(R.styleable.ShapeConstraintLayout_shape_radius, 0)
        topLeftRadius = typedArray.getDimensionPixelSize(
            R.styleable.ShapeConstraintLayout_shape_topLeftRadius,
            radius
        ).toFloat()
        topRightRadius = typedArray.getDimensionPixelSize(
            R.styleable.ShapeConstraintLayout_shape_topRightRadius,
            radius
        ).toFloat()
        bottomLeftRadius = typedArray.getDimensionPixelSize(
            R.styleable.ShapeConstraintLayout_shape_bottomLeftRadius,
            radius
        ).toFloat()
        bottomRightRadius = typedArray.getDimensionPixelSize(
            R.styleable.ShapeConstraintLayout_shape_bottomRightRadius,
            radius
        ).toFloat()
        solidColor = typedArray.getColor(R.styleable.ShapeConstraintLayout_shape_solidColor, 0)

        shadowSize = typedArray.getDimensionPixelSize(
            R.styleable.ShapeConstraintLayout_shape_shadowSize,
            0
        )
        // An unset shadow color falls back to a fixed nonzero default, while an unset solid color
        // and shadow size stay 0.
        shadowColor = typedArray.getColor(
            R.styleable.ShapeConstraintLayout_shape_shadowColor,
            0x10000000
        )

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
        // An existing AnimationAction background is reused and re-configured; any other
        // background, or none, is replaced by a new AnimationAction.
        return drawable as? AnimationAction ?: AnimationAction()
    }

    private fun updateBackground() {
        val drawable: Drawable = getShapeDrawable()
        if (hasShapeShadow()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null)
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
            // The shadow color goes to whatever setShadowSize returns, and is skipped when that is
            // null.
            val shadow = it.setShadowSize(shadowSize)
            shadow?.setShadowColor(shadowColor)
        }
        drawable?.setSolidColor(solidColor)
    }

    /**
     * The same value goes to all four corners, replacing any per-corner values from XML, and the
     * background is rebuilt at once.
     */
    fun setRadius(radiusDP: Float) {
        topLeftRadius = radiusDP
        topRightRadius = radiusDP
        bottomLeftRadius = radiusDP
        bottomRightRadius = radiusDP
        updateBackground()
    }
}
