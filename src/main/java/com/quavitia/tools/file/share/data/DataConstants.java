/*
 * Declares an empty final class whose public constructor does nothing.
 */
package com.quavitia.tools.file.share.data;

public final class DataConstants {
    public DataConstants() {
    }
}
