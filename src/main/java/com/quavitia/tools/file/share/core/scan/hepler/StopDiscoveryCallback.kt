/*
 * Once peer discovery has stopped, starts peer and service discovery again, but only when location
 * permission is granted; without it nothing is restarted.
 */
package com.quavitia.tools.file.share.core.scan.hepler

import com.quavitia.tools.file.share.helper.isLocationGranted

internal class StopDiscoveryCallback(private val send: WifiP2PSend) :
    LoggingActionListener("WifiP2PSend stopPollRequestPeers") {

    override fun onSuccess() {
        super.onSuccess()
        if (!send.app.isLocationGranted()) return
        send.p2pManager.discoverPeers(send.channel, DiscoverPollListener())
        send.p2pManager.discoverServices(send.channel,
            LoggingActionListener("WifiP2PReceive DNS discoverServices on Poll"))
    }
}
