/*
 * Binds one TransferInterface, forwards its observable events to at most one TransferListener, and
 * collects TransferRvData rows for the transfer list. Incoming file lists are turned into rows
 * only once the peer user is known; until then they wait in waitingTransfers, and
 * dealWaitTargetUser drains them when userLive reports a user. The send, stop, resume and notify
 * calls all go through the nullable transferInterface, so they do nothing until
 * bindTransferInterface has stored one. disconnectTransfer clears both queues and the peer, then
 * releases the interface; onDestroy calls it.
 */
package com.quavitia.tools.file.share.service

import androidx.lifecycle.lifecycleScope
import com.quavitia.tools.file.share.core.transfer.TransferInterface
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.User
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.ui.transfer.TransferRvData
import com.quavitia.tools.file.share.util.log.logInfo
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseTransferService : NotifyService() {

    /**
     * The connected peer, null until userLive emits a non-null user and reset by
     * disconnectTransfer; it decides whether a file list is converted at once or parked in
     * waitingTransfers.
     */
    private var targetUser: User? = null


    private val meUser: User by lazy {
        HeadIconManager.getUser(application)
    }

    var transferInterface: TransferInterface? = null

    /**
     * Rows are appended from launched coroutines and handed whole to the listener; only
     * disconnectTransfer clears it, so each new file list adds rows rather than replacing them.
     */
    val rvDataQueue = ConcurrentLinkedQueue<TransferRvData>()
    /**
     * Each pair holds the list's Int tag and its items, kept in arrival order until a peer user is
     * available for TransferRvData.dataChange.
     */
    val waitingTransfers = ConcurrentLinkedQueue<Pair<Int, Collection<TransferData>>>()

    /**
     * Returns at once when nothing waits; otherwise a coroutine polls until empty, converts each
     * pair with c as the user, and notifies the listener once with the full rvDataQueue.
     */
    fun dealWaitTargetUser(c: User) {
        if (waitingTransfers.isEmpty()) return

        lifecycleScope.launch {

            while (waitingTransfers.isNotEmpty()) {
                // poll can return null if another drain took the last item in between, which the
                // let skips.
                val pair = waitingTransfers.poll()
                pair?.let {
                    val dataChange = TransferRvData.dataChange(application, it.first, c, it.second)
                    rvDataQueue.addAll(dataChange)
                }
            }

            transferDataInterface?.onTransferListUpdated(rvDataQueue)
        }
    }

    /**
     * Queues and peer are cleared synchronously, before the coroutine releases the interface.
     */
    fun disconnectTransfer() {
        rvDataQueue.clear()
        waitingTransfers.clear()
        targetUser = null
        logInfo("disTransfer")
        // NonCancellable: onDestroy calls this after the lifecycle scope is cancelled, and the
        // release must still run then.
        lifecycleScope.launch(NonCancellable) {
            try {
                transferInterface?.destroy(application)
                transferInterface = null
                destroyIt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun hasTransferInterface(): Boolean = transferInterface != null
    /**
     * Gives whatever isTransferFinish(false) returns, and false when no interface is bound.
     */
    fun isTransferInProgress() = transferInterface?.isTransferFinish(false) ?: false

    /**
     * Passes only the item's hash to cancelFile; nothing happens while unbound.
     */
    fun sendTransfer(data: TransferData) {
        transferInterface?.cancelFile(data.hash)
    }

    fun sendFiles(vararg data: TransferData) {
        if (data.isNotEmpty()) transferInterface?.resendCancel(*data)
    }

    fun stopFiles(vararg data: TransferData) {
        if (data.isEmpty()) return
        transferInterface?.classifyItems(*data)
    }

    fun resetPending() {
    }

    fun notifyFileList(list: List<TransferData>) {
        // Hands over a mutable copy, so the caller's list is not the one the interface receives.
        if (transferInterface != null && list.isNotEmpty()) transferInterface?.replaceWithActive(list.toMutableList())
    }

    /**
     * Any previous interface is destroyed in a coroutine, the service goes to the foreground, and
     * every observer uses the service as lifecycle owner, so callbacks stop when the service is
     * destroyed.
     */
    fun bindTransferInterface(transferInterface: TransferInterface) {
        if (this.transferInterface != null) {
            lifecycleScope.launch {
                this@BaseTransferService.transferInterface?.destroy(application)
            }
        }

        showForeground(true)

        transferInterface.sendStatusLive.observe(this) { (data, stats) ->
            if (transferDataInterface == null) logInfo("observe progressLiveData transferDataInterface  = null")
            transferDataInterface?.onTransferProgress(data, stats)
        }

        transferInterface.receiveLive.observe(this) {
            transferDataInterface?.also { transferDataInterface ->
                logInfo("observe cancelLiveData ${transferDataInterface::class.java.name}")
            } ?: logInfo("observe cancelLiveData transferDataInterface  = null")
            transferDataInterface?.onTransferStarted(it)
        }

        transferInterface.finishLive.observe(this) {
            transferDataInterface?.also { transferDataInterface ->
                logInfo("observe notifyUILiveData ${transferDataInterface::class.java.name}")
            } ?: logInfo("observe notifyUILiveData transferDataInterface  = null")
            transferDataInterface?.onStopped()
        }

        transferInterface.cancelLive.observe(this) {
            transferDataInterface?.also { transferDataInterface ->
                logInfo("observe errorLiveData ${transferDataInterface::class.java.name}")
            } ?: logInfo("observe errorLiveData transferDataInterface  = null")
            transferDataInterface?.onTransferFinished(it)
        }

        transferInterface.fileListLive.observe(this) { pair ->
            transferDataInterface?.also { transferDataInterface ->
                logInfo("observe fileRList ${transferDataInterface::class.java.name}")
            } ?: logInfo("observe fileRList transferDataInterface  = null")

            // A null pair is ignored before any row is built.
            pair ?: return@observe

            val i = pair.first
            val collection = pair.second

            // With a known peer the list is converted now, after also draining anything still
            // waiting; without one the pair is queued for dealWaitTargetUser.
            targetUser?.let {
                lifecycleScope.launch {
                    dealWaitTargetUser(it)

                    val dataChange = TransferRvData.dataChange(application, i, it, collection)
                    rvDataQueue.addAll(dataChange)

                    transferDataInterface?.onTransferListUpdated(rvDataQueue)
                    // A list with i == 0 triggers isTransferFinish twice, 100 ms apart.
                    if (i == 0) {
                        transferInterface.isTransferFinish()
                        delay(100)
                        transferInterface.isTransferFinish()
                    }

                }
            } ?: waitingTransfers.offer(pair).also {
                logInfo("setTransferInterface() user is null $i")
            }

        }

        transferInterface.integerSignal.observeEvent(this) {
            transferDataInterface?.also { transferDataInterface ->
                logInfo("observe finishTransfer ${transferDataInterface::class.java.name}")
            } ?: logInfo("observe finishTransfer transferDataInterface  = null")
            transferDataInterface?.onReady()
        }

        transferInterface.verifyFinishLive.observe(this) {
            transferDataInterface?.also { transferDataInterface ->
                logInfo("observe disconnect ${transferDataInterface::class.java.name}")
            } ?: logInfo("observe disconnect transferDataInterface  = null")
            // Only an explicit false triggers onRefresh; true and null are ignored.
            if (it == false) transferDataInterface?.onRefresh()
        }


        transferInterface.userLive.observe(this) {
            transferDataInterface?.also { transferDataInterface ->
                logInfo("observe targetUser ${transferDataInterface::class.java.name}")
            } ?: logInfo("observe targetUser transferDataInterface  = null")
            // Null users are ignored; a non-null one is stored first, so later file lists convert
            // directly, then the listener is told and waiting lists are drained.
            if (it != null) {
                this.targetUser = it
                transferDataInterface?.onPeerConnected(it)

                dealWaitTargetUser(it)
            }
        }

        // Stored only after all observers are registered; until here hasTransferInterface still
        // reports the old value.
        this.transferInterface = transferInterface
    }

    private var transferDataInterface: TransferListener? = null

    /**
     * A listener attached after the peer connected is brought up to date by replaying
     * onPeerConnected and the current rows; passing null detaches without notification.
     */
    fun setTransferDataInterface(transferDataInterface: TransferListener?) {
        this.transferDataInterface = transferDataInterface

        targetUser?.also {
            transferDataInterface?.onPeerConnected(it)
            transferDataInterface?.onTransferListUpdated(rvDataQueue)
        }
    }

    fun resumeTransfer() {
        transferInterface?.start()
    }

    override fun onDestroy() {
        // Runs after the superclass teardown; disconnectTransfer relies on NonCancellable because
        // the lifecycle scope may already be cancelled.
        super.onDestroy()
        disconnectTransfer()
    }


}
