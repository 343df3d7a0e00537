/*
 * Returns the jcifs name without the trailing slash that directory names carry.
 */
package com.quavitia.tools.locallan

import jcifs.smb.SmbFile

fun SmbFile.smbName(): String {
    val file = this
    return file.name.removeSuffix("/")
}
