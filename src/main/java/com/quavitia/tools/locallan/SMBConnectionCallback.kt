package com.quavitia.tools.locallan

import jcifs.smb.SmbFile

/**
 * The outcome of connecting to a server, on the main thread: the share root in a one-entry list,
 * or the failure's code (1 server not reached, 2 login refused, 3 anonymous access refused).
 */
interface SMBConnectionCallback {
    fun onSuccess(filesList: MutableList<SmbFile?>?)

    fun onError(code: Int)
}
