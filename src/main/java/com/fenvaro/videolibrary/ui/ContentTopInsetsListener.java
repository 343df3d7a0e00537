/*
 * Forwards each window insets callback to ContentActivity.applyToolbarTopInset with the same view
 * and insets, returning that method's result unchanged and holding no state itself.
 */
package com.fenvaro.videolibrary.ui;

public final class ContentTopInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public ContentTopInsetsListener() {}

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View view, androidx.core.view.WindowInsetsCompat insets) {
        return ContentActivity.applyToolbarTopInset(view, insets);
    }

    // The argument is ignored; behaves like the no-arg constructor.
    public ContentTopInsetsListener(int ignored) {}
}
