/*
 * Draws a horizontal row of page titles bound to a ViewPager, with a thin line along the bottom
 * and a thicker indicator under the selected title. setViewPager builds one TextView per adapter
 * page and attaches a page-change listener. Each selection, from a swipe or a tab tap, updates
 * current; updateTabs then recolours the titles and invalidates so onDraw moves the indicator.
 * Style setters either redraw or restyle the tabs, and setShouldExpand rebuilds them.
 */
package com.fenvaro.cleanmasterlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs for a ViewPager: one title per page, the selected one underlined by an
 * indicator; a tap selects its page.
 */
public class SlidingTab extends HorizontalScrollView {
    /**
     * Holds the tab TextViews in page order, so a child's index equals its page position.
     * updateTabs casts every child to TextView, and onDraw looks up the child at current.
     */
    private final LinearLayout container;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * Index of the selected page, kept in step with the pager by pageListener and read by
     * updateTabs and onDraw.
     */
    private int current;
    private int indicatorColor = Color.WHITE;
    /**
     * Both heights are in pixels, measured up from the bottom edge. The indicator is drawn after
     * the line, so it covers the line under the selected tab.
     */
    private int indicatorHeight = 8;
    private int underlineHeight = 2;
    private int dividerColor = Color.TRANSPARENT;
    private int textColor = Color.LTGRAY;
    private int selectedTextColor = Color.WHITE;
    /**
     * Applied as raw pixels (COMPLEX_UNIT_PX), not sp, so 13 means 13 px.
     */
    private int textSize = 13;
    private boolean shouldExpand;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            updateTabs();
        }
    };

    public SlidingTab(Context context) {
        this(context, null);
    }

    public SlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // Lets onDraw run for this view group, so the bottom line and indicator get painted.
        setWillNotDraw(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from the previous pager first, so the old pager no longer drives current.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        current = pager.getCurrentItem();
        // Drops the old tabs, so calling again (as setShouldExpand does) rebuilds them instead of
        // duplicating them.
        container.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives no tabs. onDraw then finds no child at current and
        // draws only the line.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            // With shouldExpand, each tab gets zero width and weight 1, so the tabs share the row
            // equally: 4 tabs on 1080 px get 270 px each. Otherwise each tab is as wide as its
            // title.
            LinearLayout.LayoutParams params = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            container.addView(tab, params);
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tab = (TextView) container.getChildAt(i);
            // Size and colour are set on every tab, so setTextSize and setSelectedTextColor take
            // effect on existing tabs too.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == current ? selectedTextColor : textColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(dividerColor);
        // Spans the container's width, which can exceed the visible width when the tabs scroll.
        canvas.drawRect(0, height - underlineHeight, container.getWidth(), height, paint);
        // getChildAt returns null for an index out of range, which skips the indicator.
        View tab = container.getChildAt(current);
        if (tab != null) {
            paint.setColor(indicatorColor);
            canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, paint);
        }
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            // Rebuilds the tabs so the new width rule reaches their layout params.
            setViewPager(pager);
        }
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeight) {
        this.underlineHeight = underlineHeight;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabs();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        updateTabs();
    }

    public void setTabColor(int tabColor) {
        // The colour goes on this view's background, behind the titles.
        setBackgroundColor(tabColor);
    }
}
