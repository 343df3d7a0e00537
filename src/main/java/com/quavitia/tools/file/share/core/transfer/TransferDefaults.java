/*
 * Holds one shared instance, DEFAULT, built in the static initializer; neither constructor stores
 * any state.
 */
package com.quavitia.tools.file.share.core.transfer;

import org.jetbrains.annotations.NotNull;

public final class TransferDefaults {
    @NotNull
    public static final TransferDefaults DEFAULT;
    static {
        DEFAULT = new TransferDefaults(0);
    }

    public TransferDefaults() {
    }

    public TransferDefaults(int i) {
    }
}
