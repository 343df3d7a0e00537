/*
 * Shrinks a header view as the content scrolls. setHeaderView records the header, its current
 * height and a floor, and each scroll change sets the header's height to the full height minus the
 * scroll offset, never below the floor.
 */
package com.fenvaro.cleanmasterlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * A ScrollView that shrinks a header view as it scrolls, down to a minimum height.
 */
public class ScrollListenerScrollView extends ScrollView {
    private View header;
    private int minHeight;
    private int fullHeight;

    public ScrollListenerScrollView(Context context) {
        this(context, null);
    }

    public ScrollListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(int minHeight, View header) {
        this.minHeight = minHeight;
        this.header = header;
        // The height is read once, here. If the header has not been laid out yet it is 0, and
        // onScrollChanged then leaves the header alone.
        this.fullHeight = header.getHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (header == null || fullHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // Example: full height 300, floor 120. Offset 100 gives 200, and offset 250 gives 120.
        params.height = Math.max(minHeight, fullHeight - t);
        header.setLayoutParams(params);
    }
}
