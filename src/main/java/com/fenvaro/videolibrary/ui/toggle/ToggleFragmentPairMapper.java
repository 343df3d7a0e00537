/*
 * Casts its input to a kotlin Pair and returns what ToggleFragment.createActionModeLiveData builds
 * from it, letting that static method serve as a LongPredicate.
 */
package com.fenvaro.videolibrary.ui.toggle;

import app.function.LongPredicate;

import kotlin.Pair;

public final class ToggleFragmentPairMapper implements LongPredicate {
    public ToggleFragmentPairMapper() {}

    @Override
    public final Object apply(Object obj) {
        // Null passes the cast; any object that is not a Pair throws ClassCastException.
        return ToggleFragment.createActionModeLiveData((Pair) obj);
    }

    public ToggleFragmentPairMapper(int i) {}
}
