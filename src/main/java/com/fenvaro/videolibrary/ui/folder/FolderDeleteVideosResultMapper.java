/*
 * Turns a Boolean result into whatever FolderFragment$deleteVideos$1$1.returnUnit gives back, so
 * the static method can be passed where a LongPredicate is expected.
 */
package com.fenvaro.videolibrary.ui.folder;

import app.function.LongPredicate;

public final class FolderDeleteVideosResultMapper implements LongPredicate {
    public FolderDeleteVideosResultMapper() {}

    @Override
    public final Object apply(Object obj) {
        // A null input passes the cast, but any non-Boolean object throws ClassCastException
        // before the delegate runs.
        return FolderFragment$deleteVideos$1$1.returnUnit((Boolean) obj);
    }

    public FolderDeleteVideosResultMapper(int i) {}
}
