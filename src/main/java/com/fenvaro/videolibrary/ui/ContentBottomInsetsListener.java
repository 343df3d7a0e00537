/*
 * Adapts a window insets callback to ContentActivity.applyLayoutBottomInset, passing the view and
 * insets straight through and returning whatever insets that method returns, with no state of its
 * own.
 */
package com.fenvaro.videolibrary.ui;

public final class ContentBottomInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public ContentBottomInsetsListener() {}

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View view, androidx.core.view.WindowInsetsCompat insets) {
        return ContentActivity.applyLayoutBottomInset(view, insets);
    }

    // The argument is ignored; behaves like the no-arg constructor.
    public ContentBottomInsetsListener(int ignored) {}
}
