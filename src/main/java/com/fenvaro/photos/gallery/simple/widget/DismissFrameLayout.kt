package com.fenvaro.photos.gallery.simple.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import kotlin.jvm.JvmOverloads

/**
 * A custom FrameLayout that supports a drag-to-dismiss interaction.
 *
 * Touch handling is delegated to [TouchGestureHandler]; this layout reacts to its
 * gesture callbacks by scaling, moving and translating its content.
 */
class DismissFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Receives the drag and dismiss callbacks.
    private var listener: DismissListener? = null

    // Snapshot of the original layout parameters of the image child. Needed when
    // we scale and translate the contents so that we can reverse the transforms
    // during animations.
    private var originalHeight = 0
    private var originalWidth = 0
    private var originalLeftMargin = 0
    private var originalTopMargin = 0

    // Latest dimensions that were applied while dragging.
    private var currentHeight = 0
    private var currentWidth = 0
    private var currentLeftMargin = 0
    private var currentTopMargin = 0

    // Current drag progress used to notify listeners about how far the
    // dismissal gesture has progressed.
    private var dragProgress = 0f

    // Indicates whether the container allows dismissal interception.
    private var dismissable = false

    // Accumulated vertical translation of the current drag.
    private var dragStartY = 0f

    // Lower bound of the vertical translation, supplied by the listener.
    private var translationLimit = 0f

    // Whether we're currently allowed to drag children around.
    private var dragEnabled = true

    /**
     * Turns raw touch events into higher level gesture callbacks that drive
     * either drag-to-dismiss or the vertical translation.
     */
    private val gestureHelper = TouchGestureHandler(
        context,
        object : TouchGestureHandler.GestureListener {
            // A cancel snaps the translation to zero at once, without animation.
            override fun onGestureCancel() {
                // Reset the translation and notify the listener.
                resetTranslation()
                listener?.onDragTopFinished()
            }

            override fun onScaleDrag(deltaX: Float, deltaY: Float, distanceY: Float) {
                // Allow the listener to dynamically enable/disable dragging by
                // exposing its preference each time.
                listener?.canDrag()?.let { dragEnabled = it }
                if (dragEnabled) {
                    dragChildren(deltaX, deltaY, distanceY)
                }
            }

            override fun canDragVertical(): Boolean {
                // Delegate the "can intercept" decision to the listener.
                listener?.canIntercept()?.let { dismissable = it }
                return dismissable
            }

            // Pans are ignored.
            override fun onPan(deltaX: Float, deltaY: Float) {}

            override fun onVerticalScroll(deltaY: Float) {
                translateVertically(deltaY)
            }

            override fun onGestureEnd() {
                // Try to finish the drag: either drive it back to rest position
                // or continue to the translation limit.
                settleDrag()
            }

            override fun onVerticalDrag(deltaY: Float) {
                // Real-time feedback for the vertical drag. We update the
                // translation limit in case the listener changes it on the fly.
                listener?.getTranslationLimit()?.let { translationLimit = it }
                translateVertically(deltaY)
            }

            override fun onGestureRelease(mode: Int, totalDx: Float, totalDy: Float) {
                // When the gesture ends completely, check the user's intent and
                // either invoke the dismiss callback or snap back.
                listener?.let {
                    // Only a release in MODE_SCALE acts. A progress of at least 0.2 dismisses: for a 1000
                    // px tall layout that needs distanceY ≥ 200.
                    if (mode == TouchGestureHandler.MODE_SCALE) {
                        if (dragProgress >= 0.2f) listener!!.onDismiss() else restoreChildren()
                    }
                }
            }
        }
    )

    fun setDismissListener(dismissListener: DismissListener?) {
        listener = dismissListener
    }

    /**
     * Animates the translation back to rest and resets the gesture handler.
     */
    fun restoreDrag() {
        animateSnapBack()
        // The handler is reset immediately while the snap-back animation keeps running.
        gestureHelper.reset()
    }

    /**
     * Handles drag gestures performed by the user.
     *
     * @param deltaX horizontal distance moved since the last event.
     * @param deltaY vertical distance moved since the last event.
     * @param distanceY total distance travelled since the gesture started; used
     *                  to compute the drag progression.
     */
    private fun dragChildren(deltaX: Float, deltaY: Float, distanceY: Float) {
        val childCount = childCount
        // With no children the progress is not updated or reported.
        if (childCount <= 0) return

        // Scale and move each child while the user drags.
        for (i in 0 until childCount) {
            val view: View = getChildAt(i)
            dragImage(view, deltaX, deltaY, distanceY)
        }

        // Normalize the progress relative to the height of this layout.
        dragProgress = distanceY / height
        listener?.onDragProgress(dragProgress)
    }

    /**
     * Translates the container vertically by [deltaY].
     */
    fun dragFrom(deltaY: Float) {
        translateVertically(deltaY)
    }

    /**
     * Settles the drag in response to the drag gesture release. If the listener
     * indicates that the content should be dismissed, we animate the contents
     * to the translation limit. Otherwise we animate back to the rest state.
     */
    private fun settleDrag() {
        // The default shouldDismiss is false, so a listener must opt in before the container moves
        // to the limit.
        if (listener?.shouldDismiss() == true) {
            animateToTranslationLimit()
        } else {
            restoreDrag()
        }
    }

    /**
     * Asks the [TouchGestureHandler] whether a gesture is in progress.
     */
    fun canIntercept(): Boolean = gestureHelper.isGestureActive()

    /**
     * Moves the entire container vertically as the gesture progresses. The
     * translation is clamped to the translation limit and reset once it reaches
     * the rest position; the listener is informed about the new translation.
     */
    private fun translateVertically(deltaY: Float) {
        // dragStartY holds the accumulated translation and stays within [translationLimit, 0).
        // Negative values mean upward.
        var delta = deltaY
        var newTranslation = dragStartY + delta

        if (newTranslation < translationLimit) {
            // Clamp to the hard stop.
            delta = translationLimit - dragStartY
            // If the clamped result is still at or above zero, the branch below overrides this
            // state with 12.
            gestureHelper.setState(11)
            newTranslation = translationLimit
        } else {
            gestureHelper.setState(13)
        }

        if (newTranslation >= 0f) {
            // Back at (or beyond) the starting point: reset the translation.
            resetTranslation()
            gestureHelper.setState(12)
        } else {
            // Example: limit -300, dragStartY -280, deltaY -50 clamps to delta -20. dragStartY
            // becomes -300, translationY moves by -10, and the listener receives -450.
            dragStartY += delta

            // Apply the translation to the container. We divide by two to give it a
            // slightly softer feel.
            translationY += delta / 2

            listener?.onTranslationChanged(newTranslation * 1.5f)
        }
    }

    /**
     * Restores every child's layout parameters back to the captured snapshot.
     * The values are animated together with the drag progress reduction.
     */
    private fun restoreChildren() {
        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            (child.layoutParams as MarginLayoutParams).let { params ->
                if (originalWidth > 0 && originalHeight > 0) {
                    if (currentWidth > 0 && currentHeight > 0 && child is AppCompatImageView) {
                        val widthAnim = ValueAnimator.ofInt(currentWidth, originalWidth)
                        widthAnim.interpolator = DecelerateInterpolator()
                        widthAnim.addUpdateListener {
                            // The shared params object is mutated, then reassigned so the child is
                            // laid out again.
                            params.width = it.animatedValue as Int
                            child.layoutParams = params
                        }

                        val heightAnim = ValueAnimator.ofInt(currentHeight, originalHeight)
                        heightAnim.interpolator = DecelerateInterpolator()
                        heightAnim.addUpdateListener {
                            params.height = it.animatedValue as Int
                            child.layoutParams = params
                        }

                        val leftAnim = ValueAnimator.ofInt(currentLeftMargin, originalLeftMargin)
                        leftAnim.interpolator = DecelerateInterpolator()
                        leftAnim.addUpdateListener {
                            params.leftMargin = it.animatedValue as Int
                            child.layoutParams = params
                        }

                        val topAnim = ValueAnimator.ofInt(currentTopMargin, originalTopMargin)
                        topAnim.interpolator = DecelerateInterpolator()
                        topAnim.addUpdateListener {
                            params.topMargin = it.animatedValue as Int
                            child.layoutParams = params
                        }

                        // Each animated image child gets its own set with its own progress
                        // animator, so onDragProgress and onCancel fire once per such child.
                        val progressAnim = ValueAnimator.ofFloat(dragProgress, 0f)
                        progressAnim.interpolator = DecelerateInterpolator()
                        progressAnim.addUpdateListener {
                            val value = it.animatedValue as Float
                            listener?.onDragProgress(value)
                        }

                        AnimatorSet().apply {
                            duration = 500
                            playTogether(widthAnim, heightAnim, leftAnim, topAnim, progressAnim)
                            addListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    listener?.onCancel()
                                }
                            })
                        }.start()
                    }
                }
            }
        }
    }

    /**
     * Resets the translation state of the container and informs the listener so
     * it can sync any secondary UI elements that depend on the translation.
     */
    private fun resetTranslation() {
        dragStartY = 0f
        translationY = 0f
        listener?.onTranslationChanged(0f)
    }

    /**
     * Applies an individual drag update to a provided child view. Only image
     * views are scaled down and moved.
     */
    private fun dragImage(view: View, deltaX: Float, deltaY: Float, distanceY: Float) {
        if (view is AppCompatImageView) {
            (view.layoutParams as MarginLayoutParams).let { params ->
                if (params.width <= 0 && params.height <= 0) {
                    params.width = view.width
                    params.height = view.height
                }

                // Capture the snapshot the first time we drag a view so we can
                // reverse the transformation later.
                if (originalHeight <= 0) {
                    originalHeight = view.height
                    originalWidth = view.width
                    originalLeftMargin = params.leftMargin
                    originalTopMargin = params.topMargin
                }

                // Convert the vertical drag into a proportional scale value
                // and apply it to the width/height to softly zoom out.
                val heightDrag = (deltaY / height * originalWidth).toInt()
                val widthDrag = (deltaY / height * originalHeight).toInt()
                // The image shrinks only while the total distance is positive. The margins below
                // move regardless; the half-shrink offset is added only while it shrinks.
                if (distanceY > 0f) {
                    params.width -= heightDrag
                    params.height -= widthDrag
                }

                // Update margins so that the content stays centered during the
                // drag meaning both axes follow the user's finger.
                val newLeftMargin = params.leftMargin + toIntDeltaX(deltaX) + (if (distanceY > 0f) heightDrag / 2 else 0)
                val newTopMargin = params.topMargin + toIntDeltaY(deltaY) + (if (distanceY > 0f) widthDrag / 2 else 0)

                params.leftMargin = newLeftMargin
                params.topMargin = newTopMargin

                // Persist the latest dimensions for animations and recoveries.
                currentHeight = params.height
                currentWidth = params.width
                currentLeftMargin = newLeftMargin
                currentTopMargin = newTopMargin

                view.layoutParams = params
            }
        }
    }

    /**
     * Lets the gesture handler decide whether this container captures the
     * touch events.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return gestureHelper.onInterceptTouchEvent(ev)
    }

    /**
     * Delegates touch handling to the gesture handler and returns its decision.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureHelper.onTouchEvent(event)
    }

    /**
     * Truncates the delta to whole pixels.
     */
    private fun toIntDeltaX(deltaX: Float): Int = deltaX.toInt()

    /**
     * Truncates the delta to whole pixels.
     */
    private fun toIntDeltaY(deltaY: Float): Int = deltaY.toInt()

    /**
     * Defines hooks that can be overridden by consumers of [DismissFrameLayout]
     * to react to the various phases of the drag lifecycle.
     */
    interface DismissListener {
        fun onTranslationChanged(translation: Float)
        // The defaults let a listener override only the hooks it needs.
        fun getTranslationLimit(): Float = 0f
        fun canDrag(): Boolean = true
        fun onDragProgress(progress: Float)
        fun canIntercept(): Boolean = true
        fun shouldDismiss(): Boolean = false
        fun onDragTopFinished() {}
        fun onCancel()
        fun onDismiss()
    }

    /**
     * Animates the vertical translation of the container back to rest.
     */
    private fun animateSnapBack() {
        var animator = ValueAnimator.ofFloat(dragStartY, 0.0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 500
            addUpdateListener {
                // translateVertically takes deltas, so the animated absolute position is turned
                // into the step from dragStartY. Reaching 0 triggers the reset branch.
                translateVertically((it.animatedValue as Float) - dragStartY)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onDragTopFinished()
                }
            })
        }
        animator.start()

    }

    /**
     * Animates the container towards the translation limit after a dismissable
     * gesture is detected. The state is also updated inside the handler.
     */
    private fun animateToTranslationLimit() {
        var animator = ValueAnimator.ofFloat(dragStartY, translationLimit).apply {
            // Move towards the hard stop using an eased animation.
            interpolator = DecelerateInterpolator()
            duration = 500
            addUpdateListener {
                // Same delta conversion as the snap-back. The clamp stops the container at
                // translationLimit.
                translateVertically((it.animatedValue as Float) - dragStartY)
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // This matches the state that translateVertically sets when clamping at the
                    // limit.
                    gestureHelper.setState(11)
                }
            })
        }
        animator.start()
    }
}
