/*
 * Forwards each get() call to ToggleVideoAdapter.provideFirstLazyValue and returns that result as
 * is, keeping no state of its own.
 */
package com.fenvaro.videolibrary.ui.toggle;

import app.function.Callback;

public final class ToggleVideoAdapterSSupplier implements Callback {
    public ToggleVideoAdapterSSupplier() {}

    @Override
    public final Object get() {
        return ToggleVideoAdapter.provideFirstLazyValue();
    }

    /**
     * The int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    public ToggleVideoAdapterSSupplier(int i) {}
}
