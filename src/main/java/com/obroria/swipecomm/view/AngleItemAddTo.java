package com.obroria.swipecomm.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A cell of the quick-tools panel (the root of its own layout).
 */
public class AngleItemAddTo extends AngleItemCommon {
    public AngleItemAddTo(Context context) {
        super(context);
    }

    public AngleItemAddTo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AngleItemAddTo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
