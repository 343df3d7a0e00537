/*
 * A no-argument function whose invoke calls SAFUtils.INSTANCE.getScope() on each invocation and
 * keeps no state of its own.
 */
package com.fenvaro.video.videoutils;

import kotlin.jvm.functions.Function0;

public final class SafHandleProvider implements Function0<Object> {
    public SafHandleProvider() {}

    @Override
    public final Object invoke() {
        return SAFUtils.INSTANCE.getScope();
    }

    // Overload whose argument is not used.
    public SafHandleProvider(int marker) {}
}
