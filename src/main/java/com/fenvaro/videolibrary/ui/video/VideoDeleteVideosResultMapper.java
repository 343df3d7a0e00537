/*
 * Turns a Boolean result into whatever VideoFragment$deleteVideos$1$1.returnUnit gives back, so
 * the static method can be passed where a LongPredicate is expected.
 */
package com.fenvaro.videolibrary.ui.video;

import app.function.LongPredicate;

public final class VideoDeleteVideosResultMapper implements LongPredicate {
    public VideoDeleteVideosResultMapper() {}

    @Override
    public final Object apply(Object obj) {
        // A null input passes the cast, but any non-Boolean object throws ClassCastException
        // before the delegate runs.
        return VideoFragment$deleteVideos$1$1.returnUnit((Boolean) obj);
    }

    public VideoDeleteVideosResultMapper(int i) {}
}
