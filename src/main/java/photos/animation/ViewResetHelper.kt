/*
 * Returns a view to full opacity, unit scale and no translation or rotation, with its pivot
 * centred on its measured size and no interpolator or start delay on its animator.
 */
package photos.animation

import android.view.View

import kotlin.jvm.JvmStatic

object ViewResetHelper {
    @JvmStatic
    fun reset(v: View) {
        v.alpha = 1f
        v.scaleY = 1f
        v.scaleX = 1f
        v.translationY = 0f
        v.translationX = 0f
        v.rotation = 0f
        v.rotationY = 0f
        v.rotationX = 0f
        v.pivotY = v.measuredHeight / 2f
        v.pivotX = v.measuredWidth / 2f
        v.animate()
            .setInterpolator(null)
            .startDelay = 0
    }

}
