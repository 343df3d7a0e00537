/*
 * Reports a hotspot start result: success, or failure with a message.
 */
package com.quavitia.tools.file.share.service.hot;

import org.jetbrains.annotations.NotNull;

public interface HotspotCallback {

    void onStarted();

    void onError(@NotNull String errorMessage);
}
