/*
 * Draws a stacked usage bar: a background image, then one drawable per segment laid end to end,
 * each sized by its value's share of fullValue. Callers add segments in order, set fullValue and
 * the segment targets, then may call startAnimation, which grows the segments from zero on a
 * java.util.Timer thread that calls advanceAnimation and redraws through postInvalidate. The bar
 * runs left to right when the view is wider than tall, otherwise bottom to top. A
 * CopyOnWriteArrayList lets both threads iterate the segments without
 * ConcurrentModificationException.
 */
package filemanager.tools.fenvaro.net.filemanager.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import filemanager.tools.fenvaro.net.filemanager.R;

import filemanager.media.SearchUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class CategoryBar extends View {
    public static final String TAG = "CategoryBar";

    /**
     * Inset in raw pixels, not dp, applied at both ends of the bar's long axis.
     */
    public static final int PADDING = 12;
    public List<Segment> segments = new CopyOnWriteArrayList<>();
    /**
     * Changed only through setFullValue, which does not invalidate, so a new total shows on the
     * next redraw.
     */
    public long fullValue;
    /**
     * Non-null exactly while an animation runs; onDraw reads it to choose between animated and
     * target values.
     */
    public Timer timer;
    public static final int STEP_COUNT = 10;
    public static final int PERIOD_MS = 100;

    public CategoryBar(Context context) {
        this(context, null);
    }

    public CategoryBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addSegment(int drawableRes) {
        Segment segment = new Segment();
        segment.drawableRes = drawableRes;
        segments.add(segment);
    }

    public final Drawable loadDrawable(int drawableRes) {
        return getContext().getResources().getDrawable(drawableRes);
    }

    /**
     * Returns false for an index outside the list. A running animation keeps the step computed
     * from the old target, and each tick clamps to the new target.
     */
    public boolean setSegmentValue(int idx, long value) {
        if (idx < 0 || idx >= segments.size()) {
            return false;
        } else {
            segments.get(idx).targetValue = value;
            invalidate();
            return true;
        }
    }

    /**
     * Only one animation runs at a time. Each segment restarts from 0 and moves by a tenth of its
     * target per tick, using integer division and at least 1. For example, a target of 25 gives a step of 2 and
     * reaches 25, clamped from 26, on the 13th tick at 100 ms each.
     */
    public synchronized void startAnimation() {
        if (timer != null) return;
        for (Segment segment :
                segments) {
            segment.currentValue = 0;
            segment.stepValue = Math.max(1, segment.targetValue / STEP_COUNT);
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                advanceAnimation();
            }
        }, 0, PERIOD_MS);
    }

    /**
     * Runs on the timer thread. A segment counts as finished once it reaches its target; when all
     * have, the timer is cancelled and cleared, and onDraw then draws target values. An empty list
     * finishes on the first tick, since 0 finished is not below size 0.
     */
    public final void advanceAnimation() {
        if (timer == null) return;
        int counterOfFinished = 0;
        for (Segment segment :
                segments) {
            segment.currentValue += segment.stepValue;
            if (segment.currentValue >= segment.targetValue) {
                segment.currentValue = segment.targetValue;
                counterOfFinished++;
            }
        }
        if (counterOfFinished >= segments.size()) {
            timer.cancel();
            timer = null;
        }
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Calc drawing base rect
        int barWidth;
        int barHeight;
        boolean isHor;
        boolean dark = SearchUtils.isDarkMode(getContext());
        // Drawables are loaded from resources on every draw, and the background image follows dark
        // mode.
        Drawable background = loadDrawable(dark ? R.mipmap.hone_ram_s_black_chedule_bg : R.mipmap.hone_ram_schedule_bg);
        int width = getWidth();
        int height = getHeight();
        barWidth = width - 2 * PADDING;
        barHeight = height - 2 * PADDING;
        isHor = width > height;
        // The rect spans the long axis minus PADDING at each end and takes its short-axis size
        // from the background's intrinsic size. start marks where the next segment begins: the
        // left inset when horizontal, the bottom inset when vertical.
        Rect drawingRect = isHor ?
                new Rect(PADDING, 0, width - PADDING, background.getIntrinsicHeight())
                        : new Rect(0, PADDING, background.getIntrinsicWidth(), height - PADDING);
        int start = isHor ? PADDING : height - PADDING;
        background.setBounds(drawingRect);
        background.draw(canvas);
        // A fullValue of 0 draws only the background and avoids division by zero. Each segment's
        // length is in proportion to its value. For example, a bar length of 300, a fullValue of 1000
        // and a value of 250 give 75 px.
        if (fullValue != 0) {
            long valueToDraw;
            for (Segment segment : segments) {
                if (timer == null) {
                    valueToDraw = segment.targetValue;
                } else {
                    valueToDraw = segment.currentValue;
                }
                int segmentSize;
                Drawable drawableToDraw;
                if (!isHor) {
                    // Vertical segments stack upward: with height 200, barHeight is 176 and start
                    // begins at 188; a value of 500 of 1000 gives 88 px, so the first segment
                    // spans 100 to 188 and the next ends at 100. Sizes truncate, and a segment
                    // that comes to 0 px is skipped.
                    segmentSize = (int) (valueToDraw * barHeight / fullValue);
                    if (segmentSize == 0) continue;
                    drawingRect.bottom = start;
                    start -= segmentSize;
                    drawingRect.top = start;
                    drawableToDraw = loadDrawable(segment.drawableRes);
                    drawingRect.right = drawingRect.left + drawableToDraw.getIntrinsicWidth();
                    drawableToDraw.setBounds(drawingRect);
                    drawableToDraw.draw(canvas);
                } else {
                    segmentSize = (int) (valueToDraw * barWidth / fullValue);
                    if (segmentSize == 0) continue;
                    drawingRect.left = start;
                    start += segmentSize;
                    drawingRect.right = start;
                    drawableToDraw = loadDrawable(segment.drawableRes);
                    drawingRect.bottom = drawingRect.top + drawableToDraw.getIntrinsicHeight();
                    drawableToDraw.setBounds(drawingRect);
                    drawableToDraw.draw(canvas);
                }
            }
        }
        if (isHor) {
            drawingRect.left = 0;
            drawingRect.right = getWidth();
        } else {
            drawingRect.top = 0;
            drawingRect.bottom = getHeight();
        }
    }

    public void setFullValue(long fullValue) {
        this.fullValue = fullValue;
    }

    /**
     * Per-segment state: the value to show, the animated value and per-tick step used while
     * animating, and the drawable that fills the segment.
     */
    public class Segment {
        public long targetValue;
        public long currentValue;
        public long stepValue;
        public int drawableRes;
    }
}
