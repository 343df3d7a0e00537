/*
 * Adapts a window insets callback to ToggleActivity.applyBottomInset, passing the view and insets
 * through and returning whatever insets that method returns, with no state of its own.
 */
package com.fenvaro.videolibrary.ui;

public final class ToggleBottomInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public ToggleBottomInsetsListener() {}

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View view, androidx.core.view.WindowInsetsCompat insets) {
        return ToggleActivity.applyBottomInset(view, insets);
    }

    // The argument is ignored; behaves like the no-arg constructor.
    public ToggleBottomInsetsListener(int ignored) {}
}
