/*
 * A class with no state, exposing one shared INSTANCE; the int constructor ignores its argument.
 */
package com.quavitia.tools.locallan.utilities;

import org.jetbrains.annotations.NotNull;

public final class DefaultHolder {

    @NotNull
    public static final DefaultHolder INSTANCE = new DefaultHolder(0);

    public DefaultHolder() {
    }

    public DefaultHolder(int unused) {
    }
}
