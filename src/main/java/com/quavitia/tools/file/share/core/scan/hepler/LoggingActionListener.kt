/*
 * Logs the success or failure of a WifiP2pManager action, prefixed by the origin text.
 */
package com.quavitia.tools.file.share.core.scan.hepler

import android.net.wifi.p2p.WifiP2pManager
import com.quavitia.tools.file.share.util.log.logInfo

open class LoggingActionListener(val origin: String) : WifiP2pManager.ActionListener {
    override fun onSuccess() {
        logInfo("$origin onSuccess")
    }

    override fun onFailure(reason: Int) {
        // The numeric reason is always logged. A name is appended only for P2P_UNSUPPORTED and
        // BUSY; for BUSY the log reads "<origin> onFailure <code> BUSY".
        var message = reason.toString()
        when (reason) {
            WifiP2pManager.P2P_UNSUPPORTED -> message += " P2P_UNSUPPORTED"
            WifiP2pManager.BUSY -> message += " BUSY"
            else -> {}
        }
        logInfo("$origin onFailure $message")
    }
}
