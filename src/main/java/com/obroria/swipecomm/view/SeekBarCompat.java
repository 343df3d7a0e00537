/*
 * Slider for the settings dialogs that adds nothing to AppCompatSeekBar; both constructors go
 * straight to the superclass, so code and XML inflation both work.
 */
package com.obroria.swipecomm.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The settings dialogs' slider.
 */
public class SeekBarCompat extends AppCompatSeekBar {
    public SeekBarCompat(Context context) {
        super(context);
    }

    public SeekBarCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
