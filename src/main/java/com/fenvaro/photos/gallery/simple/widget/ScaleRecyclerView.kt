/*
 * Turns pinch gestures on a RecyclerView into throttled zoom-in and zoom-out callbacks while
 * keeping one-finger scrolling. The OnTouchListener counts pointers. On a second finger it asks
 * the parent not to intercept and clears canScroll on a MediaLayoutManager. onTouchEvent feeds the
 * ScaleGestureDetector and passes the event to RecyclerView only when no pinch is under way. The
 * scaling flag, set by disallowParentIntercept, stays set until the last finger lifts.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager

class ScaleRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr), ScaleGestureDetector.OnScaleGestureListener,
    View.OnTouchListener {
    private val scaleDetector = ScaleGestureDetector(context, this)

    private var pointerCount = 0
    /**
     * Shared by both directions, so a zoom in also holds back a zoom out for 500 ms.
     */
    private var lastScaleTime: Long = 0
    /**
     * Cleared only on ACTION_UP or ACTION_CANCEL, so lifting one of two fingers does not resume
     * scrolling.
     */
    private var scaling = false
    var onScaleListener: ZoomListener? = null

    init {
        setOnTouchListener(this)
        // Change animations stay off except between onScaleBegin and onScaleEnd.
        when (itemAnimator) {
            is DefaultItemAnimator -> {
                (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            }
            is SimpleItemAnimator -> {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
    }

    fun disallowParentIntercept() {
        this.parent.requestDisallowInterceptTouchEvent(true)
        // Only a MediaLayoutManager gets canScroll changed; other layout managers are left alone.
        layoutManager.takeIf { it is MediaLayoutManager }?.apply {
            (this as MediaLayoutManager).canScroll = false
        }
        scaling = true
    }

    fun allowParentIntercept() {
        this.parent.requestDisallowInterceptTouchEvent(false)
        layoutManager.takeIf { it is MediaLayoutManager }?.apply {
            (this as MediaLayoutManager).canScroll = true
        }
    }

    // Zoom callbacks fire at most once per 500 ms.
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        disallowParentIntercept()
        return when {
            // Returning false below the thresholds lets the detector keep accumulating span. A
            // span growing from 100 to 140 px gives 1.4 and fires zoom in; one shrinking from 100
            // to 70 px gives 0.7 and fires zoom out.
            detector.scaleFactor >= 1.4 -> {
                if (System.currentTimeMillis() - lastScaleTime > 500) {
                    lastScaleTime = System.currentTimeMillis()
                    onScaleListener?.onZoomIn()
                }
                // True even when throttled, so the detector rebases its span and the next zoom
                // needs another full 1.4x or 0.7x.
                true
            }
            detector.scaleFactor <= 0.7 -> {
                if (System.currentTimeMillis() - lastScaleTime > 500) {
                    lastScaleTime = System.currentTimeMillis()
                    onScaleListener?.onZoomOut()
                }
                true
            }
            else -> false
        }
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        when (itemAnimator) {
            is DefaultItemAnimator -> {
                (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = true
            }
            is SimpleItemAnimator -> {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = true
            }
        }
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        when (itemAnimator) {
            is DefaultItemAnimator -> {
                (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            }
            is SimpleItemAnimator -> {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
    }

    interface ZoomListener {
        fun onZoomIn()

        fun onZoomOut()
    }

    // Tracks the pointer count so that multi-touch blocks normal scrolling.
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Masking strips the pointer index bits so pointer actions match for any finger.
        when ((event!!.action) and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                pointerCount = 1
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                pointerCount++
                disallowParentIntercept()
                // Returning true marks the event handled, so View does not pass it on to
                // onTouchEvent.
                return true
            }
            MotionEvent.ACTION_POINTER_UP -> {
                pointerCount--
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                pointerCount = 0
                scaling = false
                // Posted so the parent regains interception only after this ACTION_UP or
                // ACTION_CANCEL has been dispatched.
                post { allowParentIntercept() }
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(e)
        // RecyclerView's own scrolling runs only for one finger with no pinch; otherwise the event
        // is consumed here.
        if (pointerCount < 2 && !scaleDetector.isInProgress && !scaling) {
            return super.onTouchEvent(e)
        }

        return true
    }
}
