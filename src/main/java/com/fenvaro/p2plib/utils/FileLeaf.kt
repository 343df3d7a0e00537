/*
 * Models a file-listing entry as a sealed type: files add a size, directories a child count, and
 * both share name, path and modification time.
 */
package com.fenvaro.p2plib.utils

import androidx.annotation.Keep

@Keep
sealed class FileLeaf(val name: String, val path: String, val lastModified: Long) {
    @Keep
    class CommonFileLeaf(
        name: String,
        path: String,
        val size: Long,
        lastModified: Long,
    ) : FileLeaf(name, path, lastModified)

    @Keep
    class DirectoryFileLeaf(
        name: String,
        path: String,
        val childrenCount: Long,
        lastModified: Long,
    ) : FileLeaf(name, path, lastModified)
}
