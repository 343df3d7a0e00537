/*
 * View extension helpers for visual effects. They fade a view's alpha with a 300 ms ValueAnimator,
 * slide a view out or in with the appcompat slide animations, and build a SRC_ATOP tint filter.
 * The slide helpers change visibility only in the end callback of the animation they start.
 */
package com.fenvaro.photos.gallery.simple.ext

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.fenvaro.photos.gallery.simple.R

/**
 * The animator starts at once, and every frame passes its value to onAlphaUpdate (for example, 0f
 * to 1f fades the view in over 300 ms). The result of run is the value of start(), so no animator
 * is handed back to cancel or reverse.
 */
fun View.getAlpha(from: Float, to: Float) = ValueAnimator.ofFloat(from, to).run {
    duration = 300L
    addUpdateListener {
        onAlphaUpdate(this@getAlpha, it)
    }
    start()
}

/**
 * getAnimatedValue is typed as Any, so only a Float value is applied and any other value is
 * ignored.
 */
private fun onAlphaUpdate(view: View, animation: ValueAnimator) {
    val value = animation.getAnimatedValue()
    if (value is Float) {
        view.alpha = (value)
    }
}

/**
 * The view ends up INVISIBLE, not GONE, so it keeps its place in the layout. isTopDown picks a
 * slide out through the top (true) or through the bottom (false).
 */
fun View.translateGone(isTopDown: Boolean = true) {
    // A still running animation (e.g. a slide-in) is cleared first, which ends it and fires its
    // listener, so a fresh slide-out and its listener are always built.
    clearAnimation()
    // The loaded animation is stored as the view's current animation before it is started.
    animation =
        if (isTopDown)
            AnimationUtils.loadAnimation(context, androidx.appcompat.R.anim.abc_slide_out_top).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    // The view stays visible and drawn while it slides, and is hidden only when
                    // the slide finishes.
                    override fun onAnimationEnd(animation: Animation?) {
                        this@translateGone.visibility = View.INVISIBLE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
        else
            AnimationUtils.loadAnimation(context, androidx.appcompat.R.anim.abc_slide_out_bottom).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        this@translateGone.visibility = View.INVISIBLE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }

    startAnimation(animation)
}

/**
 * Mirrors translateGone with the slide-in resources: isTopDown true enters from the top, false
 * from the bottom.
 */
fun View.translateVisible(isTopDown: Boolean = true) {
    // A still running animation (e.g. a slide-out) is cleared first, which ends it and fires its
    // listener, so a fresh slide-in and its listener are always built.
    clearAnimation()
    animation =
        if (isTopDown)
            AnimationUtils.loadAnimation(context, androidx.appcompat.R.anim.abc_slide_in_top).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    // Visibility becomes VISIBLE only in the end callback, after the slide has
                    // run.
                    override fun onAnimationEnd(animation: Animation?) {
                        this@translateVisible.visibility = View.VISIBLE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
        else
            AnimationUtils.loadAnimation(context, androidx.appcompat.R.anim.abc_slide_in_bottom).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        this@translateVisible.visibility = View.VISIBLE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }

    startAnimation(animation)
}

/**
 * SRC_ATOP paints the color only where the source has pixels and keeps the source alpha, so a
 * drawable takes the color but keeps its shape.
 */
fun getMColorFilter(color: Int): PorterDuffColorFilter {
    return PorterDuffColorFilter(
        color,
        PorterDuff.Mode.SRC_ATOP
    )
}
