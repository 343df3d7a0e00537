/*
 * Searches the local network for peer devices by broadcast and asks a chosen peer to start a file
 * transfer. A search closes any earlier receiver, makes a new BroadcastReceiver, and stores it
 * both in an atomic reference and in the shared dialog state. It then starts the receiver on the
 * local address and passes each list of active devices to the state and to the caller until the
 * receiver closes. connectServer reads the receiver back from the state, so it works only while a
 * search is live, and cancelSearch clears both references.
 */
package com.fenvaro.p2plib.wifi

import android.util.Log
import app.state.Callback
import com.fenvaro.p2plib.core.DisposableBinder
import com.fenvaro.p2plib.core.ScopeImpl
import com.fenvaro.p2plib.core.Stateable
import com.fenvaro.p2plib.core.createStateable
import com.fenvaro.p2plib.utils.getDeviceName
import com.almero.tfiletransporter.transferproto.broadcastconn.BroadcastReceiver
import com.almero.tfiletransporter.transferproto.broadcastconn.BroadcastReceiverObserver
import com.almero.tfiletransporter.transferproto.broadcastconn.BroadcastReceiverState
import com.almero.tfiletransporter.transferproto.broadcastconn.requestFileTransferSuspend
import com.almero.tfiletransporter.transferproto.broadcastconn.startReceiverSuspend
import com.almero.tfiletransporter.transferproto.broadcastconn.waitCloseSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle
import app.log.LogPrinter
import model.QrScanResult
import net.caldetec.getBroadcastPrefix
import java.util.Optional
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.optionals.getOrNull

object PeersClient :Stateable<PeersClient.BroadcastReceiverDialogState> by createStateable(
    BroadcastReceiverDialogState()
), DisposableBinder by ScopeImpl() {
    /**
     * The log tag is taken from WifiP2PApi's class, not from this object.
     */
    var TAG = WifiP2PApi.javaClass.simpleName
    data class BroadcastReceiverDialogState(
        val receiver: Optional<BroadcastReceiver> = Optional.empty(),
        val remoteDevices: List<QrScanResult> = emptyList()
    )

    private val searchCancelled = AtomicBoolean(false)
    private val activeReceiver = AtomicReference<BroadcastReceiver?>(null)
    fun searchSever(find:(List<QrScanResult>)->Unit){
        CoroutineScope(Dispatchers.IO).launch {
            // cancelSearch has already emptied activeReceiver, so the close below only acts if
            // another search stored a receiver in between.
            cancelSearch()
            val receiver = BroadcastReceiver(getDeviceName(), LogPrinter)
            // Close the receiver of a previous search before replacing it
            activeReceiver.get()?.close()
            activeReceiver.set(receiver)
            // The receiver is published before it starts, so connectServer can find it even while
            // startup is still running.
            updateStateSingle {
                it.copy(receiver = Optional.of(receiver))
            }.await()
            runCatching {
                withContext(Dispatchers.IO) {
                    receiver.startReceiverSuspend(
                        PeersConnect.localAddress,
                        PeersConnect.localAddress.getBroadcastPrefix().first
                    )
                }
            }.onSuccess {
                receiver.addObserver(object : BroadcastReceiverObserver {
                    override fun onNewBroadcast(remoteDevice: QrScanResult) {

                    }

                    // Each list goes into the state before find runs, both on the main dispatcher,
                    // so the caller sees the same list the state holds.
                    override fun onActiveRemoteDevicesUpdate(remoteDevices: List<QrScanResult>) {
                        CoroutineScope(Dispatchers.Main).launch {
                            updateStateSingle {
                                it.copy(remoteDevices = remoteDevices)
                            }.await()
                            find(remoteDevices)
                        }
                    }

                    override fun onNewState(state: BroadcastReceiverState) {

                    }
                })
                // Suspends until the receiver closes, for example through cancelSearch, which
                // keeps this coroutine and its observer alive.
                receiver.waitCloseSuspend()

                // The search is marked as ended whether the receiver closed normally or failed to
                // start.
                searchCancelled.compareAndSet(false, true)
            }.onFailure {
                searchCancelled.compareAndSet(false, true)
            }
        }

    }

    fun cancelSearch() {
        // getAndSet(null) hands a receiver to one caller only, so a second cancel finds null and
        // does nothing.
        activeReceiver.getAndSet(null)?.let { closed ->
            Log.d(TAG, "cancelSearchSever")
            closed.close()
            updateStateSingle {
                // The identity check leaves the state alone when a newer search has already stored
                // a different receiver.
                if (it.receiver.getOrNull() === closed) it.copy(receiver = Optional.empty()) else it
            }.subscribe()
        }
        searchCancelled.compareAndSet(false, true)
    }
    fun connectServer(
        remoteDevice: QrScanResult, simpleCallback: Callback<QrScanResult>
    ) {
        run {
            // bindSingle ties this request to the object's disposable scope.
            rxSingle<Unit>(Dispatchers.IO){
                // The receiver is only present while a search is running
                val receiver = observeState().map {
                    it.receiver
                }.firstOrError().await().getOrNull()?:run {
                    // The error is always reported, and the flag is set if it was still false.
                    searchCancelled.compareAndSet(false, true)
                    simpleCallback.onError("Receiver is null")
                    cancelSearch()
                    return@rxSingle
                }
                runCatching {
                    // On success the search is cancelled; on failure the caller gets an error and
                    // the search keeps running.
                    receiver.requestFileTransferSuspend(remoteDevice.remoteAddress.address)
                }.onSuccess {
                    simpleCallback.onSuccess(remoteDevice)
                    cancelSearch()
                }.onFailure {
                    simpleCallback.onError("Please check the network!")
                }
            }
            .bindSingle() }
    }

}
