/*
 * Window-insets listener that hands every insets dispatch for its view to
 * SearchActivity.applyTopInsets. The returned insets go back to the framework as this view's
 * result, so consuming or passing on the insets is decided there.
 */
package com.fenvaro.videolibrary.ui.search;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class SearchInsetsListenerP implements OnApplyWindowInsetsListener {
    public SearchInsetsListenerP() {}

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return SearchActivity.applyTopInsets(view, insets);
    }

    /**
     * The int argument is ignored.
     */
    public SearchInsetsListenerP(int i) {}
}
