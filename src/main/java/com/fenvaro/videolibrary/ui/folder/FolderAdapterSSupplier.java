/*
 * Forwards each get() call to FolderAdapter.provideFirstLazyValue and returns that result as is,
 * keeping no state of its own.
 */
package com.fenvaro.videolibrary.ui.folder;

import app.function.Callback;

public final class FolderAdapterSSupplier implements Callback {
    public FolderAdapterSSupplier() {}

    @Override
    public final Object get() {
        return FolderAdapter.provideFirstLazyValue();
    }

    /**
     * The int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    public FolderAdapterSSupplier(int i) {}
}
