/*
 * Added rows drop in from one row-height above while fading in, and removed rows rise by their
 * height while fading out. The base animator calls preAnimateAddImpl to set the start state before
 * animateAddImpl.
 */
package photos.animation

import android.view.animation.Interpolator

import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.BaseItemAnimator as ItemAnimatorBase

open class SlideItemAnimator : ItemAnimatorBase {
    constructor() : super()
    constructor(interpolator: Interpolator) : super(){
        this.interpolator = interpolator
    }
    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        // Uses the current laid-out height, so a view of height 0 does not move and only fades in.
        holder.itemView.translationY = -holder.itemView.height.toFloat()
        holder.itemView.alpha = 0f
    }
    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val animation = holder.itemView.animate()
        animation
            .translationY(0f)
            .alpha(1f)
            .setDuration(addDuration)
            .setInterpolator(interpolator)
            .setListener(DefaultAddAnimatorListener(holder))
            .setStartDelay(getAddDelay(holder))
            .start()
    }
    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val animation = holder.itemView.animate()
        animation
            .translationY(-holder.itemView.height.toFloat())
            .alpha(0f)
            .setDuration(removeDuration)
            .setInterpolator(interpolator)
            .setListener(DefaultRemoveAnimatorListener(holder))
            .setStartDelay(getRemoveDelay(holder))
            .start()
    }
}
