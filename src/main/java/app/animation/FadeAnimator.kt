/*
 * Supplies one 300 ms linear animator that takes the view's alpha from startAlpha, 0 by default,
 * up to fully opaque 1, returned unstarted for the caller to play.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 淡入动画，透明度变化
 */
class FadeAnimator @JvmOverloads constructor(private val startAlpha: Float = DEFAULT_START_ALPHA) :
    AnimatorProvider {

    companion object {
        const val DEFAULT_START_ALPHA = 0f
    }

    override fun createAnimators(view: View): Array<Animator> {
        val fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f)
        fadeAnimator.duration = 300
        fadeAnimator.interpolator = LinearInterpolator()
        return arrayOf(fadeAnimator)
    }

}
