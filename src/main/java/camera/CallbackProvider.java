/*
 * Abstract source of a CameraCallback; each subclass decides which instance getCallback returns.
 */
package camera;

public abstract class CallbackProvider {
    public CallbackProvider() {
    }

    public CallbackProvider(int i) {
    }

    public abstract CameraCallback getCallback();
}
