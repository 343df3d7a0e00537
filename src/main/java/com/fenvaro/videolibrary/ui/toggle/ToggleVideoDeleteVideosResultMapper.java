/*
 * Turns a Boolean result into whatever ToggleVideoFragment$deleteVideos$1$1.unitResult gives back,
 * so that static method can be passed where a LongPredicate is expected.
 */
package com.fenvaro.videolibrary.ui.toggle;

import app.function.LongPredicate;

public final class ToggleVideoDeleteVideosResultMapper implements LongPredicate {
    public ToggleVideoDeleteVideosResultMapper() {}

    @Override
    public final Object apply(Object obj) {
        // A null input passes the cast, but any non-Boolean object throws ClassCastException
        // before the delegate runs.
        return ToggleVideoFragment$deleteVideos$1$1.unitResult((Boolean) obj);
    }

    public ToggleVideoDeleteVideosResultMapper(int i) {}
}
