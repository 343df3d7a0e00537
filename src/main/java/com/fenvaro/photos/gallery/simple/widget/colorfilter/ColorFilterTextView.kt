/*
 * Tints both the text color and the four compound drawables of a text view with one of four colors
 * read from the ColorFilterView styleable attributes, white when unset. Construction picks the
 * default or disabled color from the enabled state. The pressed, selected and enabled overrides
 * then pick one color and pass it to both setTextColor and setColorFilter, so text and icons
 * always change together. The color fields are writable, but a new value appears only at the next
 * state change.
 */
package com.fenvaro.photos.gallery.simple.widget.colorfilter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.ext.createTintFilter
import kotlin.jvm.JvmOverloads

@SuppressLint("CustomViewStyleable")
class ColorFilterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    @ColorInt
    var defaultColor = Color.WHITE
    @ColorInt
    var selectColor = Color.WHITE
    @ColorInt
    var noEnabledColor = Color.WHITE
    @ColorInt
    var pressedColor = Color.WHITE

    init {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.ColorFilterView)
        defaultColor =
            a.getColor(R.styleable.ColorFilterView_defaultColor, defaultColor)
        selectColor = a.getColor(R.styleable.ColorFilterView_selectColor, selectColor)
        noEnabledColor = a.getColor(R.styleable.ColorFilterView_noEnabledColor, noEnabledColor)
        pressedColor = a.getColor(R.styleable.ColorFilterView_pressedColor, pressedColor)
        a.recycle()

        // Text and drawables start from the same color; the filter reaches only the compound
        // drawables already set when init runs.
        val initialColor = if (isEnabled) defaultColor else noEnabledColor
        setTextColor(initialColor)
        setColorFilter(initialColor)
    }

    /**
     * compoundDrawables is ordered left, top, right, bottom; empty slots are skipped, and one
     * filter object is shared by every present drawable. Drawables set later stay unfiltered until
     * the next state change calls this again.
     */
    private fun setColorFilter(@ColorInt color: Int) {
        val colorFilter = color.createTintFilter()
        compoundDrawables[0]?.colorFilter = colorFilter
        compoundDrawables[1]?.colorFilter = colorFilter
        compoundDrawables[2]?.colorFilter = colorFilter
        compoundDrawables[3]?.colorFilter = colorFilter
    }

    /**
     * Unlike ColorFilterImageView, a press on a disabled view shows noEnabledColor. On release, an
     * enabled selected view returns to selectColor.
     */
    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        // The pressed check runs first, so an enabled view shows pressedColor while held even when
        // it is selected.
        if (isEnabled && pressed) {
            setColorFilter(pressedColor)
            setTextColor(pressedColor)
        } else if (!isEnabled) {
            setColorFilter(noEnabledColor)
            setTextColor(noEnabledColor)
        } else if (!pressed && isSelected) {
            setColorFilter(selectColor)
            setTextColor(selectColor)
        } else {
            setColorFilter(defaultColor)
            setTextColor(defaultColor)
        }
    }

    /**
     * Same priority as setEnabled: selection counts only on an enabled view, and a disabled view
     * always gets noEnabledColor.
     */
    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        if (isEnabled && selected) {
            setColorFilter(selectColor)
            setTextColor(selectColor)
        } else if (!isEnabled) {
            setColorFilter(noEnabledColor)
            setTextColor(noEnabledColor)
        } else {
            setColorFilter(defaultColor)
            setTextColor(defaultColor)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Example: disabling a selected view gives noEnabledColor, and enabling it again restores
        // selectColor because isSelected is unchanged.
        if (!isEnabled) {
            setColorFilter(noEnabledColor)
            setTextColor(noEnabledColor)
        } else if (isSelected) {
            setColorFilter(selectColor)
            setTextColor(selectColor)
        } else {
            setColorFilter(defaultColor)
            setTextColor(defaultColor)
        }
    }
}
