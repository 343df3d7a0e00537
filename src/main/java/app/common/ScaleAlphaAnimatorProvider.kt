/*
 * Supplies three 350 ms animators that shrink a view from 130% to its normal size while fading it
 * in from fully transparent; how they are played is left to the caller.
 */
package app.common

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.animation.AnimatorProvider

class ScaleAlphaAnimatorProvider : AnimatorProvider {

    override fun createAnimators(view: View): Array<out Animator> {
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1f)
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1f)
        val alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val duration = 350L
        scaleY.duration = duration
        scaleX.duration = duration
        alpha.duration = duration
        // Only the two scale animators decelerate; alpha keeps its default interpolator.
        scaleY.interpolator = DecelerateInterpolator()
        scaleX.interpolator = DecelerateInterpolator()
        return arrayOf(scaleY, scaleX, alpha)
    }

}
