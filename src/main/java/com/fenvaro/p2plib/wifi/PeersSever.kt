/*
 * Runs one broadcast session at a time that advertises this device on the local network and hands
 * the first remote device that asks for a transfer, or an error message, to a caller's callback.
 * createServer stores the callback, resets completed and bumps sessionId under the object lock,
 * closes any earlier sender, then starts a new sender on an IO coroutine. succeed and fail share
 * that lock and check both the session id and completed, so each session reports at most one
 * outcome. Outcomes from a replaced session are dropped. cancel reports a failure first and then
 * closes the live sender.
 */
package com.fenvaro.p2plib.wifi

import app.state.Callback
import com.fenvaro.p2plib.utils.getDeviceName
import com.almero.tfiletransporter.transferproto.broadcastconn.BroadcastSender
import com.almero.tfiletransporter.transferproto.broadcastconn.BroadcastSenderObserver
import com.almero.tfiletransporter.transferproto.broadcastconn.BroadcastSenderState
import com.almero.tfiletransporter.transferproto.broadcastconn.startSenderSuspend
import com.almero.tfiletransporter.transferproto.broadcastconn.waitCloseSuspend
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.LogPrinter
import model.QrScanResult
import net.caldetec.getBroadcastPrefix

object PeersSever {


    /**
     * Replaced by each createServer call and only invoked while holding the object lock.
     */
    private var callback: Callback<QrScanResult>? = null

    var tag = WifiP2PApi.javaClass.simpleName

    // Guards the callback so that only the first result of a session is delivered
    val completed = AtomicBoolean(false)

    private val broadcastSender = AtomicReference<BroadcastSender?>(null)

    // Identifies the current session; outcomes from an older session are dropped.
    private val sessionId = AtomicInteger(0)

    /**
     * The id defaults to the live session, so cancel() always targets whichever session is
     * current.
     */
    private fun fail(message: String, id: Int = sessionId.get()) {
        synchronized(this) {
            if (id == sessionId.get() && completed.compareAndSet(false, true)){
                callback?.onError(message)
            }
        }
    }

    private fun succeed(result: QrScanResult, id: Int) {
        synchronized(this) {
            if (id == sessionId.get() && completed.compareAndSet(false, true)){
                callback?.onSuccess(result)
            }
        }
    }

    /**
     * The failure is reported before closing, so the "Connection closed." failure that the close
     * causes finds completed already set and is dropped.
     */
    fun cancel() {
        fail("User canceled.")
        val sender = broadcastSender.get()
        sender?.close()
    }

    fun createServer(simpleCallback: Callback<QrScanResult>) {
        // The reset and the id bump share one lock with succeed and fail, so a late outcome cannot
        // land between them.
        val id = synchronized(this) {
            completed.set(false)
            callback = simpleCallback
            sessionId.incrementAndGet()
        }
        val sender = broadcastSender.get()
        // The old session's pending fail still carries its old id, so closing it here reports
        // nothing to the new callback.
        sender?.close()
        CoroutineScope(Dispatchers.IO).launch {
            val sender = BroadcastSender(getDeviceName(), LogPrinter)
            broadcastSender.set(sender)

            runCatching {
                withContext(Dispatchers.IO) {
                    val local = PeersConnect.localAddress
                    // The broadcast target is the first element of the pair derived from the local
                    // address.
                    val remote = PeersConnect.localAddress.getBroadcastPrefix().first
                    sender.startSenderSuspend(local, remote)
                }
            }.onSuccess {
                // The observer is added only after the sender has started; a start failure goes to
                // onFailure instead.
                sender.addObserver(object : BroadcastSenderObserver {
                    override fun onRequestTransfer(remoteDevice: QrScanResult) {
                        succeed(remoteDevice, id)
                    }

                    override fun onNewState(state: BroadcastSenderState) {
                    }
                })
                sender.waitCloseSuspend()
                // Runs after waitCloseSuspend() returns; if a device was already delivered, completed
                // is set and this is ignored.
                fail("Connection closed.", id)
            }.onFailure {
                fail(it.message ?: "", id)
            }


        }
    }


}
