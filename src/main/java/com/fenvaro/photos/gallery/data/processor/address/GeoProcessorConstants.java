/*
 * Holds one non-null string constant, TAG, whose value is GeoProcessor.
 */
package com.fenvaro.photos.gallery.data.processor.address;

import org.jetbrains.annotations.NotNull;

public final class GeoProcessorConstants {

    @NotNull
    public static final String TAG = "GeoProcessor";
}
