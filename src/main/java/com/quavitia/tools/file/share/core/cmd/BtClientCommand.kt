/*
 * Discovers nearby Bluetooth devices whose names start with "Share#_" and opens insecure RFCOMM
 * client sockets to them. A broadcast receiver adds matches to a shared address map, and two IO
 * coroutines run together: one keeps restarting discovery, the other keeps trying to connect to
 * unconnected devices. The `connecting` flag stops discovery from restarting while a connect pass
 * runs, and each socket that connects is passed to `receiveCmd`. `search` starts both loops,
 * `stop` and `resetScan` cancel them, and `onCleared` also unregisters the receiver.
 */
package com.quavitia.tools.file.share.core.cmd

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import androidx.lifecycle.viewModelScope
import app.share.transfer.BluetoothPeer
import com.quavitia.tools.file.share.helper.application
import com.quavitia.tools.file.share.helper.intToBytes
import com.quavitia.tools.file.share.util.log.logInfo
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BtClientCommand(ctx: Application) : BtInterface(ctx) {
    @Volatile
    private var scanning = false

    /**
     * True only during a connect pass in `readUserInfo`; the search loop reads it and will not
     * start discovery while it is set.
     */
    @Volatile
    private var connecting = false
    private var searchJob: Job? = null
    private var readJob: Job? = null

    val infoFlow = getReceivedPairs()

    /**
     * Keyed by device address, so a device found again replaces its earlier entry. It is
     * concurrent because receiver callbacks write it while the IO coroutine iterates it.
     */
    private val devices = ConcurrentHashMap<String, BluetoothDevice>()
    private val failCounts = mutableMapOf<String, Int>()

    private var receiver: BtReceiver? = null

    init {
        if (receiver == null) {
            receiver = BtReceiver(this.application, object : ResultListener<BluetoothDevice> {
                override fun onResult(dev: BluetoothDevice) {
                    val deviceName = dev.name
                    val address = dev.address
                    // The name prefix check ignores case, and devices with no name or address are
                    // dropped.
                    if (deviceName != null && address != null && deviceName.startsWith("Share#_", true)) {
                        logInfo("BtClientCommand foundDev ${dev.name}, ${dev.address}")
                        devices[address] = dev
                    }
                }

                override fun onComplete() {
                }

            })
        }
    }

    /**
     * Loops until cancelled. Each cycle waits if no device is known, if all are connected, or if
     * all have failed too often; otherwise it attempts every unconnected device once.
     */
    fun readUserInfo() {
        readJob = viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                logInfo("BtClientCommand readUserInfo cycle start.")
                if (devices.isEmpty()) {
                    logInfo("BtClientCommand readUserInfo scanDevice.isEmpty()")
                    delay(800)
                    continue
                }

                val connectedCount = devices.keys.map {
                    isMacConnected(it)
                }.filter { it == true }.size
                if (connectedCount == devices.keys.size) {
                    logInfo("BtClientCommand readUserInfo,scanDevice all isConnectCan")
                    delay(300)
                    continue
                }

                // every found device has already failed too often
                if (devices.keys.filter { (failCounts[it] ?: 0) > 12 }.size == devices.keys.size) {
                    logInfo("BtClientCommand readUserInfo,error > 3")
                    delay(300)
                    continue
                }

                // Discovery must stop before connecting, because an active scan slows RFCOMM
                // connects. If the adapter is missing or the cancel call returns false, the cycle
                // retries after 300 ms.
                val isCancel = BluetoothAdapter.getDefaultAdapter()?.cancelDiscovery() == true
                if (!isCancel) {
                    logInfo("BtClientCommand readUserInfo,error cancelDiscovery")
                    delay(300)
                    continue
                }

                connecting = true
                devices.forEach {
                    if (isMacConnected(it.key) == true) {
                        return@forEach
                    }
                    val startTime = System.currentTimeMillis()
                    val btDevice = it.value
                    val btSocket = try {
                        btDevice.createInsecureRfcommSocketToServiceRecord(SERVICE_UUID)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return@forEach
                    }
                    // `connect()` blocks until the socket connects or fails. A failure is only
                    // logged, and the `isConnected` check below decides what happens next.
                    btSocket?.apply {
                        logInfo("BtClientCommand start connect ${remoteDevice?.name}\t${remoteDevice?.address}")
                        try {
                            connect()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            logInfo("${e.message} (BtClientCommand.kt:153) ${remoteDevice?.name}\t${remoteDevice?.address}")
                        }
                    }
                    logInfo("readUserInfo after connect, use time = ${System.currentTimeMillis() - startTime},name = ${btSocket.remoteDevice?.name},isConnected = ${btSocket.isConnected} ,address ${btSocket.remoteDevice?.address}")
                    // A connected socket is handed to `receiveCmd`. A failed socket is closed and
                    // its device's failure count goes up by one.
                    if (btSocket?.isConnected == true) {
                        logInfo("receiveCmd ${btDevice.address}")
                        receiveCmd(btDevice.address, btSocket)
                    } else {
                        try {
                            btSocket?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        failCounts[it.key] = (failCounts[it.key] ?: 0) + 1
                    }
                }
                connecting = false

                // This counts devices that have failed at least once, not the total number of
                // failures. For example, two devices that failed 5 and 1 times give 2, so the wait
                // is 1600 ms.
                val failCount = failCounts.values.size
                logInfo("BtClientCommand readUserInfo,error wait time ${failCount * 300L}")
                delay(failCount * 800L)
            }
        }
    }

    /**
     * `stop()` runs first, so earlier loops and sockets are released before new jobs start.
     * Discovery is re-checked every 300 ms.
     */
    fun search() {
        logInfo("search isScan = $scanning")
        stop()
        scanning = true
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            while (isActive) {
                if (scanning && !BluetoothAdapter.getDefaultAdapter()?.isDiscovering!! && !connecting) {
                    logInfo("BtClientCommand search startDiscovery is ${BluetoothAdapter.getDefaultAdapter()?.startDiscovery()}")
                }
                delay(300)
            }
        }
        readUserInfo()
    }

    /**
     * The write runs inside `lock` keyed by the peer's MAC address, so writes to the same peer are
     * serialised by whatever `lock` enforces.
     */
    fun sendStartConnect(info: BluetoothPeer) {
        viewModelScope.launch(Dispatchers.IO) {
            lock(info.mac) {
                info.socket.outputStream?.write(intToBytes(7))
            }
        }
    }

    /**
     * Cancels both loops and clears `scanning`, so a search job that is still running will not
     * start discovery again. Sockets are left open.
     */
    fun resetScan() {
        scanning = false
        searchJob?.cancel()
        searchJob = null
        readJob?.cancel()
        readJob = null

        BluetoothAdapter.getDefaultAdapter()?.apply {
            isDiscovering.takeIf { it == true }?.run {
                cancelDiscovery()
            }
        }
    }

    fun stop() {
        resetScan()
        releaseSocket()
    }

    /**
     * The receiver is unregistered before `stop()`, so no more devices are added while the jobs
     * and sockets are being released.
     */
    override fun onCleared() {
        super.onCleared()
        receiver?.let {
            this.application.unregisterReceiver(it)
        }
        receiver = null
        stop()
    }
}
