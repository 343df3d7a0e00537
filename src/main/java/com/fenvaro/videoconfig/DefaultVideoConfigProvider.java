/*
 * Returns the same VideoDeleteConfig, created once per provider instance, from every getConfig
 * call.
 */
package com.fenvaro.videoconfig;

import filemanager.media.VideoDeleteConfig;

public final class DefaultVideoConfigProvider extends VideoConfigProvider {
    public final IVideoConfig config = new VideoDeleteConfig();

    public DefaultVideoConfigProvider() {
        super(0);
    }

    @Override
    public IVideoConfig getConfig() {
        return config;
    }
}
