package com.quavitia.tools.folder;

import yy.l_2;

/**
 * Every slot defaults to null. Subclasses override just the mappers they supply, so callers must
 * check each result for null.
 */
public abstract class MapperSet<T> {

    @l_2
    public CursorMapper<T> getFirstMapper() {
        return null;
    }

    @l_2
    public CursorMapper<T> getSecondMapper() {
        return null;
    }

    @l_2
    public CursorMapper<T> getThirdMapper() {
        return null;
    }

    @l_2
    public CursorMapper<T> getFourthMapper() {
        return null;
    }

    @l_2
    public CursorMapper<T> getFifthMapper() {
        return null;
    }

}
