/*
 * Extends the base ad rule for banner ads. loadAd takes a container, a scenario, styling values
 * and an optional callback, and renderAd takes a container of its own.
 */
package com.fenvaro.promotion.ads.rule;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import ads.AdCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BannerAdRule extends AdRule {

    /**
     * bgColor is a colour value, while iconRes is a drawable resource, as their annotations
     * require.
     */
    void loadAd(@NotNull Context context,
                int source,
                @NotNull ViewGroup containerView,
                @NotNull String scenario,
                @ColorInt int bgColor,
                @DrawableRes int iconRes,
                int iconPadding,
                @Nullable AdCallback callback);

    void renderAd(@NotNull ViewGroup containerView);
}
