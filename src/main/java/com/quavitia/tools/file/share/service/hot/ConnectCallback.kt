package com.quavitia.tools.file.share.service.hot

import app.share.transfer.WifiShareInfo

/**
 * What ReceiveService tells its screens: the hotspot is up (its details go into the QR code) and
 * a sender connected. Both have empty defaults, so a screen overrides only what it shows.
 */
interface ConnectCallback {
    fun onWifiApReady(info: WifiShareInfo) {}

    fun connect() {}
}
