/*
 * Holds up to five optional CursorMapper slots for one result type. Every getter returns null by
 * default, so subclasses override only the slots they fill, and callers must null-check each slot.
 */
package com.quavitia.tools.folder;

import org.jetbrains.annotations.Nullable;

public abstract class MapperSet<T> {

    @Nullable
    public CursorMapper<T> getFirstMapper() {
        return null;
    }

    @Nullable
    public CursorMapper<T> getSecondMapper() {
        return null;
    }

    @Nullable
    public CursorMapper<T> getThirdMapper() {
        return null;
    }

    @Nullable
    public CursorMapper<T> getFourthMapper() {
        return null;
    }

    @Nullable
    public CursorMapper<T> getFifthMapper() {
        return null;
    }

}
