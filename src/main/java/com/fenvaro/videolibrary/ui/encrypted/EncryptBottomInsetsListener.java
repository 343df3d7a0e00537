/*
 * Adapts a window insets callback to EncryptActivity.applyBottomInset, passing the view and insets
 * straight through and returning whatever insets that method returns, with no state of its own.
 */
package com.fenvaro.videolibrary.ui.encrypted;

public final class EncryptBottomInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public EncryptBottomInsetsListener() {}

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View view, androidx.core.view.WindowInsetsCompat insets) {
        return EncryptActivity.applyBottomInset(view, insets);
    }

    // The argument is ignored; behaves like the no-arg constructor.
    public EncryptBottomInsetsListener(int ignored) {}
}
