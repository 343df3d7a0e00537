/*
 * Drives the sending side of a Wi-Fi P2P transfer through the WifiP2PApi singleton. searchDevices
 * streams nearby peers to the screen, connectDevice links to the chosen one, and releaseResources
 * closes the connection, file browsing, server and scan. Only the last peer list reported is kept
 * here.
 */
package com.quavitia.tools.file.share.ui.p2p.viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import com.fenvaro.p2plib.wifi.WifiOptionCall
import com.fenvaro.p2plib.wifi.WifiP2PApi
import model.QrScanResult

class SendScanPPViewModel : ViewModel() {

    var tag: String = SendScanPPViewModel::class.java.simpleName
    private var deviceList: List<QrScanResult> = mutableListOf()

    /**
     * 停止设备搜索
     */
    fun stopPeers() {
        WifiP2PApi.stopScan()
    }

    /**
     * 链接设备
     */
    fun connectDevice(context: Context, remoteDevice: QrScanResult, optionCall: WifiOptionCall) {
        WifiP2PApi.connectDevice(context, remoteDevice, optionCall)
    }

    /**
     * 移除WifiOptionCall
     */
    fun registerListener(optionCall: WifiOptionCall) {
        WifiP2PApi.removeOptionCall(optionCall)
    }

    /**
     * 搜索附近设备
     */
    fun searchDevices(find: (List<QrScanResult>) -> Unit) {
        WifiP2PApi.searchLanPeers {
            // List equality compares elements, so find runs only when the set of peers changes. An
            // empty first result equals the initial empty list and is not reported.
            if (it != deviceList) {
                deviceList = it.toMutableList()
                find.invoke(deviceList)
                Log.d(tag, "deviceList:$deviceList")
            }
        }
    }

    /**
     * 添加WifiOptionCall
     */
    fun unregisterListener(optionCall: WifiOptionCall) {
        WifiP2PApi.addOptionCall(optionCall)
    }

    /**
     * 停止Server
     */
    fun releaseResources() {
        WifiP2PApi.closeConnection()
        WifiP2PApi.stopFileExplore()
        WifiP2PApi.stopServer()
        WifiP2PApi.stopScan()
    }
}
