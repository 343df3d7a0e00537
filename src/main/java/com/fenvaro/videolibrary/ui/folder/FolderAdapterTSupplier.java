/*
 * Forwards each get() call to FolderAdapter.provideSecondLazyValue and returns that result as is,
 * keeping no state of its own.
 */
package com.fenvaro.videolibrary.ui.folder;

import app.function.Callback;

public final class FolderAdapterTSupplier implements Callback {
    public FolderAdapterTSupplier() {}

    @Override
    public final Object get() {
        return FolderAdapter.provideSecondLazyValue();
    }

    /**
     * The int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    public FolderAdapterTSupplier(int i) {}
}
