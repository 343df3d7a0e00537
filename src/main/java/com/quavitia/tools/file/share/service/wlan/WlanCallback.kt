package com.quavitia.tools.file.share.service.wlan

import com.quavitia.tools.file.share.core.scan.P2PInfo

/**
 * What the Wi-Fi Direct services (SendWlanService, ReceiveWlanService) tell their screens. Every
 * member has an empty default, so a screen overrides only what it shows.
 */
interface WlanCallback {
    /** The transfer sockets are up. */
    fun connect() {}

    /** The peers currently seen, replaced on each scan. */
    fun onDevicesChanged(devices: MutableCollection<P2PInfo>) {}

    fun onPeerAdded(info: P2PInfo) {}

    fun onPeerRemoved(info: P2PInfo) {}

    /** The connection to the peer was lost; msg says why. */
    fun onDisconnected(msg: String) {}

    /** This device's own Wi-Fi Direct details, for the receiver's QR code. */
    fun onDeviceInfo(info: P2PInfo) {}

    fun onDeviceDisconnected(msg: String) {}
}
