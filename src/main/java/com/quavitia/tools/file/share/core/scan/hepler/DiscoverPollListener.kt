/*
 * Logs the outcome of a peer discovery request started by StopDiscoveryCallback.
 */
package com.quavitia.tools.file.share.core.scan.hepler

internal class DiscoverPollListener : LoggingActionListener("WifiP2PSend discoverPeers on Poll") {

    override fun onSuccess() {
        super.onSuccess()
    }
}
