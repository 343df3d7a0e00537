package com.fenvaro.promotion.ads.rule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.IdRes;

import ads.AdCallback;

import id.AdsHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NativeAdRule extends AdRule {

    void loadAd(@NotNull Context context,
                int index,
                @NotNull ViewGroup containerView,
                @NotNull String adType,
                @IdRes int layoutId,
                int adsId,
                @Nullable AdCallback callback);

    void loadAdWithRetry(@NotNull Context context,
                         int index,
                         @IntRange(from = 1, to = 5) int retryTime,
                         @NotNull String adType,
                         int adsId,
                         @Nullable AdCallback callback);

    /**
     * loadAdWithRetry takes no container, so one is supplied separately through this call.
     */
    void attachContainer(@NotNull ViewGroup containerView);

    boolean bindAdView(@NotNull AdsHolder holder, @NotNull View adView);
}
