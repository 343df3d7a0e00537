/*
 * Holds four static TreeMaps from integer keys to TransferData, so iterating any of them follows
 * ascending key order. Because the maps are static, they are shared by INSTANCE and by any other
 * instance of the class.
 */
package com.quavitia.tools.folder;

import com.quavitia.tools.file.share.data.TransferData;

import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public final class TypeRegistry {

    @NotNull
    public static final TypeRegistry INSTANCE = new TypeRegistry();

    @NotNull
    public static final TreeMap<Integer, TransferData> stringConverters = new TreeMap<>();

    @NotNull
    public static final TreeMap<Integer, TransferData> classMappers = new TreeMap<>();

    @NotNull
    public static final TreeMap<Integer, TransferData> listeners = new TreeMap<>();

    @NotNull
    public static final TreeMap<Integer, TransferData> handlers = new TreeMap<>();


}
