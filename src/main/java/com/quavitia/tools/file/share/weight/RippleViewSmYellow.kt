/*
 * Draws rings centered in the view that grow outward and fade, like ripples. start() launches a
 * main-dispatcher coroutine that, every 30 ms, drops rings past the edge limit, grows and fades
 * the rest, adds a new ring once the innermost has moved far enough, and then requests a redraw.
 * onDraw paints every ring in the shared queue with the ripple color at that ring's alpha. stop()
 * cancels the loop so that start() can launch it again.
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

/**
 * 从中心向外扩散的黄色波纹
 */
class RippleViewSmYellow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    /**
     * One ring: its radius in px and its alpha (0–255), both changed in place by the animation
     * loop.
     */
    class Ripple(var radius: Float, var alpha: Int)

    private val onePaint: Paint by lazy {
        val p = Paint()
        return@lazy p
    }

    val startAlpha: Int by lazy {
        170
    }

    private val rippleColor by lazy {
        ContextCompat.getColor(context, R.color.ripple_yellow)
    }

    private val red by lazy {
        Color.red(rippleColor)
    }

    val green by lazy {
        Color.green(rippleColor)
    }

    private val blue by lazy {
        Color.blue(rippleColor)
    }

    private val travelPx by lazy {
        dpToPx(20f)
    }

    var job: Job? = null
    /**
     * Starts with one ring at travelPx, so one ring is drawn even before start() runs.
     */
    val list = ConcurrentLinkedQueue<Ripple>().apply {
        add(
            Ripple(
                travelPx,
                startAlpha
            )
        )
    }

    fun start() {
        // Guard so that repeated start() calls do not launch a second loop.
        if (job == null) {
            job = GlobalScope.launch(CoroutinesHelper.mainDispatcher) {
                while (isActive) {
                    delay(30)
                    var minR = Float.MAX_VALUE
                    val deleteList = mutableListOf<Ripple>()
                    val cw = width / 2
                    list.forEach {
                        // Removal limit is half the width plus 50 dp; for example, with a width of
                        // 400 px a ring goes once its radius exceeds 200 px plus 50 dp in px.
                        if (it.radius > cw + dpToPx(50f)) {
                            deleteList.add(it)
                        }
                    }
                    deleteList.forEach {
                        list.remove(it)
                    }
                    list.forEach {
                        it.radius = it.radius + dpToPx(2f)
                        // Fades by 4 per tick, clamped at 0: from 170 a ring reaches 0 after 43
                        // ticks, about 1.3 s at 30 ms each.
                        it.alpha = max(it.alpha - 4, 0)
                        minR = min(it.radius, minR)
                    }
                    // A new ring spawns once the innermost ring has grown by travelPx (20 dp) at 2
                    // dp per tick, which is every 10 ticks, about 300 ms.
                    if (minR > travelPx * 2) {
                        list.add(
                            Ripple(
                                travelPx,
                                startAlpha
                            )
                        )
                    }
                    postInvalidate()
                }
            }
        }
    }

    fun stop() {
        job?.cancel()
        // Clearing the job lets a later start() launch a fresh loop.
        job = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2.0f
        val cy = height / 2.0f

        list.forEach {
            // The color is rebuilt for each ring from the cached RGB parts and that ring's own
            // alpha.
            onePaint.color = Color.argb(it.alpha, red, green, blue)
            canvas.drawCircle(cx, cy, it.radius, onePaint)
        }
    }
}
