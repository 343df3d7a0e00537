/*
 * Runs the server side of a Bluetooth share session. It renames the local adapter so clients can
 * spot it and opens an insecure RFCOMM server socket under SERVICE_UUID on an IO coroutine. For
 * each accepted connection it sends the Wi-Fi share info, then passes the socket to receiveCmd.
 * stopListening undoes all of this, both before a new listen and when the view model is cleared.
 */
package com.quavitia.tools.file.share.core.cmd

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothServerSocket
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.share.transfer.WifiShareInfo
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.helper.application
import com.quavitia.tools.file.share.util.log.logInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BtServerCommand(ctx: Application) : BtInterface(ctx) {
    private lateinit var ipInfo: WifiShareInfo
    private var openListenJob: Job? = null;
    private var originalAdapterName: String? = null
    private var serverSocket: BluetoothServerSocket? = null
    val state: MutableLiveData<Byte> = getByteEvents()

    fun openListen(info: WifiShareInfo) {
        ipInfo = info
        // Stopping first restores the name from any earlier call, so the name saved next is the
        // real one and not one that already has the prefix.
        stopListening()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        originalAdapterName = adapter.name
        // Rename the adapter so that clients can recognise this device as a share server
        adapter.name = PREFIX + HeadIconManager.getUserName(application)
        openListenJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // If creating the socket throws, serverSocket stays null and the loop exits on its
                // first pass.
                serverSocket =
                    adapter.listenUsingInsecureRfcommWithServiceRecord(
                        adapter.name,
                        SERVICE_UUID
                    )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            logInfo("BtServer openListen start ${adapter.name}")
            while (isActive) {
                try {
                    // accept blocks until a client connects; once stopListening has nulled
                    // serverSocket, this ends the loop.
                    val temp = serverSocket?.accept() ?: break
                    if (!temp.isConnected) {
                        delay(64)
                        continue
                    }
                    logInfo("BtServer openListen accept, address = ${temp!!.remoteDevice.address}, connected = ${temp.isConnected}")
                    sendServerInfo(temp, info)
                    receiveCmd(temp.remoteDevice.address, temp)
                } catch (e: Exception) {
                    logInfo("no msg connect time out, ${e.message}")
                }
            }
        }
    }

    fun stopListening() {
        // The saved name is cleared after it is restored, so a second call does not rename the
        // adapter again.
        if (null != originalAdapterName) {
            BluetoothAdapter.getDefaultAdapter()?.name = originalAdapterName
            originalAdapterName = null
        }
        serverSocket?.close()
        serverSocket = null
        openListenJob?.cancel()
        openListenJob = null
        releaseSocket()
    }

    override fun onCleared() {
        super.onCleared()
        stopListening()
    }
}
