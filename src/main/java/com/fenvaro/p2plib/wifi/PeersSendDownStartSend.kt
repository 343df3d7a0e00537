/*
 * Starts sending the given apps to one peer address and ties the sender's events to the listener,
 * a speed calculator and the dialog state. A new FileSender takes the place of any stored one.
 * File-start events reset the stored FileTransferDialogState, and progress events update it.
 * Status events go to the listener and reach stateCallback at most once, through the shared
 * sendHasInvokeCallback flag. K() is called only after the callback object is attached, and two
 * mappings over the state are then bound with bindCompletable.
 */
package com.fenvaro.p2plib.wifi

import com.fenvaro.p2plib.dialog.SendDialogState
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import com.almero.tfiletransporter.transferproto.filetransfer.FileSender
import com.almero.tfiletransporter.transferproto.filetransfer.SpeedCalculator
import com.almero.tfiletransporter.transferproto.filetransfer.c_2
import com.almero.tfiletransporter.transferproto.filetransfer.d_2
import format.toSizeString
import java.net.InetAddress
import java.util.Optional
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxCompletable
import app.log.LogPrinter
import model.AppInfo
import speed.SpeedCallbacks
import util.getOrNull

/**
 * stateCallback is never invoked while sendHasInvokeCallback is already true, since every call to
 * it is guarded by compareAndSet(false, true).
 */
internal fun PeersSendDown.startSendBlock(
    scope: CoroutineScope,
    files: List<AppInfo>,
    address: InetAddress,
    stateCallback: (SendDialogState) -> Unit
) {
    val newSender = FileSender(
        files = files,
        address = address,
        logPrinter = LogPrinter
    )
    // v() runs on the previously stored sender before the new one takes its slot; when nothing is
    // stored, the ?. call does nothing.
    senderOf(this).get()?.v()
    senderOf(this).set(newSender)

    val sendSpeedCalculator = SpeedCalculator()
    SpeedCallbacks.register(sendSpeedCalculator) {
    }

    // The calculator is stored on the receiver as well as captured by the callbacks below, so both
    // refer to the same instance.
    sendSpeedCalculator.also { sendSpeedCalculator1 ->
        this.sendSpeedCalculator.set(sendSpeedCalculator1)
    }
    newSender.c(object : c_2 {

        override fun a(file: FileExploreFile) {
            transferSendListener?.onFileStart(file)
        }

        // Each progress report reaches the listener, feeds the calculator and replaces only the
        // process field, keeping the current transferFile.
        override fun b(file: FileExploreFile, process: Long) {
            PeersFileExplore.className
            transferSendListener?.onFileProgress(file, process)
            sendSpeedCalculator.w(process)
            bindSingle(
                updateState {
                    it.copy(process = process)
                }
            )
        }


        override fun c(s: d_2) {
            // The caller's callback is invoked only once, for the first final state
            when (s) {
                d_2.d_3.a -> {
                    transferSendListener?.onWarning()
                    PeersFileExplore.className
                }

                d_2.f_2.a -> {
                    transferSendListener?.onStart()
                    PeersFileExplore.className
                    sendSpeedCalculator.r()
                }

                d_2.a_2.a -> {
                    transferSendListener?.onCanceled()
                    PeersFileExplore.className
                    // compareAndSet flips the shared flag from false to true atomically, so a
                    // branch that loses the race skips stateCallback.
                    if (sendHasInvokeCallback.compareAndSet(false, true)) {
                        stateCallback(SendDialogState.Cancelled)
                    }
                }

                d_2.c_2.a -> {
                    transferSendListener?.onComplete()
                    PeersFileExplore.className
                    sendSpeedCalculator.u()
                    if (sendHasInvokeCallback.compareAndSet(false, true)) {
                        stateCallback(SendDialogState.Completed)
                    }

                    this@startSendBlock.bindSingle(
                        rxCompletable(Dispatchers.Main) {

                        }
                    )
                }

                is d_2.b_2 -> {
                    transferSendListener?.onError(s.a)
                    PeersFileExplore.className
                    sendSpeedCalculator.u()
                    if (sendHasInvokeCallback.compareAndSet(false, true)) {
                        SendDialogState.Failed(s.a).toString()
                        stateCallback(SendDialogState.Failed(s.a))
                    }
                    this@startSendBlock.bindSingle(
                        rxCompletable(Dispatchers.Main) {

                        }
                    )
                }

                is d_2.e_2 -> {
                    transferSendListener?.onMessage(s.a)
                    PeersFileExplore.className
                    sendSpeedCalculator.u()
                    if (sendHasInvokeCallback.compareAndSet(false, true)) {
                        // The remote text is wrapped, so a message "disk full" gives
                        // Failed("Remote error: disk full").
                        stateCallback(SendDialogState.Failed("Remote error: ${s.a}"))
                    }
                    this@startSendBlock.bindSingle(
                        rxCompletable(Dispatchers.Main) {

                        }
                    )
                }
            }
        }

        // A new file replaces the whole state with that file and process 0, which drops the
        // previous file's progress and restarts the percentage below from 0.
        override fun d(file: FileExploreFile) {
            PeersFileExplore.className
            sendSpeedCalculator.p()
            bindSingle(
                updateState {
                    PeersSendDown.FileTransferDialogState(
                        transferFile = Optional.of(file),
                        process = 0L
                    )
                }
            )
        }
    })
    newSender.K()

    // Pairs the current file with its process; an empty Optional becomes null and takes the first
    // branch.
    bindCompletable(
        scope.map(
            { it.transferFile to it.process }
        ) {
            val file: FileExploreFile? = it.first.getOrNull()
            val process = it.second
            // The percentage uses integer division, so 512 of 2048 bytes gives 25 and 2047 of 2048
            // gives 99; a size of 0 yields 0 instead of dividing by zero.
            if (file == null) {
                className
            } else {
                // Percentage of the current file already sent
                val pro = if (file.size > 0) process * 100 / file.size else 0L
                className
                process.toSizeString()
                file.size.toSizeString()
            }
        }
    )
    // This second binding follows only the speedString field of the state.
    bindCompletable(
        scope.map({ it.speedString }) {
            className
        }
    )
}
