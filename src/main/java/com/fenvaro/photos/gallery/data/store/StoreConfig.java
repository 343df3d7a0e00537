package com.fenvaro.photos.gallery.data.store;

public final class StoreConfig {

    public static final int VERSION = 134;
    /** Build flag of the lite flavour (no image preload); this build is the original flavour. */
    public static final boolean IS_LITE = false;
}
