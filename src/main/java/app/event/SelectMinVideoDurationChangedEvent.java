/*
 * Immutable value holding one long duration and compared by value, so two instances with the same
 * duration are equal and hash alike. The static copy picks its duration using a bitmask and then
 * delegates to the instance copy. toString builds its text through ConcatHelper.
 */
package app.event;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SelectMinVideoDurationChangedEvent {

    public final long videoDuration;

    public SelectMinVideoDurationChangedEvent(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public final long getVideoDuration() {
        return videoDuration;
    }

    @NotNull
    public final SelectMinVideoDurationChangedEvent copy(long videoDuration) {
        return new SelectMinVideoDurationChangedEvent(videoDuration);
    }

    // Bit 0 of the mask keeps the event's own duration instead of the given one
    public static SelectMinVideoDurationChangedEvent copy(SelectMinVideoDurationChangedEvent event, long videoDuration, int mask, Object unused) {
        // For example, copying an event that holds 30 with duration 9 gives 30 under mask 1 and 9
        // under mask 0; only bit 0 is read.
        if ((mask & 1) != 0) {
            videoDuration = event.videoDuration;
        }
        return event.copy(videoDuration);
    }

    public final long readVideoDuration() {
        return this.videoDuration;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        return this == obj || ((obj instanceof SelectMinVideoDurationChangedEvent) && this.videoDuration == ((SelectMinVideoDurationChangedEvent) obj).videoDuration);
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, which keeps it consistent with
        // equals on the single field.
        return Long.hashCode(this.videoDuration);
    }

    @Override
    @NotNull
    public String toString() {
        // For example, duration 1500 prints
        // SelectMinVideoDurationChangedEvent(videoDuration=1500).
        return ConcatHelper.concat("SelectMinVideoDurationChangedEvent(videoDuration=", this.videoDuration, ")");
    }
}
