/*
 * When a polled peer discovery is accepted, fetches the current peer list, stores it in
 * WifiP2PSend.peerDevices and passes it on to onPeersChanged.
 */
package com.quavitia.tools.file.share.core.scan.hepler

internal class PollPeersListener(private val send: WifiP2PSend) :
    LoggingActionListener("WifiP2PSend discoverPeers on Poll") {

    override fun onSuccess() {
        super.onSuccess()

        send.p2pManager.requestPeers(send.channel) { peers ->
            send.peerDevices = peers.deviceList
            send.onPeersChanged(peers.deviceList)
        }

    }
}
