package com.fenvaro.promotion.ads.rule;

import android.app.Activity;
import android.content.Context;

import callback.AdLoadListener;
import callback.AppOpenShowCallback;

import annotations.NotNull;
import annotations.Nullable;

public interface AppOpenAdRule extends AdRule {

    boolean isEnabled();

    boolean isLoaded();

    void loadAd(@NotNull Context context, int adsId, @Nullable AdLoadListener callback);

    /**
     * The boolean result is the only outcome a caller sees when it passes no callback.
     */
    boolean showAd(@NotNull Activity activity, @NotNull String requestData, @Nullable AppOpenShowCallback callback);
}
