/*
 * A MediaObject subclass with no state, built by passing 0 to its parent constructor.
 */
package app.gallery.model;

import com.fenvaro.photos.gallery.data.bean.MediaObject;

public final class MediaPlaceholder extends MediaObject {
    public MediaPlaceholder() {
        super(0);
    }
}
