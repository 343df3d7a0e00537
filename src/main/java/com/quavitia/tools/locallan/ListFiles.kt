/*
 * Extension that returns this SmbFile's child names from jcifs list(), which may be null.
 */
package com.quavitia.tools.locallan

import jcifs.smb.SmbFile

fun SmbFile.listFiles(): Array<String>? {
    val file = this
    return file.list()
}
