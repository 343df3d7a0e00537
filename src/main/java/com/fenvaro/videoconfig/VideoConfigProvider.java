package com.fenvaro.videoconfig;

import org.jetbrains.annotations.NotNull;

public abstract class VideoConfigProvider {
    public VideoConfigProvider() {}

    /**
     * Subclasses must never return null here, as the NotNull contract requires.
     */
    @NotNull
    public abstract IVideoConfig getConfig();

    // Overload whose argument is not used.
    public VideoConfigProvider(int marker) {}
}
