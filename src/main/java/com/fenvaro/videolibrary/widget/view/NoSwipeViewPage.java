/*
 * A ViewPager whose touch paging can be switched off: while the flag is false both touch hooks
 * return false without reaching ViewPager, so it neither intercepts children's touches nor drags
 * between pages.
 */
package com.fenvaro.videolibrary.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Deprecated
public class NoSwipeViewPage extends ViewPager {
    /**
     * Starts true, so the pager behaves as a plain ViewPager until setSetCanSwipe(false) is
     * called.
     */
    private boolean setCanSwipe = true;

    public NoSwipeViewPage(@NonNull Context context) {
        super(context);
    }

    public NoSwipeViewPage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return setCanSwipe && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return setCanSwipe && super.onTouchEvent(event);
    }

    public void setSetCanSwipe(boolean setCanSwipe) {
        this.setCanSwipe = setCanSwipe;
    }
}
