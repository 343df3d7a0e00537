/*
 * Supplies a single GalleryItemHandler, made when the provider is constructed, as the
 * CameraCallback that every getCallback call returns.
 */
package camera;

import filemanager.media.GalleryItemHandler;

public final class DefaultCallbackProvider extends CallbackProvider {
    public final CameraCallback callback = new GalleryItemHandler();

    public DefaultCallbackProvider() {
        super(0);
    }

    @Override
    public CameraCallback getCallback() {
        return this.callback;
    }
}
