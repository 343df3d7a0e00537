/*
 * Base cell for the quick-tools panel. Every constructor ends in the three-argument one, which
 * stacks children top to bottom and centres them, so subclasses and inflated layouts get that
 * arrangement without setting it themselves.
 */
package com.obroria.swipecomm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * One cell of the quick-tools panel: an icon above a title, centred.
 */
public class AngleItemCommon extends LinearLayout {
    public AngleItemCommon(Context context) {
        this(context, null);
    }

    public AngleItemCommon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AngleItemCommon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }
}
