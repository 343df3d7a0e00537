/*
 * Creates a CallbackProvider by loading camera.DefaultCallbackProvider reflectively, and returns
 * null instead of throwing when the class is absent or cannot be instantiated.
 */
package camera;

import androidx.annotation.Nullable;

public class CallbackUtils {
    public static final String TAG = "CGalleryCallbackUtils";

    @Nullable
    public static CallbackProvider createCallback() {
        try {
            Class cb = Class.forName("camera.DefaultCallbackProvider");
            // newInstance needs an accessible no-argument constructor, which
            // DefaultCallbackProvider declares publicly.
            return (CallbackProvider) cb.newInstance();
        } catch (ClassNotFoundException e) {
            e.getMessage();
            return null;
        } catch (IllegalAccessException e) {
            e.getMessage();
            return null;
        } catch (InstantiationException e) {
            e.getMessage();
            return null;
        }
    }
}
