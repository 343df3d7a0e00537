/*
 * A SeekBar drawn and measured on its side so it runs bottom to top: measure and size swap width
 * and height, onDraw rotates the canvas, and touches map y to progress with the top as max. A drag
 * only starts on a DOWN near the thumb; from then until UP or CANCEL, fromUser is true, the parent
 * may not intercept, and the listener given to setOnSeekBarChangeListener gets start and stop
 * callbacks.
 */
package com.fenvaro.videoplayer.weidget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import listener.SeekBarEnabledListener;

public class VerticalSeekBar extends AppCompatSeekBar {
    public SeekBarEnabledListener enabledListener;
    /**
     * Half height of the grab zone around the thumb, in dp; multiplied by display density before
     * use.
     */
    public static final float DRAG_THRESHOLD_DP = 25.0f;
    public boolean dragging = false;
    public boolean fromUser = false;
    public OnSeekBarChangeListener seekBarListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void setEnabledListener(SeekBarEnabledListener listener) {
        enabledListener = listener;
    }

    /**
     * Example: max 100, height 500 px, density 2 gives a 50 px zone; y 250 yields bounds
     * 100-(int)(100*300/500)=40 and 100-(int)(100*200/500)=60, so progress 40 to 60 counts as on
     * the thumb.
     */
    public final boolean isTouchOnProgress(MotionEvent event) {
        boolean onProgress = false;
        float progress = this.getProgress();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        float height = this.getHeight();
        float yeild = event.getY();
        float max = this.getMax();
        int thumbPos = (int) (max - (int) (max * (yeild + DRAG_THRESHOLD_DP * density) / height));
        int thumbTopPos = (int) (max - (int) (max * (yeild - DRAG_THRESHOLD_DP * density) / height));
        if (progress >= thumbPos && progress <= thumbTopPos) {
            onProgress = true;
        }
        return onProgress;
    }


    public boolean getFromUser() {
        return this.fromUser;
    }

    @Override
    public Drawable getProgressDrawable() {
        return super.getProgressDrawable();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Turning -90 degrees and shifting by the height lays the horizontal SeekBar drawing along
        // the vertical view.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are passed swapped and the result swapped back, so the superclass lays out a
        // horizontal bar whose length is this view's height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            if (enabledListener != null) {
                enabledListener.onTouch(isEnabled());
            }
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on DOWN means no later events of this gesture arrive here, so UP
                // and CANCEL only fire the stop callback after a started drag.
                if (!isTouchOnProgress(event)) {
                    return false;
                } else {
                    setFromUser(true);
                    seekBarListener.onStartTrackingTouch(this);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    dragging = true;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    int max = getMax();
                    // Top of the view maps to max and bottom to 0: with max 100 and height 500, y
                    // 100 gives progress 80.
                    int mProgress = max - (int) (event.getY() * max / getHeight());
                    setProgress(mProgress);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                dragging = false;
                setFromUser(false);
                seekBarListener.onStopTrackingTouch(this);
                return true;

        }
        return false;
    }


    public void setFromUser(boolean fromUser) {
        this.fromUser = fromUser;
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        this.seekBarListener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    public void setProgress(int progress) {
        super.setProgress(progress);
        // Re-runs the swapped size pass so the superclass places the thumb again for the rotated
        // geometry.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
