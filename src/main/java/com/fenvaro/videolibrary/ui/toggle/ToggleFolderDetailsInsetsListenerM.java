/*
 * Window-insets listener that hands every insets dispatch for its view to
 * ToggleFolderDetailsListActivity.applyBottomInsets. Whatever that method returns goes back to the
 * framework as this view's insets result, so the decision to consume the insets or pass them on
 * rests with the activity.
 */
package com.fenvaro.videolibrary.ui.toggle;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class ToggleFolderDetailsInsetsListenerM implements OnApplyWindowInsetsListener {
    public ToggleFolderDetailsInsetsListenerM() {}

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return ToggleFolderDetailsListActivity.applyBottomInsets(view, insets);
    }

    /**
     * The int argument is ignored, so both constructors build the same object.
     */
    public ToggleFolderDetailsInsetsListenerM(int i) {}
}
