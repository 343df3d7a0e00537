/*
 * Turns a square grid of GestureLockView children into a pattern-entry control. onMeasure builds
 * and lays out the cells once. onTouchEvent records each cell the finger crosses in selectedIds
 * and extends path through their centres, and dispatchDraw paints that path plus a live segment to
 * the finger. On finger-up the selection is compared in order with answer and the listener is
 * told. A wrong pattern also recolours the cells and uses up a try. A delayed handler message then
 * clears everything unless a new touch has started. selectedIds, path, paint and touching are
 * shared between the touch, drawing and handler code.
 */
package com.fenvaro.tools.applock.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.fenvaro.tools.applock.R;

import util.Vibrator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class GestureLockViewGroup extends RelativeLayout {
    public static final String TAG = "GestureLockViewGroup";
    public Path path;
    /**
     * Compared element by element, in order, with the ids in selectedIds; onMeasure assigns cell
     * ids as index + 1, so they run from 1 to gridSize * gridSize.
     */
    public int answer[] = {0, 1, 2, 5, 8};
    public int width;
    public int height;
    public GestureLockView[] cells;
    public int gridSize = 4;
    /**
     * Holds the ids of the selected cells in the order the finger crossed them; each id appears at
     * most once because ACTION_MOVE checks contains before adding.
     */
    public List<Integer> selectedIds = Collections.synchronizedList(new ArrayList<Integer>());
    /**
     * Centre of the most recently selected cell, in this group's coordinates; dispatchDraw skips
     * the live segment while either value is 0.
     */
    public int lineStartX;
    public int lineStartY;

    public int cellSize;
    public int margin = 30;
    public int noFingerInnerColor = 0xff939090;
    public int noFingerOuterColor = 0xffe0dbdb;
    public int fingerOnColor = 0xff378fc9;
    /**
     * Colour resource id; when non-zero it takes precedence over fingerOnColor for the line.
     */
    public int fingerOnColorRes = 0;
    public int lineSize = 0; //the size of the line
    public int lineAlpha = 0;
    public int style = 0; //did not use
    public int fingerUpColor = 0xffff0000;
    public Paint paint;
    public Point lastTouch = new Point();
    public int unmatchExceedBoundary = 4; //tryTimes  when you set now,numericalValue decrease
    public Drawable iconOff;
    public Drawable iconOn;
    public Drawable iconUp;
    /**
     * When true the line alpha is forced to 0 after every colour change, hiding the drawn path,
     * and setIcon_off and setIcon_up substitute iconOn for their argument.
     */
    public Boolean ifPattern = true;
    /**
     * When false a wrong pattern neither uses up a try nor turns the cells to the finger-up state.
     */
    public Boolean again = true;


    public OnGestureLockViewListener listener;

    public GestureLockViewGroup(Context context) {
        this(context, null);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        iconOff = getResources().getDrawable(R.mipmap.setting_password_bg_circle);
        iconOn = getResources().getDrawable(R.mipmap.setting_password_bg_circle_on);
        // Only attributes actually present on the view or its style are visited, so absent ones
        // keep the field defaults above.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.GestureLockViewGroup, defStyle, 0);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.GestureLockViewGroup_color_no_finger_inner_circle)
                this.noFingerInnerColor = a.getColor(attr, noFingerInnerColor);
            else if (attr == R.styleable.GestureLockViewGroup_color_no_finger_outer_circle)
                this.noFingerOuterColor = a.getColor(attr, noFingerOuterColor);
            else if (attr == R.styleable.GestureLockViewGroup_color_finger_on)
                this.fingerOnColor = a.getColor(attr, fingerOnColor);
            else if (attr == R.styleable.GestureLockViewGroup_color_finger_up)
                this.fingerUpColor = a.getColor(attr, fingerUpColor);
            else if (attr == R.styleable.GestureLockViewGroup_count)
                this.gridSize = a.getInt(attr, 3);
            else if (attr == R.styleable.GestureLockViewGroup_tryTimes) {
                this.unmatchExceedBoundary = a.getInt(attr, 5);
            } else if (attr == R.styleable.GestureLockViewGroup_icon_off) {
                iconOff = a.getDrawable(attr);
            } else if (attr == R.styleable.GestureLockViewGroup_icon_on) {
                iconOn = a.getDrawable(attr);
            } else if (attr == R.styleable.GestureLockViewGroup_icon_up) {
                iconUp = a.getDrawable(attr);
            }
        }
        // The TypedArray has to be recycled once all values are read.
        a.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        path = new Path();
    }


    /**
     * Dims the selected cells after a finger-up; reset brings them back to full alpha.
     */
    public final void fadeSelectedCells() {
        for (GestureLockView cell : cells) {
            if (selectedIds.contains(cell.getId())) {
                cell.animate().alpha(0.72f).setDuration(360).start();
            }
        }
    }

    public final void markSelectedFingerUp() {
        for (GestureLockView cell : cells) {
            if (selectedIds.contains(cell.getId())) {
                cell.setMode(GestureLockView.Mode.STATUS_FINGER_UP);
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the path and live segment appear on top of the cells.
        super.dispatchDraw(canvas);
        if (path != null) {
            //draws the path, takes paint as an argument
            canvas.drawPath(path, paint);
        }
        // Draws a segment from the last selected cell's centre to the finger, so a line follows
        // the finger across the gaps between cells.
        if (selectedIds.size() > 0) {
            if (lineStartX != 0 && lineStartY != 0) {
                canvas.drawLine(lineStartX, lineStartY, lastTouch.x, lastTouch.y, paint);
            }
        }
    }

    public Boolean touching = false;
    // Clears the drawn gesture shortly after the finger is lifted
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // touching is true after ACTION_UP but false after ACTION_DOWN, which sets it and then
            // calls reset. A touch that starts within the delay therefore stops the pending
            // message from wiping the new gesture.
            if (msg.what == 1 && touching) {
                path = new Path();
                reset();
            }
            return false;
        }
    });

    /**
     * Returns true only for the same length and the same ids in the same order; for example answer
     * {1,2,3} fails against the selection 1, 3, 2.
     */
    public final boolean checkAnswer() {
        if (answer.length != selectedIds.size()) {
            return false;
        }
        for (int i = 0; i < answer.length; i++) {
            if (answer[i] != selectedIds.get(i))
                return false;
        }
        return true;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        // Forces a square: both sides become the smaller of the two measured sizes.
        width = height = width < height ? width : height;
        // Cells are created only on the first measure, so later measures and later icon or colour
        // setter calls leave existing cells as they are.
        if (cells == null) {
            cells = new GestureLockView[gridSize * gridSize];
            // Width 1000 with gridSize 4 gives wd ≈ 190.48, cellSize 152 and margin 76. A row then
            // takes 76 + 4 * (152 + 76) = 988 pixels.
            float wd = width * 4 * 1.0F / (5 * gridSize + 1);
            cellSize = (int) (wd * .8);
            margin = (int) (cellSize * 0.5);
            int left = 0;
            int right = 0;
            int top = 0;
            int bottom = 0;
            paint.setStrokeWidth(4f);
            for (int i = 0; i < cells.length; i++) {
                cells[i] = new GestureLockView(getContext(), noFingerInnerColor, noFingerOuterColor, fingerOnColor, fingerUpColor,
                        iconOn, iconOff, iconUp);
                cells[i].setId(i + 1);
                LayoutParams layoutParams = new LayoutParams(cellSize, cellSize);
                // Cells after the first in a row sit right of their left neighbour; rows after the
                // first sit below the cell gridSize positions earlier.
                if (i % gridSize != 0) {
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, cells[i - 1].getId());
                }
                if (i > gridSize - 1) {
                    layoutParams
                            .addRule(RelativeLayout.BELOW, cells[i - gridSize].getId());
                }
                right = margin;
                bottom = margin;
                // Only the first row gets a top margin and only the first column a left margin.
                // Every cell gets right and bottom margins, so neighbouring cells are exactly one
                // margin apart.
                if (i >= 0 && i < gridSize)
                    top = margin;
                else
                    top = 0;
                if (i % gridSize == 0)
                    left = margin;
                else
                    left = 0;
                layoutParams.setMargins(left, top, right, bottom);
                cells[i].setMode(GestureLockView.Mode.STATUS_NO_FINGER);
                addView(cells[i], layoutParams);
            }
        }
    }

    /**
     * Uses layout bounds relative to this group, the same coordinates getX and getY give in
     * onTouchEvent; edges count as inside.
     */
    public final boolean isPointInView(View v, int x, int y) {
        return (x >= v.getLeft() && x <= v.getRight() && y >= v.getTop() && y <= v.getBottom());
    }

    /**
     * Returns the first cell containing the point, or null when the point lies in a gap.
     */
    public final GestureLockView findCellAt(int x, int y) {
        for (GestureLockView cell : cells) {
            if (isPointInView(cell, x, y)) {
                return cell;
            }
        }
        return null;
    }

    /**
     * Clears the selection, path and cell states and restores alpha. Setting touching to false
     * keeps a pending clear message from acting.
     */
    public final void reset() {
        selectedIds.clear();
        path.reset();
        invalidate();
        for (GestureLockView cell : cells) {
            cell.setMode(GestureLockView.Mode.STATUS_NO_FINGER);
            cell.setArrowDegree(-1);
            cell.animate().alpha(1f).setDuration(80).start();
        }
        touching = false;
    }

    /**
     * Like reset but leaves selectedIds, cell alpha and touching untouched, only returning the
     * path and cells to their idle look.
     */
    public final void resetQuietly() {
        synchronized (this) {
            path.reset();
            invalidate();
            for (GestureLockView cell : cells) {
                cell.setMode(GestureLockView.Mode.STATUS_NO_FINGER);
                cell.setArrowDegree(-1);
            }
        }
    }

    public Vibrator vibrator;
    public Boolean vibrateEnabled = false;

    public void setVibrator(Boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Cleared again by reset below, so touching ends false while a gesture is in
                // progress.
                touching = true;
                // The Vibrator is created only here, on touch-down, when vibration is enabled;
                // MOVE and UP use it under the same flag.
                if (vibrateEnabled)
                    vibrator = new Vibrator(getContext());
                reset();
                break;
            case MotionEvent.ACTION_MOVE:
                GestureLockView cell = findCellAt(x, y);
                if (cell != null) {
                    int cellId = cell.getId();
                    if (!selectedIds.contains(cellId)) {
                        selectedIds.add(cellId);
                        if (vibrateEnabled)
                            vibrator.onCellAdded();
                        // setColor also replaces the alpha, so lineAlpha and the ifPattern hiding
                        // must come after it.
                        if (fingerOnColorRes == 0) {
                            paint.setColor(fingerOnColor);
                        } else {
                            paint.setColor(getResources().getColor(fingerOnColorRes));
                        }
                        if (lineAlpha != 0)
                            paint.setAlpha(lineAlpha);
                        if (lineSize != 0)
                            paint.setStrokeWidth(lineSize);
                        if (ifPattern)
                            paint.setAlpha(0);
                        cell.setMode(GestureLockView.Mode.STATUS_FINGER_ON);
                        if (listener != null) {
                            listener.onCellSelected(cellId);
                        }
                        // Centre from halved edges; for example left 76 and right 228 give 38 +
                        // 114 = 152.
                        lineStartX = cell.getLeft() / 2 + cell.getRight() / 2;
                        lineStartY = cell.getTop() / 2 + cell.getBottom() / 2;
                        // The first cell starts the path; each later cell adds a straight segment
                        // from the previous centre.
                        if (selectedIds.size() == 1) {
                            path.moveTo(lineStartX, lineStartY);
                        } else {
                            path.lineTo(lineStartX, lineStartY);
                        }
                    }
                }
                lastTouch.x = x;
                lastTouch.y = y;
                break;
            case MotionEvent.ACTION_UP:
                if (vibrateEnabled)
                    vibrator.onFingerUp();
                // Callback order on finger-up is onPatternChecked, then onTryLimitReached on a
                // mismatch with no tries left, then onPatternFinished.
                if (listener != null && selectedIds.size() > 0)
                    listener.onPatternChecked(checkAnswer(), selectedIds);

                if (!checkAnswer() && again && selectedIds.size() > 0) {
                    // The limit is tested before the decrement. With a count of 4 the listener
                    // fires on the fifth wrong pattern and on every later one as the count goes
                    // below zero.
                    if (unmatchExceedBoundary <= 0 && listener != null) {
                        listener.onTryLimitReached();
                    }
                    unmatchExceedBoundary--;
                    paint.setColor(fingerUpColor);
                    if (ifPattern)
                        paint.setAlpha(0);
                    markSelectedFingerUp();
                }
                Objects.toString(selectedIds);
                if (listener != null)
                    listener.onPatternFinished(selectedIds);
                // Collapses the live segment to zero length so only the path stays visible.
                lastTouch.x = lineStartX;
                lastTouch.y = lineStartY;
                fadeSelectedCells();
                touching = true;
                // After 460 ms the handler resets the grid, which lets the 360 ms fade finish
                // first.
                Message message = new Message();
                message.what = 1;
                handler.sendMessageDelayed(message, 460);
                break;
        }
        invalidate();
        // Consuming every event keeps MOVE and UP arriving after DOWN.
        return true;
    }

    public void setOnGestureLockViewListener(OnGestureLockViewListener listener) {
        this.listener = listener;
    }

    public void setAnswer(int[] answer) {
        this.answer = answer;
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setmFingerOnColor(int fingerOnColorRes) {
        this.fingerOnColorRes = fingerOnColorRes;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
    }

    public void setLineAlpa(int lineAlpha) {
        this.lineAlpha = lineAlpha;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setIfpattern(Boolean ifpattern) {
        this.ifPattern = ifpattern;
    }

    public void setUnMatchExceedBoundary(int unmatchExceedBoundary) {
        this.unmatchExceedBoundary = unmatchExceedBoundary;
    }


    /**
     * Icons reach cells only when onMeasure builds them, so this must run before the first measure
     * to have any effect.
     */
    public void setIcon_off(Drawable icon_off) {
        if (ifPattern)
            iconOff = iconOn;
        else
            iconOff = icon_off;
    }

    public void setIcon_on(Drawable icon_on) {
        iconOn = icon_on;
    }

    public void setIcon_up(Drawable icon_up) {
        if (ifPattern)
            iconUp = iconOn;
        else
            iconUp = icon_up;
    }

    public void setAgain(Boolean again) {
        this.again = again;
    }

    /**
     * Called from onTouchEvent; cellIds is the live selectedIds list, which reset clears on the
     * next touch or after the clear delay.
     */
    public interface OnGestureLockViewListener {
        void onCellSelected(int cellId);

        void onTryLimitReached();

        void onPatternFinished(List<Integer> cellIds);

        void onPatternChecked(boolean isMatched, List<Integer> cellIds);
    }

}
