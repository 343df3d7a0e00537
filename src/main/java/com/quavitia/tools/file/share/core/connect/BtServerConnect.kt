/*
 * Server-side counterpart of the client connect. It advertises deviceName under msgUuid, accepts
 * one message connection, then advertises under fileUuid and accepts one file connection. The
 * accepted pair is posted to resultLiveData. The isListening flag stops a second listen from
 * starting while one is running; it is set before launching and cleared when the job finishes.
 * cancelListenJob and onCleared cancel the job, and the isActive checks end the retry loops
 * between accepts.
 */
package com.quavitia.tools.file.share.core.connect

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.quavitia.tools.file.share.helper.showToastFromViewModel
import com.quavitia.tools.file.share.util.log.logInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.IOException

class BtServerConnect(ctx: Application) : SocketConnectViewModel<BluetoothSocket, BluetoothSocket>(ctx) {

    /**
     * 不加锁可能出现读写不同步的问题
     * 是否在监听中
     */
    @Volatile
    var isListening = false

    /**
     * Holds the running listen coroutine so it can be cancelled from cancelListenJob or onCleared.
     */
    private var listenJob: Job? = null

    /**
     * 当前设备的名字
     */
    var deviceName: String = Build.PRODUCT

    /**
     * Does nothing while a listen is already in progress; otherwise starts a fresh background
     * listen.
     */
    fun openFileSocket() {
        if (isListening) return
        listenJob?.cancel()
        isListening = true
        // The completion handler attached after launch resets isListening when the job ends with a
        // cause, such as cancellation or an exception, because the reset at the end of the body is
        // skipped then.
        listenJob = viewModelScope.launch(Dispatchers.IO) {
            val mBtAdapter = BluetoothAdapter.getDefaultAdapter()
            val serverSocket = mBtAdapter.listenUsingInsecureRfcommWithServiceRecord(deviceName, ShareUuids.msgUuid)
            var msgSocket: BluetoothSocket? = null
            var count = 3
            // Each accept waits up to 12 seconds. With three tries, the message phase gives up
            // after about 36 seconds without a client.
            while (count-- > 0 && msgSocket == null && isActive) {
                (try { serverSocket.accept(12_000) } catch (e: IOException) { null }).apply {
                    msgSocket = if (this@apply == null) {
                        logInfo("msg null")
                        showToastFromViewModel("error msg connect")
                        null
                    } else if (this@apply.isConnected) {
                        logInfo("msg connect sure")
                        this
                    } else {
                        logInfo("msg connect error")
                        null
                    }
                }
            }
            // The listener is closed once the message phase ends, whether or not a socket was
            // accepted.
            serverSocket.close()
            var fileSocket: BluetoothSocket? = null
            msgSocket?.let {
                val fileServerSocket = mBtAdapter.listenUsingInsecureRfcommWithServiceRecord(deviceName, ShareUuids.fileUuid)
                count = 3
                while (count-- > 0 && fileSocket == null && isActive) {
                    (try { fileServerSocket.accept() } catch (e: IOException) { null }).apply {
                        fileSocket = if (this@apply == null) {
                            logInfo("file null")
                            showToastFromViewModel("error file connect")
                            null
                        } else if (this@apply.isConnected) {
                            logInfo("file connect sure")
                            this
                        } else {
                            logInfo("file connect error")
                            null
                        }
                    }
                }
                fileServerSocket.close()
            }
            if (msgSocket != null && fileSocket != null) {
                resultLiveData.postValue(msgSocket to fileSocket)
            } else {
                logInfo("wtf it ${msgSocket == null} ${fileSocket == null}")
            }
            // Reached only on normal completion of the body.
            isListening = false
        }.apply { invokeOnCompletion { if (it != null) isListening = false } }
    }

    override fun onCleared() {
        super.onCleared()
        cancelListenJob()
    }

    /**
     * Cancellation is cooperative. It takes effect at the isActive checks between accepts and does
     * not interrupt an accept already blocking.
     */
    fun cancelListenJob() {
        listenJob?.cancel()
        listenJob = null

    }

}
