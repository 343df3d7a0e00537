/*
 * Shrinks a header view that lies outside the list as the list scrolls, down to a minimum height.
 * setHeaderView records the header's current height as its full height. Each scroll then sets the
 * header's height from how far the first row has moved up.
 */
package com.fenvaro.cleanmasterlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that shrinks a header view (outside the list) as the list scrolls, down to a
 * minimum height.
 */
public class ScrollListenerListview extends ListView implements AbsListView.OnScrollListener {
    private View header;
    private int minHeight;
    private int fullHeight;

    public ScrollListenerListview(Context context) {
        this(context, null);
    }

    public ScrollListenerListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    /**
     * fullHeight is the header's height at call time, so the header must already be laid out;
     * while it is 0, onScroll does nothing.
     */
    public void setHeaderView(int minHeight, View header) {
        this.minHeight = minHeight;
        this.header = header;
        this.fullHeight = header.getHeight();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (header == null || fullHeight <= 0) {
            return;
        }
        View first = getChildAt(0);
        // While the first row is still showing, the offset is how far its top has moved up; once
        // it is gone, the header collapses fully.
        int offset = firstVisibleItem > 0 || first == null ? fullHeight : -first.getTop();
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // With fullHeight 300 and minHeight 100, a first-row top of -50 gives 250, and -250 gives
        // max(100, 50) = 100.
        params.height = Math.max(minHeight, fullHeight - offset);
        header.setLayoutParams(params);
    }
}
