package com.fenvaro.photos.gallery.data.store;

public final class StoreConfig {

    public static final int VERSION = 134;
}
