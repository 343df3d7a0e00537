/*
 * Plays a one-off transition that shrinks a view to nothing around its centre while moving it,
 * accelerating over 1500 ms and keeping the end state.
 */
package app.common

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

class ViewAnimations {

    companion object {

        /**
         * One shared interpolator instance is reused by every transition.
         */
        val accelerateInterpolator = AccelerateInterpolator()

        private fun createScaleAnimation(): ScaleAnimation {
            // Scales both axes from full size to zero, pivoting on the view's centre.
            return ScaleAnimation(
                1f, 0f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        }

        /**
         * Index 0 holds x and index 1 holds y; the values are deltas from the view's own position,
         * so from [0,0] to [100,50] moves it 100 px right and 50 px down.
         */
        private fun createTranslateAnimation(fromPosition: IntArray, toPosition: IntArray): TranslateAnimation {
            return TranslateAnimation(
                fromPosition[0].toFloat(),
                toPosition[0].toFloat(),
                fromPosition[1].toFloat(),
                toPosition[1].toFloat()
            )
        }

        /**
         *
         * @param root 当前的Activity的根布局
         * @param view 需要做动画的View
         * @param fromPosition view的所在位置
         * @param toPosition 动画最终位置
         */
        fun runTransition(root: ViewGroup, view: View, fromPosition: IntArray, toPosition: IntArray) {
            val set = AnimationSet(false)

            // scaleAnimation
            set.addAnimation(createScaleAnimation())

            // translateAnimation
            set.addAnimation(createTranslateAnimation(fromPosition, toPosition))

            // duration
            set.duration = 1500
            // With fill enabled and fillAfter set, the view stays drawn shrunk and moved after the
            // end, though its layout position does not change.
            set.isFillEnabled = true
            set.fillAfter = true
            set.interpolator = accelerateInterpolator
            set.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    // The listener removes itself at the end, so the set holds no listener
                    // afterwards.
                    set.setAnimationListener(null)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            view.startAnimation(set)
        }
    }
}
