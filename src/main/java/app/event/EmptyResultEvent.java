/*
 * Carries no data; the int constructor ignores its argument entirely.
 */
package app.event;

public final class EmptyResultEvent {

    public EmptyResultEvent() {
    }

    public EmptyResultEvent(int value) {
    }
}
