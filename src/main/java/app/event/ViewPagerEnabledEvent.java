/*
 * Immutable value holding a single enabled flag, with equals, hashCode and toString based on that
 * flag alone. The static copy keeps the event's own flag when bit 0 of the mask is set and
 * otherwise uses the argument; either way it returns a fresh instance.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewPagerEnabledEvent {

    public final boolean enabled;

    public ViewPagerEnabledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @NotNull
    public final ViewPagerEnabledEvent copy(boolean enabled) {
        return new ViewPagerEnabledEvent(enabled);
    }

    // Bit 0 of the mask keeps the event's own state instead of the given one
    public static ViewPagerEnabledEvent copy(ViewPagerEnabledEvent event, boolean enabled, int mask, Object unused) {
        // For example, copying an event holding false with true gives false under mask 1 and true
        // under mask 0.
        if ((mask & 1) != 0) {
            enabled = event.enabled;
        }
        return event.copy(enabled);
    }

    public final boolean readEnabled() {
        return this.enabled;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || ((obj instanceof ViewPagerEnabledEvent) && this.enabled == ((ViewPagerEnabledEvent) obj).enabled);
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    @NotNull
    public String toString() {
        // Prints, for example, ViewPagerEnabledEvent(enabled=true).
        return "ViewPagerEnabledEvent(enabled=" + this.enabled + ")";
    }
}
