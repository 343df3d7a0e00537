/*
 * Declares the message and file ports both hotspot sides use, and logs for each address whether it
 * answers a 500 ms reachability check, one address at a time on the IO dispatcher.
 */
package com.quavitia.tools.file.share.core.connect.hot

import com.quavitia.tools.file.share.util.log.logInfo
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

const val MSG_PORT = 11086

const val FILE_PORT = 11087

suspend fun pingIps(ips: Set<String>) {
    withContext(Dispatchers.IO) {
        ips.forEach {
            if (InetAddress.getByName(it).isReachable(500)) {
                logInfo("ping true $it")
            } else {
                logInfo("ping false $it")
            }
        }
    }
}
