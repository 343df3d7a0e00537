/*
 * Slides a view in from the right: translationX runs over 400 ms from plus the root view's width
 * to 0, easing out with factor 1.8; with width 0 before layout the view stays put.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 滑动动画，从右边进入
 */
class SlideFromRightAnimator : AnimatorProvider {

    override fun createAnimators(view: View): Array<Animator> {
        val root = view.rootView
        val animator = ObjectAnimator.ofFloat(
            view, "translationX", root.width.toFloat(), 0f
        )
        animator.duration = 400
        animator.interpolator = DecelerateInterpolator(1.8f)
        return arrayOf(animator)
    }

}
