package io;

/**
 * A list item that knows its kind, so one list can hold media and other rows; items sort by their
 * own order.
 */
public abstract class BaseItem implements Comparable<Object> {
    public static final int TYPE_MEDIA = 1;

    private final int type;

    protected BaseItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
