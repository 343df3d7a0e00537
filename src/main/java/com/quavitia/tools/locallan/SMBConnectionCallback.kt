package com.quavitia.tools.locallan

import jcifs.smb.SmbFile

/**
 * The outcome of connecting to a server, on the main thread: the share root in a one-entry list,
 * or the failure.
 */
interface SMBConnectionCallback {
    fun onSuccess(filesList: MutableList<SmbFile?>?)

    fun onError(e: Exception?)
}
