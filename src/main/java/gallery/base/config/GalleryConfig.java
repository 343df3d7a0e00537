/*
 * Compile-time constants describing a release build with debugging off, plus the name of a UI
 * package.
 */
package gallery.base.config;

public final class GalleryConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String UI_PACKAGE = "com.example.photos.gallery.base.ui";
}
