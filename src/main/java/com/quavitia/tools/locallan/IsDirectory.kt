/*
 * Extension that returns the jcifs isDirectory property of this SmbFile.
 */
package com.quavitia.tools.locallan

import jcifs.smb.SmbFile

fun SmbFile.isDirectory(): Boolean {
    val file = this
    return file.isDirectory
}
