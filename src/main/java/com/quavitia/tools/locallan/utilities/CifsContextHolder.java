/*
 * Keeps one CIFSContext in a static field, so every instance's getter and setter read and write
 * that same value. The field stays null until it is set. The int constructor ignores its argument.
 */
package com.quavitia.tools.locallan.utilities;

import jcifs.CIFSContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CifsContextHolder {

    @Nullable
    public static CIFSContext cifsContext;

    @NotNull
    public static final CifsContextHolder INSTANCE = new CifsContextHolder(0);

    public CifsContextHolder() {
    }

    @Nullable
    public final CIFSContext getCifsContext() {
        return cifsContext;
    }


    public final void setCifsContext(@Nullable CIFSContext cifsContext) {
        CifsContextHolder.cifsContext = cifsContext;
    }

    public CifsContextHolder(int unused) {
    }
}
