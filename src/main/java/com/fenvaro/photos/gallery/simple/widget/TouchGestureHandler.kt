/*
 * A host view forwards both its onInterceptTouchEvent and onTouchEvent here. Once a move passes
 * the touch slop along its dominant axis, dragging locks the mode and a vertical choice rebases
 * the anchors to that point. Later moves go to onPan, onVerticalScroll or onScaleDrag as deltas.
 * On ACTION_UP or ACTION_CANCEL, finishGesture picks the release callback from the mode and, in
 * vertical mode, from the state set earlier through setState. Some modes and states outlive the
 * gesture until reset() is called.
 */
package com.fenvaro.photos.gallery.simple.widget

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * 触摸手势状态机
 *
 * 管理横滑、竖滑和缩放拖动三种互斥模式
 * 外部通过 [GestureListener] 获取事件回调，通过 [setState] 设置释放状态
 */
class TouchGestureHandler(
        context: Context,
        private val listener: GestureListener
) {

    /** 事件回调接口 */
    interface GestureListener {
        /** 是否允许竖向拖动 */
        fun canDragVertical(): Boolean {
            // With this default every vertical drag becomes MODE_SCALE, never MODE_VERTICAL.
            return false
        }

        /** 横滑拖动 */
        fun onPan(dx: Float, dy: Float)
        /** 进入竖滑模式时回调 */
        fun onVerticalDrag(dy: Float)
        /** 缩放拖动（dx=横向增量, dy=竖向增量, totalDy=相对起点的竖向位移） */
        fun onScaleDrag(dx: Float, dy: Float, totalDy: Float)
        /** 手势释放（mode=本次手势模式, totalDx/totalDy=起点到释放点的总位移） */
        fun onGestureRelease(mode: Int, totalDx: Float, totalDy: Float)
        /** 竖滑模式下的拖动增量 */
        fun onVerticalScroll(dy: Float)

        /** 状态为 STATE_FINISH 时手势结束 */
        fun onGestureEnd()

        /** 状态为 STATE_RELEASE 时手势结束，状态已复位 */
        fun onGestureCancel()
    }

    // 常量
    companion object {
        const val MODE_NONE = 0
        const val MODE_VERTICAL = 1
        const val MODE_SCALE = 2
        const val MODE_FREE = 3

        /**
         * States occupy 10 to 13, apart from the 0 to 3 mode values; only STATE_RELEASE and
         * STATE_FINISH change what finishGesture does.
         */
        const val STATE_DEFAULT = 10
        const val STATE_PREPARED = 11
        const val STATE_RELEASE = 12
        const val STATE_FINISH = 13
    }

    // 内部状态
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Survives the end of a gesture unless finishGesture or reset() clears it; a leftover non-NONE
     * mode lets a later downward drag enter MODE_VERTICAL.
     */
    private var mode = MODE_NONE
    private var dragging = false
    private var state = STATE_DEFAULT

    /**
     * Anchor for total displacement; rebased when a vertical move is classified, so totalDy and
     * release totals count from that point, not from the first touch.
     */
    private var downX = 0f
    private var downY = 0f
    // 上一个位置 — 用于计算增量 dx/dy
    
    private var lastX = 0f

    
    private var lastY = 0f

    fun reset() {
        mode = MODE_NONE
        state = STATE_DEFAULT
    }

    fun getState(): Int = state

    /**
     * After a MODE_FREE gesture this stays true until reset(), because finishGesture leaves that
     * mode set.
     */
    fun isGestureActive(): Boolean = mode != MODE_NONE

    // ===== parent 事件拦截 =====

    /**
     * parent 事件拦截
     *
     * DOWN 事件记录位置。
     * 后续 MOVE 事件中判定方向，判定后拦截
     */
    fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        val rawX = ev.rawX
        val rawY = ev.rawY


        when (action) {
            MotionEvent.ACTION_DOWN -> {
                downX = rawX; downY = rawY
                lastX = rawX; lastY = rawY
            }

            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    val dx = rawX - downX
                    val dy = rawY - downY
                    val adx = kotlin.math.abs(dx)
                    val ady = kotlin.math.abs(dy)

                    // Strict comparisons mean a move with equal horizontal and vertical distance
                    // picks no mode; with a slop of 8, dx 10 and dy 4 gives MODE_FREE.
                    if (adx > touchSlop && adx > ady) {
                        // MODE_FREE: 判定后锁定，不再每次 MOVE 重新判定
                        dragging = true
                        mode = MODE_FREE
                    } else if (ady > touchSlop && ady > adx) {
                        // MODE_VERTICAL / MODE_SCALE 互斥判定
                        dragging = true
                        // Example: with canDragVertical true, dy -12 (upward) gives MODE_VERTICAL,
                        // while dy +12 with mode still MODE_NONE gives MODE_SCALE.
                        mode = if (listener.canDragVertical() &&
                                (dy <= 0f || mode != MODE_NONE)) {
                            listener.onVerticalDrag(rawY - lastY)
                            MODE_VERTICAL
                        } else {
                            MODE_SCALE
                        }
                        lastX = rawX; downX = rawX
                        lastY = rawY; downY = rawY
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                finishGesture(downX, downY)
                return false
            }

            else -> {}
        }

        // dragging 时拦截
        return dragging
    }

    // ===== 手势分析 =====

    /**
     * parent 事件处理
     *
     * 增量 dx/dy 基于 lastX/lastY 计算，
     * 计算后立即更新为当前 rawX/rawY
     */
    fun onTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.actionMasked
        val rawX = ev.rawX
        val rawY = ev.rawY

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = rawX; downX = rawX
                lastY = rawY; downY = rawY
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = rawX - lastX
                val dy = rawY - lastY
                lastX = rawX; lastY = rawY

                // dragging（已拦截）
                if (dragging) {
                    when (mode) {
                        MODE_FREE -> { listener.onPan(dx, dy); return true }
                        // With the anchor rebased at classification, a finger moved 30 px down
                        // after that point gives totalDy 30.
                        MODE_SCALE -> { listener.onScaleDrag(dx, dy, rawY - downY); return true }
                        MODE_VERTICAL -> {
                            listener.onVerticalScroll(dy)
                            return true
                        }
                    }
                    return true
                }

                // 未进入拖动：检测方向
                val totalDx = rawX - downX
                val totalDy = rawY - downY
                val adx = kotlin.math.abs(totalDx)
                val ady = kotlin.math.abs(totalDy)

                // Here the slop test uses the distance from DOWN.
                if (adx > touchSlop && adx > ady) {
                    dragging = true
                    mode = MODE_FREE
                    return true
                }

                if (ady > touchSlop && ady > adx) {
                    dragging = true
                    // MODE_VERTICAL / MODE_SCALE 互斥判定
                    mode = if (listener.canDragVertical() &&
                            (totalDy <= 0f || mode != MODE_NONE)) {
                        // downY is not yet rebased, so this reports the whole vertical distance
                        // from DOWN.
                        listener.onVerticalDrag(rawY - downY)
                        MODE_VERTICAL
                    } else {
                        // 不允许竖向拖动，或 mode 为 MODE_NONE 且 totalDy > 0
                        MODE_SCALE
                    }
                    // 更新锚点
                    lastX = rawX; downX = rawX
                    lastY = rawY; downY = rawY
                    return true
                }

                // True is returned below the slop as well, so the gesture stays claimed while no
                // mode is chosen.
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The release point is used here, so onGestureRelease totals run from the anchor
                // to where the finger lifted.
                finishGesture(rawX, rawY)
                return true
            }

            else -> {}
        }
        return true
    }

    // ===== 手势结束 =====

    /**
     * 手势结束
     *
     * SCALE 模式下：dragging 时回调 onGestureRelease，并复位 mode。
     * VERTICAL 模式下根据 state：
     *   STATE_RELEASE → 复位 mode 和 state，回调 onGestureCancel
     *   STATE_FINISH → 回调 onGestureEnd
     */
    private fun finishGesture(x: Float, y: Float) {
        when (mode) {
            // MODE_FREE has no branch, so for a horizontal pan only dragging is cleared.
            MODE_SCALE -> {
                if (dragging) {
                    listener.onGestureRelease(mode, x - downX, y - downY)
                }
                mode = MODE_NONE
            }
            MODE_VERTICAL -> {
                when (state) {
                    STATE_RELEASE -> {
                        mode = MODE_NONE
                        state = STATE_DEFAULT
                        listener.onGestureCancel()
                    }
                    STATE_FINISH -> {
                        // mode and state are left as they are, so the next gesture starts from
                        // MODE_VERTICAL and STATE_FINISH until reset() or setState changes them.
                        listener.onGestureEnd()
                    }
                }
            }
        }
        dragging = false
    }

    // ===== 状态管理 =====

    /** 设置释放状态，手势结束时据此决定回调 */
    fun setState(newState: Int) {
        // Any Int is accepted; values other than STATE_RELEASE and STATE_FINISH make finishGesture
        // call nothing back in vertical mode.
        this.state = newState
    }
}
