/*
 * Animates filled circles that grow outward from the view centre and fade, like ripples. A
 * coroutine launched by start() updates a shared queue of RippleCircle entries every 30 ms and
 * posts a redraw. onDraw paints each entry in the base color at that circle's own alpha. The loop
 * runs until stop() cancels it, and start() does nothing while a job exists.
 */
package com.quavitia.tools.file.share.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.helper.CoroutinesHelper
import com.quavitia.tools.file.share.helper.dpToPx
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RippleViewSm @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : View(context, attrs, defStyle) {

    /**
     * Non-null exactly while the loop runs. stop() clears it so start() can launch again.
     */
    private var job: Job? = null
    private val onePaint by lazy {
        Paint()
    }
    val color by lazy {
        ContextCompat.getColor(context, R.color.ripple_blue_sm)
    }
    val r by lazy {
        Color.red(color)
    }
    val g by lazy {
        Color.green(color)
    }
    val b by lazy {
        Color.blue(color)
    }
    val a by lazy {
        0xaa
    }
    private val travelPx by lazy {
        dpToPx(26F)
    }
    /**
     * Starts with one circle at radius travelPx and alpha 0xaa. ConcurrentLinkedQueue iteration
     * does not throw if entries change during a walk.
     */
    val list = ConcurrentLinkedQueue<RippleCircle>().apply {
        add(
            RippleCircle(
                travelPx,
                a
            )
        )
    }

    fun start() {
        if (job == null) {
            job = GlobalScope.launch(CoroutinesHelper.mainDispatcher) {
                if (!isActive) {
                    return@launch
                }

                delay(30L)

                // Grow and fade the ripples, drop those past the edge and add a new one once the innermost has moved out
                while (true) {
                    // Ends as the smallest radius after growth. If the queue is empty it stays at
                    // Float.MAX_VALUE, which forces a new circle below.
                    var sm = Float.MAX_VALUE
                    val minR = (width / 2).toFloat()
                    val rmList = mutableListOf<RippleCircle>()

                    list.forEach {
                        if (it.radius > minR + dpToPx(50F)) {
                            rmList.add(it)
                        }
                    }

                    rmList.forEach {
                        list.remove(it)
                    }

                    list.forEach {
                        it.radius += dpToPx(2F)
                        // Starting from 0xaa and losing 4 per tick, a circle reaches alpha 0 after
                        // 43 ticks and stays at 0 until it is removed.
                        it.alpha = max(it.alpha - 4, 0)
                        sm = min(it.radius, sm)
                    }

                    // For example, with travelPx 26 and growth of 2 per tick, the innermost circle
                    // passes 52 after 14 ticks, at radius 54.
                    if (sm > travelPx * 2) {
                        list.add(RippleCircle(travelPx, a))
                    }

                    postInvalidate()

                    if (!isActive) {
                        return@launch
                    }

                    delay(30L)
                }
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cx = width / 2F
        val cy = height / 2F
        // Older, larger circles come first in the queue, so newer ones are painted over them.
        list.forEach {
            onePaint.color = Color.argb(
                it.alpha,
                r,
                g,
                b
            )
            canvas.drawCircle(
                cx,
                cy,
                it.radius,
                onePaint
            )
        }
    }

    class RippleCircle(var radius: Float, var alpha: Int)
}
