/*
 * Runs a circular reveal on a target view, centred on an anchor view. On show the circle grows
 * from zero to a radius that covers the whole target; on hide it shrinks back to zero. The target
 * is made visible before either animation and is set invisible when a hide ends.
 */
package com.fenvaro.videolibrary.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.hypot

/**
 * Reveals a view in a circle growing from the centre of an anchor view inside it (show), or shrinks
 * it back into that point (hide), telling the listener when each animation ends.
 */
class CircularRevealAnimator {
    private var mAnimListener: AnimListener? = null

    fun setAnimListener(listener: AnimListener) {
        mAnimListener = listener
    }

    fun show(anchor: View, target: View) = reveal(anchor, target, true)

    fun hide(anchor: View, target: View) = reveal(anchor, target, false)

    private fun reveal(anchor: View, target: View, show: Boolean) {
        val location = IntArray(2)
        val targetLocation = IntArray(2)
        anchor.getLocationInWindow(location)
        target.getLocationInWindow(targetLocation)
        // Finds the anchor's centre in the target's own coordinates: the window positions are
        // subtracted, then half the anchor's size is added.
        val cx = location[0] - targetLocation[0] + anchor.width / 2
        val cy = location[1] - targetLocation[1] + anchor.height / 2
        // Uses the distance to the farthest corner so the circle covers the target. In a 400 x 800
        // target with centre (100, 700), this is hypot(300, 700), about 761.6.
        val radius = hypot(
            maxOf(cx, target.width - cx).toDouble(),
            maxOf(cy, target.height - cy).toDouble()
        ).toFloat()
        val animator = ViewAnimationUtils.createCircularReveal(
            target, cx, cy, if (show) 0f else radius, if (show) radius else 0f
        )
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (show) {
                    mAnimListener?.onShowAnimationEnd()
                } else {
                    target.visibility = View.INVISIBLE
                    mAnimListener?.onHideAnimationEnd()
                }
            }
        })
        // The target is made visible first so a show animation has something to draw; a hide also
        // runs on the visible view before it ends invisible.
        target.visibility = View.VISIBLE
        animator.start()
    }

    interface AnimListener {
        fun onShowAnimationEnd()

        fun onHideAnimationEnd()
    }
}
