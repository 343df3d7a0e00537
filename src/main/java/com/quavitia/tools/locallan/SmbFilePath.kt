package com.quavitia.tools.locallan

import jcifs.smb.SmbFile
import kotlinx.coroutines.CoroutineScope

/**
 * Returns a suspend block that yields the file's path when it is run in a coroutine.
 */
fun smbFilePath(f: SmbFile): suspend CoroutineScope.() -> String = {
    f.path
}
