/*
 * Builds two unstarted 300 ms decelerating animators that grow the view's scaleX and scaleY from
 * startScale, 0.5 by default, to full size 1; the caller must play both together, or the view
 * stretches along one axis only.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

/**
 * 缩放动画
 */
class ScaleAnimator @JvmOverloads constructor(private val startScale: Float = DEFAULT_START_SCALE) :
    AnimatorProvider {

    companion object {
        const val DEFAULT_START_SCALE = 0.5f
    }

    override fun createAnimators(view: View): Array<Animator> {
        val scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", startScale, 1f)
        scaleXAnimator.duration = 300
        scaleXAnimator.interpolator = DecelerateInterpolator()
        val scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", startScale, 1f)
        scaleYAnimator.duration = 300
        scaleYAnimator.interpolator = DecelerateInterpolator()
        return arrayOf(scaleXAnimator, scaleYAnimator)
    }

}
