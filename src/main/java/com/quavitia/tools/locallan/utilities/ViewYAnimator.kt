/*
 * Moves a view vertically with a 600 ms ValueAnimator that writes each animated int straight into
 * view.y. It then calls an optional callback when the animation ends.
 */
package com.quavitia.tools.locallan.utilities

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View

object ViewYAnimator {
    /**
     * 视图从Y轴位移指定的高度
     * @param context 上下文
     * @param view 动画视图
     * @param fromY y轴起始位置
     * @param toY y轴目的位置
     */
    fun animateY(context: Context, view: View, fromY: Int, toY: Int, callback: (() -> Unit)? = null) {
        var animator = ValueAnimator()
        animator.setIntValues(fromY, toY)
        animator.addUpdateListener {
            updateY(view, it)
        }
        animator.duration = 600
        animator.addListener(AnimatorEndCallback(callback))
        animator.start()
    }

    class AnimatorEndCallback(val callback: (() -> Unit)?) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator?) {

        }

        /**
         * Android also calls onAnimationEnd after cancel(), so the callback runs however the
         * animation stops.
         */
        override fun onAnimationEnd(animation: Animator?) {
            callback?.invoke()
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }
    }

    private fun updateY(view: View, animation: ValueAnimator) {
        // view.y is set directly, so fromY and toY are positions within the parent, not offsets
        // from the current one.
        view.y = (animation.animatedValue as Int).toFloat()
    }
}
