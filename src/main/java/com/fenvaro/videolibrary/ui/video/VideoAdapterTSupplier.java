/*
 * Forwards each get() call to VideoAdapter.provideSecondLazyValue and returns that result as is,
 * keeping no state of its own.
 */
package com.fenvaro.videolibrary.ui.video;

import app.function.Callback;

public final class VideoAdapterTSupplier implements Callback {
    public VideoAdapterTSupplier() {}

    @Override
    public final Object get() {
        return VideoAdapter.provideSecondLazyValue();
    }

    /**
     * The int argument is ignored, so this builds the same object as the no-argument constructor.
     */
    public VideoAdapterTSupplier(int i) {}
}
