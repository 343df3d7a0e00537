/*
 * Immutable pair of a selection count and a select-all flag, equal only when both fields match.
 * The static copy takes each field either from the event or from the arguments according to two
 * mask bits. It then builds a new instance through the instance copy.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectSizeChangeEvent {

    public final int size;
    public final boolean selectAll;

    public SelectSizeChangeEvent(int size, boolean selectAll) {
        this.size = size;
        this.selectAll = selectAll;
    }

    public final int getSize() {
        return this.size;
    }

    public final boolean isSelectAll() {
        return this.selectAll;
    }

    @NotNull
    public final SelectSizeChangeEvent copy(int size, boolean selectAll) {
        return new SelectSizeChangeEvent(size, selectAll);
    }

    // Bits 0 and 1 of the mask keep the event's own size and selectAll values
    public static SelectSizeChangeEvent copy(SelectSizeChangeEvent event, int size, boolean selectAll, int mask, Object unused) {
        // For example, copying event (3, true) with (5, false) gives (5, false) under mask 0, (3,
        // false) under mask 1, (5, true) under mask 2 and (3, true) under mask 3.
        if ((mask & 1) != 0) {
            size = event.size;
        }
        if ((mask & 2) != 0) {
            selectAll = event.selectAll;
        }
        return event.copy(size, selectAll);
    }

    public final boolean readSelectAll() {
        return this.selectAll;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectSizeChangeEvent)) {
            return false;
        }
        SelectSizeChangeEvent other = (SelectSizeChangeEvent) obj;
        return (this.size == other.size) && this.selectAll == other.selectAll;
    }

    public final int readSize() {
        return this.size;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns size unchanged, so the result is 31 * size +
        // Boolean.hashCode(selectAll); for example, size 2 with true gives 62 + 1231 = 1293.
        return (Integer.hashCode(this.size) * 31) + Boolean.hashCode(this.selectAll);
    }

    @Override
    @NotNull
    public String toString() {
        return "SelectSizeChangeEvent(size=" + this.size + ", selectAll=" + this.selectAll + ")";
    }
}
