package com.fenvaro.videolibrary.ui.toggle;

import app.function.LongPredicate;

import kotlin.y1_2;

/**
 * The cast accepts only a y1_2 or null; other input throws ClassCastException.
 */
public final class ToggleFragmentStateMapper implements LongPredicate {
    public ToggleFragmentStateMapper() {}

    @Override
    public final Object apply(Object obj) {
        return ToggleFragment.ignoreUnit((y1_2) obj);
    }

    public ToggleFragmentStateMapper(int i) {}
}
