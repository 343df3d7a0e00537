/*
 * Carries no data; the int constructor ignores its argument entirely.
 */
package app.event;

public final class EmptyActionEvent {

    public EmptyActionEvent() {
    }

    public EmptyActionEvent(int value) {
    }
}
