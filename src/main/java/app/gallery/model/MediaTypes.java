/*
 * Holds two string constants: the "video/mp2p" MIME type and the "mpg" file extension.
 */
package app.gallery.model;

import org.jetbrains.annotations.NotNull;

public final class MediaTypes {
    @NotNull
    public static final String MIME_MP2P = "video/mp2p";
    @NotNull
    public static final String EXTENSION_MPG = "mpg";
}
