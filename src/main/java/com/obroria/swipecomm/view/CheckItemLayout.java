/*
 * Row layout that finds its checkbox and title among its inflated children and offers setters for
 * them. The child views are looked up in onFinishInflate, so the row only works when inflated from
 * XML that contains check_item_check and check_item_title. Calling setTitle, setChecked or
 * isChecked earlier, or on an instance built in code, hits a null field.
 */
package com.obroria.swipecomm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obroria.swipecomm.R;

/**
 * A titled row with a checkbox; tapping the row is handled by the caller's click listener.
 */
public class CheckItemLayout extends LinearLayout {
    private CheckBox checkBox;
    private TextView titleView;

    public CheckItemLayout(Context context) {
        super(context);
    }

    public CheckItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        checkBox = findViewById(R.id.check_item_check);
        titleView = findViewById(R.id.check_item_title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }
}
