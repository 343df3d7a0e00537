/*
 * A RecyclerView that caps its measured height at 60% of the screen height and shares vertical
 * drags with its parent. On each press it records the raw Y position and asks the parent not to
 * intercept. During moves it hands the gesture back to the parent only when the list is already at
 * its top and the finger has moved downward. startY is written by both the intercept and touch
 * handlers and read during moves, and every path still ends in RecyclerView's own handling.
 */
package com.quavitia.tools.file.share.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import screen.ScreenUtils

class MaxHeightLayout : RecyclerView {
    var startY: Float = 0.toFloat()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            //记录按下的y坐标
            startY = ev.rawY
            // Claiming the gesture at DOWN stops an enclosing scrolling parent from taking the
            // first moves before onTouchEvent can decide.
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var height = measuredHeight // 获取该View RecyclerView所测高度
        val width = measuredWidth
        // For example, a screen height of 2000 gives a cap of 1200, so content measured at 1500 is
        // cut to 1200, while content measured at 800 stays 800.
        val maxHeight = (ScreenUtils.getScreenHeight(context) * 0.6).toInt()
        //这里告诉系统 我们所测到的高宽
        val finalHeight: Int = if (maxHeight > height) height else maxHeight
        // The width passes through unchanged; only the height is capped.
        setMeasuredDimension(width, finalHeight)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?) = e.run {
        // The when block only changes whether the parent may intercept, and the Boolean returned
        // is always RecyclerView's own result from the last line.
        when (e?.action) {
            //当MOVE事件发生时
            MotionEvent.ACTION_MOVE -> {
                //如果本身不能纵向滚动
                //如果向下滚动
                if (!canScrollVertically(-1)) {
                    /*
                    本View不在往下滚动，本View也不在往上滚动，
                    但是父View可以继续往下滚动，
                    并且父View调用onTouch方法的 ACTION_MOVE中
                    将触摸事件拦截掉并让自身onTouch的ACTION_MOVE得到调用
                    所以为解决此问题，我们在touch事件的move中，再加一个判断
                    */
                    if (e.rawY - startY > 0) {
                        // A positive difference means the finger is below where it pressed, so at
                        // the top the parent may intercept. For example, startY 400 and rawY 450
                        // give 50.
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                } else {
                    // While the list can still scroll toward its top, it keeps the gesture
                    // whichever way the finger moves.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            //当DOWN事件发生时
            MotionEvent.ACTION_DOWN -> {
                //记录按下的y坐标
                startY = e.rawY
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        super.onTouchEvent(e)
    }

}
