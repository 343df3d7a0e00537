/*
 * Tints an image view with one of four colors read from the ColorFilterView styleable attributes,
 * each white when the layout leaves it unset. The init block reads all four and applies the
 * default or disabled tint from the enabled state at construction. After that, the pressed,
 * selected and enabled overrides each rebuild the color filter once the superclass has updated its
 * state, so every choice reads the new state. The four color fields are public and writable, but a
 * new value shows only at the next state change, since assigning one does not touch the filter.
 */
package com.fenvaro.photos.gallery.simple.widget.colorfilter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.ext.createTintFilter
import kotlin.jvm.JvmOverloads

@SuppressLint("CustomViewStyleable")
class ColorFilterImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    @ColorInt
    var defaultColor = Color.WHITE
    @ColorInt
    var selectColor = Color.WHITE
    @ColorInt
    var noEnabledColor = Color.WHITE
    @ColorInt
    var pressedColor = Color.WHITE

    /**
     * Each getColor falls back to the field's current white value when the attribute is absent,
     * and the TypedArray is recycled only after all four reads.
     */
    init {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.ColorFilterView)
        defaultColor =
            a.getColor(R.styleable.ColorFilterView_defaultColor, defaultColor)
        selectColor = a.getColor(R.styleable.ColorFilterView_selectColor, selectColor)
        noEnabledColor = a.getColor(R.styleable.ColorFilterView_noEnabledColor, noEnabledColor)
        pressedColor = a.getColor(R.styleable.ColorFilterView_pressedColor, pressedColor)
        a.recycle()
        // Only the enabled flag is consulted here; pressed and selected tints come from the
        // overrides below.
        colorFilter = if (isEnabled) defaultColor.createTintFilter() else noEnabledColor.createTintFilter()
    }

    /**
     * Pressed wins over selected, and only an enabled view shows pressedColor; the branch reads
     * the pressed argument rather than isPressed.
     */
    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        // Example: an enabled selected view shows pressedColor while held and selectColor again on
        // release, because isSelected is still true.
        colorFilter = if (isEnabled && pressed) {
            pressedColor.createTintFilter()
        } else if (!pressed && isSelected) {
            selectColor.createTintFilter()
        } else {
            defaultColor.createTintFilter()
        }
    }

    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        // A disabled view keeps noEnabledColor whether or not it is selected.
        colorFilter = if (isEnabled && selected) {
            selectColor.createTintFilter()
        } else if (!isEnabled) {
            noEnabledColor.createTintFilter()
        } else {
            defaultColor.createTintFilter()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Example: re-enabling a selected view gives selectColor, not defaultColor.
        colorFilter = if (!isEnabled) {
            noEnabledColor.createTintFilter()
        } else if (isSelected) {
            selectColor.createTintFilter()
        } else {
            defaultColor.createTintFilter()
        }
    }
}
