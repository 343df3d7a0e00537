/*
 * View group counterpart of the side flag, 1 for left and 2 for right, read through the two checks
 * or getPositionState.
 */
package com.obroria.swipecomm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class PositionStateViewGroup extends ViewGroup {
    // 1: 左侧, 2: 右侧
    public int positionState = 1;

    public boolean isPositionLeft() {
        return positionState == 1;
    }

    public boolean isPositionRight() {
        return positionState == 2;
    }

    public int getPositionState() {
        return positionState;
    }

    public PositionStateViewGroup(Context context) {
        super(context);
    }

    public PositionStateViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PositionStateViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * Triggers measure and layout instead of invalidate. Values other than 1 and 2 are also stored
     * and make both checks false.
     */
    public void setPositionState(int positionState) {
        this.positionState = positionState;
        requestLayout();
    }
}
