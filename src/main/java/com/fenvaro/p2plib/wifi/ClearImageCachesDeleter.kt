/*
 * Deletes the given path unless it is a directory; directories are left in place.
 */
package com.fenvaro.p2plib.wifi

import java.nio.file.Files
import java.nio.file.Path

internal val clearImageCachesDeleter: (Path) -> Unit = { path: Path ->
    val isDir = Files.isDirectory(path)
    if (!isDir) {
        Files.delete(path)
    }
}
