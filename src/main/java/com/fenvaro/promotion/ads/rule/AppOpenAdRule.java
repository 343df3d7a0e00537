/*
 * Extends the base ad rule for app-open ads with enabled, available, loading and closed checks,
 * loading with an optional Unit load callback, and showing into an optional container.
 */
package com.fenvaro.promotion.ads.rule;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import ads.AdCallback2;
import ads.AdLoadCallback;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppOpenAdRule extends AdRule {

    boolean isEnabled();

    boolean isAvailable(@NotNull Context context);

    boolean isLoading();

    boolean isClosed();

    void loadAd(@NotNull Context context, int source, @Nullable AdLoadCallback<Unit> callback);

    void showAd(@NotNull Activity activity, @Nullable ViewGroup viewGroup, @Nullable AdCallback2 callback);
}
