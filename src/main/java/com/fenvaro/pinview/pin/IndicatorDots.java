/*
 * Draws PIN progress as a centred row of round outlined views. The row is rebuilt whenever the
 * length changes and repainted by updateDot as digits are typed or deleted.
 */
package com.fenvaro.pinview.pin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one for each digit of the PIN; the dots of the digits entered so far are filled.
 */
public class IndicatorDots extends LinearLayout {
    private int pinLength = 4;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Builds the default four dots, so the row shows something before a caller sets the
        // length.
        setPinLength(pinLength);
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        removeAllViews();
        // Each dot is 14 dp square, with half its size as a margin on each side; at density 2 that
        // is 28 px with 14 px each side.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pinLength; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        updateDot(0);
    }

    public int getPinLength() {
        return pinLength;
    }

    /** Fills the first filled dots and empties the others. */
    public void updateDot(int filled) {
        // Loops over the child views, not pinLength; a filled count of zero or less empties every
        // dot, and one at or past the child count fills them all.
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setStroke(2, Color.GRAY);
            dot.setColor(i < filled ? Color.DKGRAY : Color.TRANSPARENT);
            getChildAt(i).setBackground(dot);
            getChildAt(i).setSelected(i < filled);
        }
    }
}
