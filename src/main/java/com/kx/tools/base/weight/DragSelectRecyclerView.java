/*
 * Extends the fast-scroll list so that, once drag mode is switched on through startDragAt or
 * enableDragSelect, touch events are consumed here instead of scrolling the list. ACTION_DOWN
 * records the start position, each ACTION_MOVE is copied and replayed by selectionTask on the
 * handler every 10 ms, and ACTION_UP clears all drag state. updateDragSelection turns the finger
 * position into an adapter position and reports the current range and the widest range touched to
 * the adapter. It also starts or stops autoScrollTask when the finger enters the top or bottom
 * hotspot bands computed in onMeasure. The adapter must implement OnDragSelectedListener.
 */
package com.kx.tools.base.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.kx.tools.base.R;
import com.kx.tools.base.weight.list.FastScrollRecyclerView;

/**
 * A {@link RecyclerView} that supports drag-selection. Custom RecyclerView.Adapter implementations
 * that use this class must implement {@link OnDragSelectedListener}.
 * <p/>
 * The auto scrolling hotspots can be set with the XML attributes
 * {@code autoScrollHotspot_offsetTop} and {@code autoScrollHotspot_offsetBottom};
 * otherwise they default to {@code defaultHotspotHeight}.
 */
public class DragSelectRecyclerView extends FastScrollRecyclerView implements DragStartListener {

    public static final String TAG2 = "DragSelectRecyclerView";
    @SuppressWarnings("WeakerAccess")
    public static final int DEFAULT_SCROLL_INTERVAL_MS = 10;

    @SuppressWarnings("WeakerAccess")
    public static final int DEFAULT_SCROLL_STEP = 10;
    /**
     * Adapter position where the current drag began; resetDragState sets it to -1.
     */
    @SuppressWarnings("WeakerAccess")
    public int dragStart;
    /**
     * Position last reported to the listener; updateDragSelection ignores events over this same
     * position, so moving within one item produces no callback.
     */
    @SuppressWarnings("WeakerAccess")
    public int dragEnd;
    public OnDragSelectedListener dragSelectListener;
    public Handler handler;
    public Rect autoScrollBounds;
    /**
     * While true, dispatchTouchEvent consumes every event and skips the parent's dispatch; only
     * resetDragState, on ACTION_UP, clears it.
     */
    public boolean dragSelectActive;
    @SuppressWarnings("WeakerAccess")
    public ScrollState scrollState;
    /**
     * Pixels moved per autoScrollTask tick; 10 px every 10 ms is roughly 1000 px per second.
     */
    public int scrollSpeed;
    /**
     * Private copy of the latest move event owned by this view: it is recycled before being
     * replaced and on ACTION_UP, so selectionTask can keep replaying it while the list scrolls
     * under a resting finger.
     */
    @SuppressWarnings("WeakerAccess")
    public MotionEvent lastMotionEvent;
    @SuppressWarnings("WeakerAccess")
    public int hotspotOffsetTop;
    @SuppressWarnings("WeakerAccess")
    public int hotspotOffsetBottom;


    /**
     * Reposts itself every DEFAULT_SCROLL_INTERVAL_MS while scrollState is ScrollUp or ScrollDown;
     * switching the state to Idle ends the chain on its next run.
     */
    public Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (scrollState == ScrollState.Idle) {
                handler.removeCallbacks(this);
            } else if (scrollState == ScrollState.ScrollUp) {
                scrollBy(0, -scrollSpeed);
                handler.postDelayed(this, DEFAULT_SCROLL_INTERVAL_MS);
            } else if (scrollState == ScrollState.ScrollDown) {
                scrollBy(0, scrollSpeed);
                handler.postDelayed(this, DEFAULT_SCROLL_INTERVAL_MS);
            }
        }
    };


    /**
     * Re-evaluates the selection from the stored event each interval, so items that scroll under a
     * stationary finger are still selected; the chain stops once ACTION_UP removes it and nulls
     * lastMotionEvent.
     */
    public Runnable selectionTask = new Runnable() {
        @Override
        public void run() {
            if (lastMotionEvent != null) {
                updateDragSelection(lastMotionEvent);
                handler.postDelayed(this, DEFAULT_SCROLL_INTERVAL_MS);
            }
        }
    };

    @SuppressWarnings("unused")
    public DragSelectRecyclerView(Context context) {
        super(context);
        initFromAttributes(context, null);
    }

    @SuppressWarnings("unused")
    public DragSelectRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs);
    }

    @SuppressWarnings("unused")
    public DragSelectRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    @SuppressWarnings("UnusedReturnValue")
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (dragSelectActive) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                int index = findPositionForEvent(e);
                // A press outside any item keeps the start position that startDragAt already set.
                if (index != -1) {
                    dragStart = index;
                    dragEnd = dragStart;
                }
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                if (lastMotionEvent != null) {
                    lastMotionEvent.recycle();
                }
                lastMotionEvent = MotionEvent.obtain(e);
                // Removing before posting keeps at most one pending selection run however fast
                // move events arrive.
                handler.removeCallbacks(selectionTask);
                handler.postDelayed(selectionTask, DEFAULT_SCROLL_INTERVAL_MS);
            } else if (e.getAction() == MotionEvent.ACTION_UP) {
                // This also turns drag mode off, so the next gesture goes through normal dispatch
                // until drag is enabled again.
                resetDragState();
                scrollState = ScrollState.Idle;
                handler.removeCallbacks(autoScrollTask);
                handler.removeCallbacks(selectionTask);
                if (lastMotionEvent != null) {
                    lastMotionEvent.recycle();
                    lastMotionEvent = null;
                }
            }
            // Returning true without calling super keeps both list scrolling and the fast scroller
            // from seeing events during a drag.
            return true;
        } else {
            return super.dispatchTouchEvent(e);
        }
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Recomputed on each measure pass. Example: height 1000 with both offsets 56 gives top 56
        // and bottom 944, so a finger at y ≥ 944 scrolls down and one at y ≤ 56 scrolls up.
        autoScrollBounds = new Rect(0,
                hotspotOffsetTop,
                width,
                height - hotspotOffsetBottom);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // super.setAdapter has already required SectionedAdapter; a null adapter passes both
        // checks and leaves dragSelectListener unchanged.
        if (!(adapter instanceof OnDragSelectedListener)) {
            if (adapter != null) {
                throw new IllegalArgumentException("Adapter must impl OnDragSelectedListener.");
            }
        } else {
            dragSelectListener = (OnDragSelectedListener) adapter;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public final int findPositionForEvent(MotionEvent e) {
        return findPositionAt(e.getX(), e.getY());
    }

    @SuppressWarnings("WeakerAccess")
    public final void updateDragSelection(MotionEvent e) {
        int lastDraggedIndex = findPositionForEvent(e);

        // -1 means the finger is over no item, such as padding or a gap between items.
        if (lastDraggedIndex != -1 && lastDraggedIndex != dragEnd) {
            int start;
            int end;
            int minReached;
            int maxReached;
            // start/end is the current selection, minReached/maxReached also covers the previous drag end
            if (dragStart > lastDraggedIndex) {
                // Dragging above the start. Example: dragStart 5, previous dragEnd 8, finger at 3
                // gives start 3, end 5, and since 8 > 5 the span is 3..8, covering the stale 6..8
                // the listener must clear.
                start = lastDraggedIndex;
                end = dragStart;
                if (dragEnd <= lastDraggedIndex) {
                    minReached = dragEnd;
                    maxReached = dragStart;
                } else if (dragEnd > dragStart) {
                    minReached = lastDraggedIndex;
                    maxReached = dragEnd;
                } else {
                    minReached = lastDraggedIndex;
                    maxReached = dragStart;
                }
            } else {
                // Dragging at or below the start. Example: dragStart 5, previous dragEnd 2, finger
                // at 7 gives start 5, end 7, and since 2 ≤ 5 the span is 2..7.
                start = dragStart;
                end = lastDraggedIndex;
                if (dragEnd <= dragStart) {
                    minReached = dragEnd;
                    maxReached = lastDraggedIndex;
                } else if (dragEnd > lastDraggedIndex) {
                    minReached = dragStart;
                    maxReached = dragEnd;
                } else {
                    minReached = dragStart;
                    maxReached = lastDraggedIndex;
                }
            }

            // Updated only after the branches above, which compare against the previous end.
            dragEnd = lastDraggedIndex;

            if (dragSelectListener != null) {
                dragSelectListener.onDragSelectionChanged(start, end, minReached, maxReached);
            }

            // Each state change removes pending auto-scroll runs before posting, so only one
            // scroll chain runs at a time.
            if (e.getY() >= autoScrollBounds.bottom) {
                if (scrollState != ScrollState.ScrollDown) {
                    scrollState = ScrollState.ScrollDown;
                    handler.removeCallbacks(autoScrollTask);
                    handler.postDelayed(autoScrollTask, DEFAULT_SCROLL_INTERVAL_MS);
                }
            } else if (e.getY() <= autoScrollBounds.top) {
                if (scrollState != ScrollState.ScrollUp) {
                    scrollState = ScrollState.ScrollUp;
                    handler.removeCallbacks(autoScrollTask);
                    handler.postDelayed(autoScrollTask, DEFAULT_SCROLL_INTERVAL_MS);
                }
            } else if (e.getY() > autoScrollBounds.top && e.getY() < autoScrollBounds.bottom) {
                // Between the bands the scroll chain is cancelled at once rather than waiting for
                // autoScrollTask to see Idle.
                if (scrollState != ScrollState.Idle) {
                    scrollState = ScrollState.Idle;
                    handler.removeCallbacks(autoScrollTask);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    public void resetDragState() {
        dragStart = -1;
        dragEnd = -1;
        dragSelectActive = false;
    }

    @SuppressWarnings("unused")
    public void enableDragSelect() {
        dragSelectActive = true;
    }

    /**
     * Returns -1 when no child lies under the point; getAdapterPosition can itself return
     * RecyclerView.NO_POSITION (-1), which callers treat as a miss.
     */
    public final int findPositionAt(float x, float y) {
        View v = findChildViewUnder(x, y);
        if (v != null) {
            ViewHolder holder = findContainingViewHolder(v);
            if (holder != null)
                return holder.getAdapterPosition();
        }
        return -1;
    }

    /**
     * A zero or absent attribute falls back to defaultHotspotHeight, so an offset of exactly 0
     * cannot be set; new Handler() binds to the looper of the thread that constructs the view.
     */
    public final void initFromAttributes(Context ctx, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = ctx.getTheme().obtainStyledAttributes(attrs, R.styleable.DragSelectRecyclerView, 0, 0);
            try {
                hotspotOffsetTop = ta.getDimensionPixelSize(R.styleable.DragSelectRecyclerView_autoScrollHotspot_offsetTop, 0);
                hotspotOffsetBottom = ta.getDimensionPixelSize(R.styleable.DragSelectRecyclerView_autoScrollHotspot_offsetBottom, 0);
            } finally {
                ta.recycle();
            }
        }

        int defaultHotspotHeight = getResources().getDimensionPixelSize(R.dimen.defaultHotspotHeight);
        hotspotOffsetTop = (hotspotOffsetTop == 0) ? defaultHotspotHeight : hotspotOffsetTop;
        hotspotOffsetBottom = (hotspotOffsetBottom == 0) ? defaultHotspotHeight : hotspotOffsetBottom;
        scrollState = ScrollState.Idle;
        handler = new Handler();

        scrollSpeed = DEFAULT_SCROLL_STEP;


    }

    /**
     * Refuses while a drag is active so a second start cannot move the anchor; the return value
     * tells whether drag mode began.
     */
    @Override
    public boolean startDragAt(int position) {
        boolean can = !dragSelectActive;
        if (can) {
            this.dragStart = position;
            this.dragEnd = position;
            this.enableDragSelect();
        }
        return can;
    }

    /**
     * Direction of the auto scrolling while drag-selecting.
     */
    public enum ScrollState {
        Idle,
        ScrollUp,
        ScrollDown
    }


    /**
     * start ≤ end is the current range; updateDragSelection passes as third and fourth arguments
     * the lowest and highest positions spanned by this range together with the previous drag end.
     */
    public interface OnDragSelectedListener {

        /**
         * Called when a drag selection changes.
         *
         * @param start The first position in the selection.
         * @param end   The last position in the selection.
         */
        void onDragSelectionChanged(int start, int end, int count, int prevStart);
    }

}
