/*
 * Turns a long press on a card into repeated clicks. The long-click listener starts a runnable
 * that clicks and reposts itself every REPEAT_DELAY ms while repeating is true. A release or
 * cancel ends the repeat and gives one last click in normal mode.
 */
package com.fenvaro.ui.cast.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.card.MaterialCardView

/**
 * A card that, held down, repeats its click; while it repeats it is out of normal mode, and the
 * release gives one more click in normal mode.
 */
class LongClickMaterialCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle,
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Set by the long press and cleared on release; isNormalMode reads it.
     */
    private var repeating = false

    private val repeat = object : Runnable {
        override fun run() {
            // A run already queued when the finger lifts sees the flag is false and stops the
            // chain.
            if (!repeating) return
            performClick()
            postDelayed(this, REPEAT_DELAY)
        }
    }

    init {
        setOnLongClickListener {
            repeating = true
            // The first repeated click fires at once, then one every 100 ms. A hold lasting 350 ms
            // past the long press clicks at 0, 100, 200 and 300 ms, then once more on release.
            post(repeat)
            true
        }
    }

    fun isNormalMode(): Boolean = !repeating

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(event)
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && repeating) {
            // The flag is cleared before the final click, so its handler sees isNormalMode return
            // true.
            repeating = false
            removeCallbacks(repeat)
            performClick()
        }
        return handled
    }

    companion object {
        private const val REPEAT_DELAY = 100L
    }
}
