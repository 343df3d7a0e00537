/*
 * Extends the base ad rule for interstitial ads with a parameterless isLoaded, loading with an
 * optional Unit callback, and showing that returns a boolean.
 */
package com.fenvaro.promotion.ads.rule;

import android.app.Activity;
import android.content.Context;

import ads.AdCallback2;
import ads.AdLoadCallback;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InterstitialAdRule extends AdRule {

    boolean isEnabled();

    boolean isLoaded();

    void loadAd(@NotNull Context context, int source, @Nullable AdLoadCallback<Unit> callback);

    boolean showAd(@NotNull Activity activity, @NotNull String scenario, @Nullable AdCallback2 callback);
}
