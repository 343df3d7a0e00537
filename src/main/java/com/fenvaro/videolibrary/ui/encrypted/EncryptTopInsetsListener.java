/*
 * Forwards each window insets callback to EncryptActivity.applyTopInset with the same view and
 * insets, returning that method's result unchanged and holding no state of its own.
 */
package com.fenvaro.videolibrary.ui.encrypted;

public final class EncryptTopInsetsListener implements androidx.core.view.OnApplyWindowInsetsListener {
    public EncryptTopInsetsListener() {}

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(android.view.View view, androidx.core.view.WindowInsetsCompat insets) {
        return EncryptActivity.applyTopInset(view, insets);
    }

    // The argument is ignored; behaves like the no-arg constructor.
    public EncryptTopInsetsListener(int ignored) {}
}
