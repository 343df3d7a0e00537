/*
 * Grid item view that finds a check box by id in its own inflated layout and exposes it for
 * reading or toggling.
 */
package com.obroria.swipecomm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.obroria.swipecomm.R;

public class GridLayoutItemView extends AngleItemCommon {
    public CheckBox checkBox;

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public GridLayoutItemView(Context context) {
        this(context, null);
    }

    public GridLayoutItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridLayoutItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The lookup has to wait for inflation. Until onFinishInflate runs, checkBox is null and
        // setChecked would throw NullPointerException.
        checkBox = (CheckBox) findViewById(R.id.appindex_item_check);
    }

    public void setChecked(boolean checked) {
        this.checkBox.setChecked(checked);
    }

}
