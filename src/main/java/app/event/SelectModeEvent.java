/*
 * Immutable value wrapping one boolean mode flag, with equals, hashCode and toString based on that
 * flag. The static copy chooses between the given flag and the event's own using bit 0 of a mask,
 * then calls the instance copy, which always makes a new object.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectModeEvent {

    public final boolean inSelectMode;

    public SelectModeEvent(boolean inSelectMode) {
        this.inSelectMode = inSelectMode;
    }

    public final boolean isInSelectMode() {
        return this.inSelectMode;
    }

    @NotNull
    public final SelectModeEvent copy(boolean inSelectMode) {
        return new SelectModeEvent(inSelectMode);
    }

    // Bit 0 of the mask keeps the event's own mode instead of the given one
    public static SelectModeEvent copy(SelectModeEvent event, boolean inSelectMode, int mask, Object unused) {
        // For example, copying an event holding true with false yields true under mask 1 and false
        // under mask 0.
        if ((mask & 1) != 0) {
            inSelectMode = event.inSelectMode;
        }
        return event.copy(inSelectMode);
    }

    public final boolean readInSelectMode() {
        return this.inSelectMode;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || ((obj instanceof SelectModeEvent) && this.inSelectMode == ((SelectModeEvent) obj).inSelectMode);
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so equal events hash equally.
        return Boolean.hashCode(this.inSelectMode);
    }

    @Override
    @NotNull
    public String toString() {
        return "SelectModeEvent(inSelectMode=" + this.inSelectMode + ")";
    }
}
