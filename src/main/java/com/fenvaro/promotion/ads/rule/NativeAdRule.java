/*
 * Extends the base ad rule for native ads, with a single load into a container, a retried load
 * without a container, attaching a container separately, and binding an ad view through a holder.
 */
package com.fenvaro.promotion.ads.rule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.DrawableRes;

import ads.AdCallback;

import id.AdsHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NativeAdRule extends AdRule {

    void loadAd(@NotNull Context context,
                int source,
                @NotNull ViewGroup containerView,
                @NotNull String scenario,
                @DrawableRes int closeIconRes,
                int adChoicesPlacement,
                @Nullable AdCallback callback);

    /**
     * Its annotation limits loadAmount to 1 through 5; unlike loadAd, this variant takes neither a
     * container nor a close icon.
     */
    void loadAdWithRetry(@NotNull Context context,
                         int source,
                         @IntRange(from = 1, to = 5) int loadAmount,
                         @NotNull String scenario,
                         int adChoicesPlacement,
                         @Nullable AdCallback callback);

    void attachContainer(@NotNull ViewGroup containerView);

    boolean bindAdView(@NotNull AdsHolder holder, @NotNull View adView);
}
