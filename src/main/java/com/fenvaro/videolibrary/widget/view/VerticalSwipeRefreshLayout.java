/*
 * A SwipeRefreshLayout that lets horizontal drags through to its children: once a move runs
 * sideways past the touch slop, interception stops for the rest of that gesture, and every other
 * event goes to the normal pull-to-refresh handling.
 */
package com.fenvaro.videolibrary.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private float mStartY;
    private float mStartX;
    /**
     * Set once a gesture is judged horizontal; reset by the next DOWN, UP or CANCEL.
     */
    private boolean mDragger;
    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mStartX = ev.getX();
                mDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragger) {
                    float endY = ev.getY();
                    float endX = ev.getX();
                    float distanceX = Math.abs(endX - mStartX);
                    float distanceY = Math.abs(endY - mStartY);
                    // Example: with a slop of 16 px, a move of 20 px across and 5 px down counts
                    // as horizontal; 10 px across stays under the slop and goes to the superclass.
                    if (distanceX > mTouchSlop && distanceX > distanceY) {
                        // 水平拖动中，不拦截这个事件。
                        mDragger = true;
                        return false;
                    }
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragger = false;
            case MotionEvent.ACTION_UP:
                mDragger = false;
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
