/*
 * A MediaObject subclass with no state of its own; both constructors pass 0 to the parent.
 */
package app.gallery.model;

import com.fenvaro.photos.gallery.data.bean.MediaObject;

public final class MediaSelection extends MediaObject {
    public MediaSelection() {
        super(0);
    }

    public MediaSelection(int i) {
        super(0);
    }
}
