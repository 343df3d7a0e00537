/*
 * Base view that holds a side flag, 1 for left and 2 for right, which subclasses read while
 * drawing. Changing the flag triggers a redraw.
 */
package com.obroria.swipecomm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PositionStateView extends View {
    // 1: 左侧, 2: 右侧
    public int positionState = 1;

    public boolean isPositionLeft() {
        return positionState == 1;
    }

    public boolean isPositionRight() {
        return positionState == 2;
    }

    public PositionStateView(Context context) {
        this(context, null);
    }

    public PositionStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PositionStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Any value is stored. Values other than 1 and 2 make both checks false.
     */
    public void setPositionState(int positionState) {
        this.positionState = positionState;
        invalidate();
    }
}
