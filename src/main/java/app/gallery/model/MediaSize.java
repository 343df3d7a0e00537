/*
 * Immutable width, height and flipped flag for a media item, fixed at construction and read
 * through getters. The flag is stored exactly as given and does not change the stored width or
 * height.
 */
package app.gallery.model;

import com.fenvaro.photos.gallery.data.bean.MediaObject;

public final class MediaSize extends MediaObject {
    public final int width;
    public final int height;
    public final boolean flipped;

    public MediaSize(int width, int height, boolean flipped) {
        super(0);
        this.width = width;
        this.height = height;
        this.flipped = flipped;
    }


    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final boolean isFlipped() {
        return this.flipped;
    }


}
