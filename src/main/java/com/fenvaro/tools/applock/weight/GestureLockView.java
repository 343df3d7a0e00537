/*
 * Draws one cell of the pattern grid for its current Mode, and optionally an arrow toward the next
 * cell. The caller sets the state through setMode and setArrowDegree, and each setter redraws the
 * cell. onDraw first paints the state's icon, or two circles when that icon is null. It then
 * paints the arrow on top, rotated about the cell's centre.
 */
package com.fenvaro.tools.applock.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One cell of the pattern grid: an icon (or two circles) for untouched, touched and failed, and
 * an arrow toward the next cell when setArrowDegree gives one (-1 for none).
 */
public class GestureLockView extends View {

    public enum Mode {
        STATUS_NO_FINGER, STATUS_FINGER_ON, STATUS_FINGER_UP
    }

    /**
     * The outer-circle colour for the untouched state; it is used only when no icon is given.
     */
    private final int noFingerInnerColor;
    private final int noFingerOuterColor;
    private final int fingerOnColor;
    private final int fingerUpColor;
    private final Drawable iconOn;
    private final Drawable iconOff;
    private final Drawable iconUp;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private Mode mode = Mode.STATUS_NO_FINGER;
    /**
     * The arrow's rotation in degrees, with -1 meaning no arrow, so a rotation of -1 itself can
     * never be drawn.
     */
    private int arrowDegree = -1;

    public GestureLockView(Context context, int noFingerInnerColor, int noFingerOuterColor, int fingerOnColor,
                           int fingerUpColor, Drawable iconOn, Drawable iconOff, Drawable iconUp) {
        super(context);
        this.noFingerInnerColor = noFingerInnerColor;
        this.noFingerOuterColor = noFingerOuterColor;
        this.fingerOnColor = fingerOnColor;
        this.fingerUpColor = fingerUpColor;
        this.iconOn = iconOn;
        this.iconOff = iconOff;
        this.iconUp = iconUp;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        invalidate();
    }

    public Mode getMode() {
        return mode;
    }

    public void setArrowDegree(int degree) {
        this.arrowDegree = degree;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // STATUS_FINGER_ON shows iconOn and STATUS_FINGER_UP shows iconUp; every other mode falls
        // to iconOff.
        Drawable icon = mode == Mode.STATUS_FINGER_ON ? iconOn : mode == Mode.STATUS_FINGER_UP ? iconUp : iconOff;
        if (icon != null) {
            icon.setBounds(0, 0, w, h);
            icon.draw(canvas);
        } else {
            // The outer circle fills the shorter side and the inner dot has a third of its radius.
            // For a 90×120 cell, r is 45 and the dot's radius is 15.
            float r = Math.min(w, h) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(mode == Mode.STATUS_FINGER_ON ? fingerOnColor
                    : mode == Mode.STATUS_FINGER_UP ? fingerUpColor : noFingerOuterColor);
            canvas.drawCircle(w / 2f, h / 2f, r, paint);
            paint.setColor(noFingerInnerColor);
            canvas.drawCircle(w / 2f, h / 2f, r / 3f, paint);
        }
        if (arrowDegree != -1) {
            paint.setStyle(Paint.Style.FILL);
            // The arrow takes the failed colour once the finger is up, and the touched colour
            // otherwise.
            paint.setColor(mode == Mode.STATUS_FINGER_UP ? fingerUpColor : fingerOnColor);
            arrow.reset();
            // The triangle's tip sits at h/5 and its base at h/3, so unrotated it points straight
            // up. Canvas rotation turns clockwise, so a degree of 90 points the arrow right.
            arrow.moveTo(w / 2f, h / 5f);
            arrow.lineTo(w / 2f - w / 10f, h / 3f);
            arrow.lineTo(w / 2f + w / 10f, h / 3f);
            arrow.close();
            // Save and restore keep the rotation to the arrow alone, so later drawing on the
            // canvas is not turned.
            canvas.save();
            canvas.rotate(arrowDegree, w / 2f, h / 2f);
            canvas.drawPath(arrow, paint);
            canvas.restore();
        }
    }
}
