package com.fenvaro.video.videoutils;

import app.function.Callback;

public final class SafHandleProvider implements Callback {
    public SafHandleProvider() {}

    /**
     * Delegates on every call; this provider caches no value.
     */
    @Override
    public final Object getSafHandle() {
        return SAFUtils.getIoScope();
    }

    // Overload whose argument is not used.
    public SafHandleProvider(int marker) {}
}
