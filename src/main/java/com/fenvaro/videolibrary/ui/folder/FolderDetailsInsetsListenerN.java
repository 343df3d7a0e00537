/*
 * Window-insets listener that hands every insets dispatch for its view to
 * FolderDetailsListActivity.applyTopMargin. Whatever that method returns goes back to the
 * framework as this view's insets result, so the decision to consume the insets or pass them on
 * rests with the activity.
 */
package com.fenvaro.videolibrary.ui.folder;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class FolderDetailsInsetsListenerN implements OnApplyWindowInsetsListener {
    public FolderDetailsInsetsListenerN() {}

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return FolderDetailsListActivity.applyTopMargin(view, insets);
    }

    /**
     * The int argument is ignored, so both constructors build the same object.
     */
    public FolderDetailsInsetsListenerN(int i) {}
}
