/*
 * RecyclerView that owns a FastScroller, registers it as a scroll listener and forwards touches,
 * measured size, drawing and detach to it. The scroller calls back through ScrollHost: thumb show
 * and hide go to an optional ThumbVisibilityListener, redraw requests become invalidate, and
 * scrollToPositionInProcess maps a touch height to the adapter position there. Adapters must
 * implement SectionedAdapter, which is handed to the scroller. columnCount follows the grid span
 * so position lookups probe each column.
 */
package com.kx.tools.base.weight.list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that can display a draggable scrollbar.
 * <p/>
 * A RecyclerView.Adapter must implement {@link FastScrollRecyclerView.SectionedAdapter}
 */
public class FastScrollRecyclerView extends RecyclerView implements FastScroller.ScrollHost {
    public static final String TAG = "FastScrollRecyclerView";
    public ThumbVisibilityListener thumbShowListener;
    public FastScroller fastScroller;
    public Context context;
    /**
     * Span count of the last GridLayoutManager seen, 1 until one is set.
     */
    public int columnCount;

    public FastScrollRecyclerView(Context context) {
        this(context, null);
    }

    public FastScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Built in the constructor, so the overrides below use it without null checks.
        fastScroller = new FastScroller(this, context, attrs);
        addOnScrollListener(fastScroller);
        columnCount = 1;
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The scroller sees each event before normal dispatch; any exception from either is
        // printed and the event is reported unhandled.
        try {
            fastScroller.handleTouchEvent(ev, ViewConfiguration.get(context));
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn after super.draw, so it paints above the children.
        super.draw(canvas);
        fastScroller.draw(canvas);
    }

    @Override
    public RecyclerView getHost() {
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        fastScroller.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        fastScroller.afterOnMeasure(getMeasuredWidth(), getMeasuredHeight());

    }

    @Override
    public void onThumbHide() {
        if (thumbShowListener != null) {
            thumbShowListener.onHide();
        }
    }

    @Override
    public void onThumbShowed() {
        if (thumbShowListener != null) {
            thumbShowListener.onShow();
        }
    }

    @Override
    public void reDrawByScroller() {
        invalidate();
    }

    @Override
    public int scrollToPositionInProcess(float touchY) {

        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        View view = null;
        // Probes the touch height at each column's right edge, x = width·i/columnCount: width 900
        // with 3 columns tries 300, 600 and 900 and stops at the first child found.
        for (int i = 1; i <= columnCount; i++) {
            view = findChildViewUnder(this.getWidth() * i / columnCount, touchY);
            if (view != null) {
                break;
            }
        }
        if (view != null) {
            return getChildAdapterPosition(view);
        }
        return -1;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Checked before super.setAdapter, so a wrong adapter is rejected before the list changes.
        if (adapter != null && !(adapter instanceof SectionedAdapter)) {
            throw new IllegalArgumentException("Adapter must impl SectionedAdapter");
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            fastScroller.setScrollIndexAdapter((SectionedAdapter) adapter);
        } else {
            fastScroller.setScrollIndexAdapter(null);
        }
        // The span is read here and in setLayoutManager, so whichever is called last sets
        // columnCount.
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            columnCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        fastScroller.postAutoHideDelayed();
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            columnCount = ((GridLayoutManager) layout).getSpanCount();
        }
    }

    public void setThumbShowListener(ThumbVisibilityListener thumbShowListener) {
        this.thumbShowListener = thumbShowListener;
    }

    public void setThumbTouchListener(FastScroller.OnFastTouchListener mThumbShowListener) {
        // Stored straight into the scroller's public field.
        this.fastScroller.mThumbShowListener = mThumbShowListener;
    }

    public void refreshScroller() {
        this.fastScroller.postAutoHideDelayed();
    }
    public interface ThumbVisibilityListener {
        void onShow();

        void onHide();

    }

    /**
     * RecyclerView.Adapter must implement this.
     */
    public interface SectionedAdapter {

        /**
         * Implementations must return a non-null name for every position.
         */
        @NonNull
        String getSectionName(int position);
    }
}
