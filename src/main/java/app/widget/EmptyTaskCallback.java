/*
 * TaskCallback whose three methods do nothing, so subclasses override only what they need.
 */
package app.widget;

public abstract class EmptyTaskCallback implements TaskCallback {
    @Override
    public void onError(int code, String message) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onResult(String result) {
    }
}
