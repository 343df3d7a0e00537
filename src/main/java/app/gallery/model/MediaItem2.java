/*
 * A MediaObject subclass with no state of its own; both constructors pass 0 to the parent.
 */
package app.gallery.model;

import com.fenvaro.photos.gallery.data.bean.MediaObject;

public final class MediaItem2 extends MediaObject {
    public MediaItem2() {
        super(0);
    }

    public MediaItem2(int i) {
        super(0);
    }
}
