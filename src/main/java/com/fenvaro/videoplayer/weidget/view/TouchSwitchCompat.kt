/*
 * Switch that can play the anim_shake animation on itself, with the standard switch constructors
 * and behaviour otherwise unchanged.
 */
package com.fenvaro.videoplayer.weidget.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.SwitchCompat
import com.fenvaro.videoplayer.R

class TouchSwitchCompat : SwitchCompat {
    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * The animation is loaded again from the passed context on every call and replaces any
     * animation already set on the view.
     */
    fun shake(context: Context?) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_shake)
        startAnimation(animation)
    }
}
