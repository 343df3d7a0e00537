/*
 * No-op hooks for a paired peer, a reported MAC string and a Wi-Fi change; subclasses override
 * only what they need.
 */
package com.quavitia.tools.file.share.service.hot

import app.share.transfer.BluetoothPeer
import app.share.transfer.WifiShareInfo

abstract class ConnectCallback2 {
    open fun onConnected(info: Pair<BluetoothPeer, WifiShareInfo>) {

    }

    open fun onMacDetected(mac: String) {

    }

    open fun onWifiChanged() {

    }
}
