/*
 * Holds one string constant, TAG, and no other members or state.
 */
package app.common2;

import org.jetbrains.annotations.NotNull;

public final class NativeAdTags {

    @NotNull
    public static final String TAG = "NativeAdUtil";
}
