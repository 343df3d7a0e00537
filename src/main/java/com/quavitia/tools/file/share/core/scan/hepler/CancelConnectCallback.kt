/*
 * After cancelConnect completes, whether it succeeded or failed, hands the saved config, retry
 * flag and target to WifiP2PSend.connectWithFallback, so the new connect starts in either case.
 */
package com.quavitia.tools.file.share.core.scan.hepler

import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pManager
import com.quavitia.tools.action.kt.log.logTrace
import com.quavitia.tools.file.share.core.scan.P2PInfo

internal class CancelConnectCallback(
    private val send: WifiP2PSend,
    private val config: WifiP2pConfig,
    private val retry: Boolean,
    private val info: P2PInfo,
) : WifiP2pManager.ActionListener {
    override fun onSuccess() {
        logTrace("cancelConnect onSuccess")
        send.connectWithFallback(config, retry, info)
    }

    override fun onFailure(reason: Int) {
        logTrace("cancelConnect onFailure")
        send.connectWithFallback(config, retry, info)
    }
}
