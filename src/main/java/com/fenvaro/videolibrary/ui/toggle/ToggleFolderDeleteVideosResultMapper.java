/*
 * Turns a Boolean result into whatever ToggleFolderFragment$deleteVideos$1$1.onDialogResultUnit
 * gives back, so that static method can be passed where a LongPredicate is expected.
 */
package com.fenvaro.videolibrary.ui.toggle;

import app.function.LongPredicate;

public final class ToggleFolderDeleteVideosResultMapper implements LongPredicate {
    public ToggleFolderDeleteVideosResultMapper() {}

    @Override
    public final Object apply(Object obj) {
        // A null input passes the cast, but any non-Boolean object throws ClassCastException
        // before the delegate runs.
        return ToggleFolderFragment$deleteVideos$1$1.onDialogResultUnit((Boolean) obj);
    }

    public ToggleFolderDeleteVideosResultMapper(int i) {}
}
