package com.quavitia.tools.folder;

import java.util.TreeMap;

import yy.k_2;

/**
 * Single shared holder of four registries keyed by integer. TreeMap keeps each one iterating in
 * ascending key order.
 */
public final class TypeRegistry {

    @k_2
    public static final TypeRegistry INSTANCE = new TypeRegistry();

    @k_2
    public static final TreeMap<Integer, TransferData> stringConverters = new TreeMap<>();

    @k_2
    public static final TreeMap<Integer, TransferData> classMappers = new TreeMap<>();

    @k_2
    public static final TreeMap<Integer, TransferData> listeners = new TreeMap<>();

    @k_2
    public static final TreeMap<Integer, TransferData> handlers = new TreeMap<>();


}
