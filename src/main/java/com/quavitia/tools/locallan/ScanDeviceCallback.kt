package com.quavitia.tools.locallan

/**
 * What the LAN screen hears of a subnet scan, on the main thread: each host found, the number of
 * addresses answered so far (of 255), and the end.
 */
interface ScanDeviceCallback {
    fun onStarted()

    fun onDeviceFound(ipAddress: String?, deviceName: String?)

    fun onFinished()

    fun onScanProgress(findProgress: Int)
}
