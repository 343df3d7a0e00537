/*
 * Forwards each get() call to ToggleFolderAdapter.provideFirstLazyValue and returns that result as
 * is, keeping no state of its own.
 */
package com.fenvaro.videolibrary.ui.toggle;

import app.function.Callback;

public final class ToggleFolderAdapterSSupplier implements Callback {
    public ToggleFolderAdapterSSupplier() {}

    @Override
    public final Object get() {
        return ToggleFolderAdapter.provideFirstLazyValue();
    }

    /**
     * The int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    public ToggleFolderAdapterSSupplier(int i) {}
}
