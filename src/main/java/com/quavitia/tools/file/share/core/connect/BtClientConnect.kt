/*
 * Opens two insecure RFCOMM connections to a remote Bluetooth device inside a ViewModel coroutine
 * on the IO dispatcher: a message socket on ShareUuids.msgUuid, then a file socket on
 * ShareUuids.fileUuid. The result is never returned directly. Only when both sockets report
 * connected is the pair posted to the inherited resultLiveData for observers. Any other outcome is
 * logged and nothing is posted.
 */
package com.quavitia.tools.file.share.core.connect

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import androidx.lifecycle.viewModelScope
import com.quavitia.tools.file.share.helper.CoroutinesHelper
import com.quavitia.tools.file.share.util.log.logInfo
import kotlinx.coroutines.launch
import java.io.IOException

class BtClientConnect(ctx: Application) : SocketConnectViewModel<BluetoothSocket, BluetoothSocket>(ctx) {

    /**
     * Returns at once; the outcome arrives later through resultLiveData. Each call launches its
     * own independent attempt.
     */
    fun connect(dev: BluetoothDevice) {
        viewModelScope.launch(CoroutinesHelper.ioDispatcher) {
            var msgSocket: BluetoothSocket? = null
            var fileSocket: BluetoothSocket? = null
            // The message channel is connected first, and the file channel is only tried once a
            // message socket has connected.
            msgSocket = try { dev.createInsecureRfcommSocketToServiceRecord(ShareUuids.msgUuid) } catch (e: IOException) { null }
            msgSocket?.apply {
                try {
                    // connect() blocks until it succeeds or throws. The exception is swallowed, so
                    // the isConnected check below decides success.
                    connect()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (this.isConnected) {
                    logInfo("msg connect sure ")
                } else {
                    // Clearing the message socket here makes the file-channel loop below be
                    // skipped entirely.
                    msgSocket = null
                    logInfo("msg connect error")
                }
            } ?: logInfo("msg null ")
            if (msgSocket != null) {
                // up to three attempts for the file channel
                var count = 3
                // Post-decrement checks 3, 2, 1 against zero, so the body runs at most three
                // times. The loop stops early as soon as fileSocket is non-null.
                while (count-- > 0 && fileSocket == null) {
                    fileSocket = dev.createInsecureRfcommSocketToServiceRecord(ShareUuids.fileUuid)
                    fileSocket?.apply {
                        try {
                            connect()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            logInfo("count $count")
                        }
                        if (this.isConnected) {
                            logInfo("file connect sure ")
                        } else {
                            fileSocket = null
                            logInfo("file connect error")
                        }
                    } ?: logInfo("file null")
                }
            }
            if (msgSocket != null && fileSocket != null) {
                // The !! are needed because these locals are reassigned inside lambdas, which
                // prevents smart casts to non-null.
                resultLiveData.postValue(msgSocket!! to fileSocket!!)
            } else {
                logInfo("wtf it ${msgSocket == null} ${fileSocket == null}")
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
    }

    fun release() {}
}
