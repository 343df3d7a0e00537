/*
 * Draws a header view over the top of the list, for the group of the first visible row. The view
 * listens to its own scrolling and calls refreshHeader on each scroll. refreshHeader finds that
 * group and lets the listener fill the header. The header is measured and laid out with the list
 * and drawn after the children, so it sits on top.
 */
package com.fenvaro.cleanmasterlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that keeps the header of the first visible group pinned at its top.
 * The listener fills the pinned header for that group.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface HeaderUpdateListener {
        View getHeaderView();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    private HeaderUpdateListener listener;
    private View headerView;

    public PinnedHeaderExpandableListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    /**
     * The header view is requested only once, from the first non-null listener; a later listener
     * reuses that same view.
     */
    public void setOnHeaderUpdateListener(HeaderUpdateListener listener) {
        this.listener = listener;
        if (listener != null && headerView == null) {
            headerView = listener.getHeaderView();
        }
        refreshHeader();
    }

    /**
     * Nothing happens without a listener, a header, an adapter, or when there are no groups.
     */
    private void refreshHeader() {
        if (listener == null || headerView == null || getExpandableListAdapter() == null
                || getExpandableListAdapter().getGroupCount() == 0) {
            return;
        }
        // The flat position of the first visible row becomes a packed position, from which the
        // group is taken; a negative group is skipped.
        long position = getExpandableListPosition(getFirstVisiblePosition());
        int group = ExpandableListView.getPackedPositionGroup(position);
        if (group < 0) {
            return;
        }
        listener.updatePinnedHeader(headerView, group);
        // Requests a new layout so the header's content is measured and laid out again.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // The header always sits at the top-left at its measured size.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerView != null && listener != null && getChildCount() > 0) {
            // Drawn after the rows so it covers them, and only while the list has children.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        refreshHeader();
    }
}
