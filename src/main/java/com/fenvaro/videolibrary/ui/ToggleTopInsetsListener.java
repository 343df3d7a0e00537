/*
 * Forwards each window insets callback to ToggleActivity.applyTopInset with the same view and
 * insets, returning that method's result unchanged and holding no state itself.
 */
package com.fenvaro.videolibrary.ui;

public final class ToggleTopInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public ToggleTopInsetsListener() {}

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View view, androidx.core.view.WindowInsetsCompat insets) {
        return ToggleActivity.applyTopInset(view, insets);
    }

    // The argument is ignored; behaves like the no-arg constructor.
    public ToggleTopInsetsListener(int ignored) {}
}
