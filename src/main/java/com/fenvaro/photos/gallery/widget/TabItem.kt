/*
 * Text view used as a tab label, fixed at 19sp text, centered and on one line, which overrides any
 * XML values for these because init runs after the super constructor.
 */
package com.fenvaro.photos.gallery.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class TabItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        textSize = 19f
        gravity = Gravity.CENTER
        maxLines = 1
    }
}
