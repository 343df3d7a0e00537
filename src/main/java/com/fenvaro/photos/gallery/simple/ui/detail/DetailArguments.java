/*
 * Holds one non-null string constant, MEDIA_ITEM_KEY, whose value is mediaItem.
 */
package com.fenvaro.photos.gallery.simple.ui.detail;

import org.jetbrains.annotations.NotNull;

public final class DetailArguments {
    @NotNull
    public static final String MEDIA_ITEM_KEY = "mediaItem";
}
