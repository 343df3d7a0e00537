/*
 * A RadioButton carrying an extra string, read from the value XML attribute when inflated and
 * changeable later through setValue, so a checked button can report the value it stands for.
 */
package com.fenvaro.videoplayer.weidget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.fenvaro.videoplayer.R;

public class ValueRadioButton extends AppCompatRadioButton {

    public String value;

    public ValueRadioButton(Context context) {
        this(context, null);
    }

    public ValueRadioButton(Context context, AttributeSet attrs) {
        // Defaults to the platform radio button style, so it looks like a normal RadioButton.
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public ValueRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ValueRadioButton);
        // Stays null when the attribute is absent.
        value = a.getString(R.styleable.ValueRadioButton_value);
        a.recycle();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
