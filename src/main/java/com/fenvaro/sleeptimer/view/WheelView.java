/*
 * Holds one text row per item in a vertical LinearLayout, with offset blank rows at each end, and
 * sizes itself to show exactly twice offset plus one rows. Selecting an index scrolls that item
 * into the middle row and recolours the rows. Lifting a finger rounds the scroll position to the
 * nearest row, selects it and tells the listener.
 */
package com.fenvaro.sleeptimer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the items scroll past a middle row, [offset] empty rows above and below, and
 * the row that comes to rest in the middle is the selected one.
 */
public class WheelView extends ScrollView {
    public interface WheelScrollListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    /**
     * Must be set before setItems, which builds the blank rows and fixes the row indexing that
     * depends on it.
     */
    private int offset = 1;
    private int selectedIndex;
    private final int itemHeight;
    private int selectedColor = 0xFF000000;
    private int normalColor = 0xFF888888;
    private WheelScrollListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setTextColors(int selectedColor, int normalColor) {
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        container.removeAllViews();
        for (int i = 0; i < offset; i++) container.addView(row(""));
        for (String item : items) container.addView(row(item));
        for (int i = 0; i < offset; i++) container.addView(row(""));
        refreshColors();
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores the parent's spec: with offset 1 and a 40 dp row at density 2, the
        // view is 3 × 80 = 240 px tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    public void setSelectedIndex(int index, boolean smooth) {
        // Clamped to the item range; with no items the clamp gives 0.
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        // Item i reaches the middle row at scroll i × itemHeight, because the offset blank rows
        // sit above it. The plain scroll is posted, so it runs after the work already queued, such
        // as a layout pending from setItems.
        if (smooth) smoothScrollTo(0, selectedIndex * itemHeight); else post(() -> scrollTo(0, selectedIndex * itemHeight));
        refreshColors();
    }

    public int getSeletedIndex() {
        return selectedIndex;
    }

    public void setOnWheelViewListener(WheelScrollListener listener) {
        this.listener = listener;
    }

    private void refreshColors() {
        // Item i is child i + offset, past the leading blank rows.
        for (int i = 0; i < items.size(); i++) {
            ((TextView) container.getChildAt(i + offset)).setTextColor(i == selectedIndex ? selectedColor : normalColor);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Snaps to the row nearest to the middle once the finger lifts.
            post(() -> {
                // Rounds to the nearest row: with 80 px rows, a scroll of 130 px gives 1.625 and
                // selects index 2.
                int index = Math.round(getScrollY() / (float) itemHeight);
                setSelectedIndex(index, true);
                // Only a finger lift reports a selection; setSelectedIndex on its own never calls
                // the listener.
                if (listener != null && !items.isEmpty()) listener.onSelected(selectedIndex, items.get(selectedIndex));
            });
        }
        return handled;
    }
}
