/*
 * A MediaObject subclass that carries a mutable int position with a getter and setter. The
 * position stays at its default of 0 until setPosition is called.
 */
package app.gallery.model;

import com.fenvaro.photos.gallery.data.bean.MediaObject;

public final class MediaPosition extends MediaObject {
    public int position;

    public MediaPosition() {
        super(0);
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public MediaPosition(int i) {
        super(0);
    }
}
