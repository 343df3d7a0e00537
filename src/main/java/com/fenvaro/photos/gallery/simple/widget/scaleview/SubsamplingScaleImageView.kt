package com.fenvaro.photos.gallery.simple.widget.scaleview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * The viewer's zoomable image view: the subsampling-scale-image-view library's view, plus what the
 * gallery's copy of it adds (a double-tap listener and the zoomed state).
 */
class SubsamplingScaleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView(context, attrs) {

    /** Image events with empty defaults, so a listener overrides only what it needs. */
    open class OnImageEventListener :
        com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.DefaultOnImageEventListener()

    interface OnDoubleTapClickListener {
        fun onDoubleTapClick()
    }

    private var doubleTapClickListener: OnDoubleTapClickListener? = null

    private val doubleTapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            doubleTapClickListener?.onDoubleTapClick()
            return false
        }
    })

    /** True while the image is shown larger than its fitted scale. */
    val isZoomed: Boolean
        get() = isReady && scale > minScale

    fun setOnDoubleTapClickListener(listener: OnDoubleTapClickListener?) {
        doubleTapClickListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        doubleTapDetector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }
}
