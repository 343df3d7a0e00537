package com.fenvaro.videolibrary.ui.toggle;

import app.function.LongPredicate;

import kotlin.Unit;

/**
 * The cast accepts only a Unit or null; other input throws ClassCastException.
 */
public final class ToggleFragmentStateMapper implements LongPredicate {
    public ToggleFragmentStateMapper() {}

    @Override
    public final Object apply(Object obj) {
        return ToggleFragment.ignoreUnit((Unit) obj);
    }

    public ToggleFragmentStateMapper(int i) {}
}
