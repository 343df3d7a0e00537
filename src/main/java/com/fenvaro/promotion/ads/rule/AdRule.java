/*
 * Declares the contract shared by every ad rule: its type, a title, show, ready and loaded checks,
 * and clearing.
 */
package com.fenvaro.promotion.ads.rule;

import android.app.Application;

import org.jetbrains.annotations.NotNull;

public interface AdRule {
    int getAdType();

    @NotNull
    String getTitle(@NotNull Application application, int source, int type);

    boolean canShow(@NotNull Application application);

    boolean isReady(@NotNull Application application);

    boolean isLoaded(@NotNull Application application);

    void clear();
}
