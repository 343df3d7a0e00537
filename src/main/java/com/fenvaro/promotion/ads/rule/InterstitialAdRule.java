package com.fenvaro.promotion.ads.rule;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import callback.InterstitialLoadCallback;
import callback.InterstitialShowCallback;

import annotations.NotNull;
import annotations.Nullable;

public interface InterstitialAdRule extends AdRule {

    boolean isEnabled();

    boolean isAvailable(@NotNull Context context);

    boolean isLoading();

    boolean isClosed();

    void loadAd(@NotNull Context context, int adsId, @Nullable InterstitialLoadCallback callback);

    /**
     * Returns nothing, unlike the rewarded and app-open rules. The outcome reaches the caller only
     * through the optional callback.
     */
    void showAd(@NotNull Activity activity, @Nullable ViewGroup viewGroup, @Nullable InterstitialShowCallback callback);
}
