package com.fenvaro.promotion.ads.rule;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.IdRes;

import ads.AdCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BannerAdRule extends AdRule {

    /**
     * layoutId is a layout resource, while overlayLayoutId is a view id, as their annotations
     * require.
     */
    void loadAd(@NotNull Context context,
                int index,
                @NotNull ViewGroup containerView,
                @NotNull String adType,
                @LayoutRes int layoutId,
                @IdRes int overlayLayoutId,
                int adsId,
                @Nullable AdCallback callback);

    /**
     * Rendering is a separate call from loadAd and receives its own container.
     */
    void renderAd(@NotNull ViewGroup containerView);
}
