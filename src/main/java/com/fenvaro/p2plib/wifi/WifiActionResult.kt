package com.fenvaro.p2plib.wifi

import android.net.wifi.p2p.WifiP2pManager

/**
 * Pairs each Wi-Fi P2P action outcome with a WifiP2pManager reason code, and -1 stands for
 * success.
 */
enum class WifiActionResult(val code : Int) {
    Success(-1),
    Error(WifiP2pManager.ERROR),
    Busy(WifiP2pManager.BUSY),
    Unsupported(WifiP2pManager.P2P_UNSUPPORTED);
}
