package app.gallery.model;

import com.fenvaro.photos.gallery.data.bean.MediaObject;

/**
 * A sample offered at the top of the camera pick list: the drawable shown as its thumbnail and
 * the file path handed back when it is picked.
 */
public final class MenuEntry extends MediaObject {
    public final int icon;
    public final String path;

    public MenuEntry(int icon, String path) {
        super(0);
        this.icon = icon;
        this.path = path;
    }
}
