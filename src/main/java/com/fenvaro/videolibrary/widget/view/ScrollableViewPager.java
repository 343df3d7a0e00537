/*
 * A ViewPager that can be kept from scrolling by touch: when canScroll is false,
 * onInterceptTouchEvent and onTouchEvent both return false without asking ViewPager, so touches
 * pass to child views and no drag starts.
 */
package com.fenvaro.videolibrary.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

@Deprecated
public class ScrollableViewPager extends ViewPager {
    /**
     * True by default; setCanScroll can flip it at any time and it takes effect on the next touch
     * event.
     */
    private boolean canScroll = true;


    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    // 触摸时是否滚动效果(true:可以滚动 false：不能滚动）
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
