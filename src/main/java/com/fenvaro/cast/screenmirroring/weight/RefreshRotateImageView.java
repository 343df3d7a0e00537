/*
 * Spins the image continuously with an ObjectAnimator on its rotation. An int state moves through
 * idle, running and paused, and togglePlayPause starts, pauses or resumes the animator to match.
 * stop ends the animation and returns to idle, so the next toggle starts again from the beginning.
 */
package com.fenvaro.cast.screenmirroring.weight;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class RefreshRotateImageView extends AppCompatImageView {

    public static final int STATE_IDLE = 3;

    public static final int STATE_PAUSED = 2;

    public static final int STATE_RUNNING = 1;

    /**
     * This always holds one of the three constants. It is kept in step with the animator only by
     * togglePlayPause and stop.
     */
    public int state;

    public ObjectAnimator animator;

    public RefreshRotateImageView(Context context) {
        super(context);
        initAnimator();
    }

    public RefreshRotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
    }

    public RefreshRotateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
    }

    private void initAnimator() {
        state = STATE_IDLE;
        // The rotation goes from 0 to 360 degrees over 800 ms at constant speed and restarts
        // forever, which is one full turn every 800 ms.
        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        animator.setDuration(800);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    // 依次切换：未开始时开始旋转，暂停时继续，旋转中则暂停
    public void togglePlayPause() {


        if (this.state == STATE_IDLE) {
            // start is used only from idle, and resume only from paused, so resume is never called
            // on an animator that has not started.
            animator.start();
            this.state = STATE_RUNNING;
        } else if (this.state == STATE_PAUSED) {
            animator.resume();
            this.state = STATE_RUNNING;
        } else if (this.state == STATE_RUNNING) {
            animator.pause();
            this.state = STATE_PAUSED;
        }
    }

    public void stop() {
        animator.end();
        this.state = STATE_IDLE;
    }
}
