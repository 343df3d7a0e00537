/*
 * Holds no state; the int constructor discards its argument unread.
 */
package app.event;

public final class EmptyEvent {

    public EmptyEvent() {
    }

    public EmptyEvent(int value) {
    }
}
