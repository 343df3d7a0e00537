/*
 * Holds no state; the int constructor discards its argument unread.
 */
package app.event;

public final class EmptyStateEvent {

    public EmptyStateEvent() {
    }

    public EmptyStateEvent(int value) {
    }
}
