/*
 * Draws four white fan blades around the view's center and spins them while startCooling's
 * animator runs. Each animation frame stores an angle in degree and invalidates; onDraw rotates
 * the canvas by that angle. stopCooling, also called on detach, cancels the animator.
 */
package com.fenvaro.cleanmasterlibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The spinning fan shown while cooling or scanning: four blades turning while the animation runs.
 */
public class BraviNixView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float degree;

    public BraviNixView(Context context) {
        this(context, null);
    }

    public BraviNixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public void startCooling() {
        // A running animator is cancelled first, so repeated calls never stack. Each new one turns
        // once per second, linearly and without end.
        stopCooling();
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            degree = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopCooling() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here keeps the endless animator from running on after the view leaves the
        // window.
        stopCooling();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 80% of half the smaller side: a 200×100 view gives r = 40.
        float r = Math.min(cx, cy) * 0.8f;
        canvas.save();
        canvas.rotate(degree, cx, cy);
        for (int i = 0; i < 4; i++) {
            // Four pie wedges of 40° start at 0, 90, 180 and 270 degrees, leaving 50° gaps between
            // the blades.
            canvas.drawArc(cx - r, cy - r, cx + r, cy + r, i * 90f, 40f, true, paint);
        }
        canvas.restore();
    }
}
