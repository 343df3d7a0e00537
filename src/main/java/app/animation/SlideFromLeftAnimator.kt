/*
 * Slides a view in from the left: translationX runs over 400 ms from minus the root view's width
 * to 0, easing out with factor 1.8; an unlaid-out root has width 0, so nothing moves.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

class SlideFromLeftAnimator : AnimatorProvider {

    override fun createAnimators(view: View): Array<Animator> {
        val root = view.rootView
        val animator = ObjectAnimator.ofFloat(
            view, "translationX", (-root.width).toFloat(), 0f
        )
        animator.duration = 400
        animator.interpolator = DecelerateInterpolator(1.8f)
        return arrayOf(animator)
    }

}
