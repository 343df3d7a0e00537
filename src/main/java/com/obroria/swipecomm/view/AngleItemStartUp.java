package com.obroria.swipecomm.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A cell of the quick-tools panel (the root of its own layout).
 */
public class AngleItemStartUp extends AngleItemCommon {
    public AngleItemStartUp(Context context) {
        super(context);
    }

    public AngleItemStartUp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AngleItemStartUp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
