/*
 * Drives the receiving side of a Wi-Fi P2P transfer by forwarding calls to the WifiP2PApi
 * singleton, keeping no state of its own apart from a log tag. initWifiP2p starts the server,
 * createQrCode shows a QR image and reports the scanned peer to a WifiOptionCall, and
 * releaseResources closes the connection, file browsing, server and scan. PeersConnect is the
 * shared store written when a peer is found.
 */
package com.quavitia.tools.file.share.ui.p2p.viewmodel

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import app.state.Callback
import com.fenvaro.p2plib.wifi.PeersConnect
import com.fenvaro.p2plib.wifi.WifiOptionCall
import com.fenvaro.p2plib.wifi.WifiP2PApi
import com.almero.tfiletransporter.transferproto.qrscanconn.model.QRCodeShare
import model.QrScanResult
import net.caldetec.toInt

class ReceiveScanPPViewModel : ViewModel() {

    var tag: String = ReceiveScanPPViewModel::class.java.simpleName

    /**
     * 创建二维码
     */
    fun createQrCode(
        context: Context,
        imageView: ImageView,
        optionCall: WifiOptionCall
    ) {
        WifiP2PApi.scanQrCode(context, {
            imageView.setImageBitmap(it)
        }, object : Callback<QrScanResult> {
            override fun onSuccess(data: QrScanResult) {
                // PeersConnect is written before optionCall is notified, so a listener that reads
                // the remote address or device name already sees the new peer.
                PeersConnect.remoteAddress = data.remoteAddress.address
                PeersConnect.remoteDeviceName = data.deviceName
                optionCall.onQrCodeShared(
                    QRCodeShare(
                        0,
                        data.deviceName,
                        data.remoteAddress.address.toInt()
                    ), true
                )
            }
            override fun onError(errorMsg: String) {
                super.onError(errorMsg)
                // The error is forwarded with true as the first argument, the same flag that
                // onQrCodeShared receives on success.
                optionCall.onErrorMessage(true, errorMsg)
            }
        })
    }


    /**
     * 初始化 WifiP2P
     */
    fun initWifiP2p(context: Context, optionCall: WifiOptionCall) {
        WifiP2PApi.startServer(context, optionCall)
    }

    /**
     * 释放资源
     */
    fun releaseResources() {
        WifiP2PApi.closeConnection()
        WifiP2PApi.stopFileExplore()
        WifiP2PApi.stopServer()
        WifiP2PApi.stopScan()
    }

    /**
     * 停止设备搜索
     */
    fun stopPeerDiscovery() {
        WifiP2PApi.stopServer()
    }

    fun stopGroup() {
        WifiP2PApi.stopScan()
    }

    /**
     * 移除WifiOptionCall
     */
    fun registerListener(optionCall: WifiOptionCall) {
        WifiP2PApi.removeOptionCall(optionCall)
    }

    /**
     * 添加WifiOptionCall
     */
    fun unregisterListener(optionCall: WifiOptionCall) {
        WifiP2PApi.addOptionCall(optionCall)
    }
}
