package com.fenvaro.promotion.ads.rule;

import android.app.Activity;
import android.content.Context;

import callback.AdLoadCallback;
import callback.RewardedShowCallback;

import kotlin.y1_2;

import annotations.NotNull;
import annotations.Nullable;

public interface RewardedAdRule extends AdRule {

    boolean isEnabled();

    /**
     * This no-argument overload sits alongside AdRule.isLoaded(Application).
     */
    boolean isLoaded();

    void loadAd(@NotNull Context context, int adsId, @Nullable AdLoadCallback<y1_2> callback);

    /**
     * The boolean result is the only outcome a caller sees when it passes no callback.
     */
    boolean showAd(@NotNull Activity activity, @NotNull String requestData, @Nullable RewardedShowCallback callback);
}
