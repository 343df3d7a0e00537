/*
 * Starts a download of the given remote files into a local directory and routes its events to
 * shared state and to the caller's dialog callback. A FileDownloader is built from the file list
 * and stored in peersSend in place of any earlier one, together with a fresh SpeedCalculator, and
 * is given a c_2 callback object before J is called. That callback forwards file and state events
 * to PeersSendDown.transferReceiveListener, feeds the speed calculator, and posts follow-up work
 * through PeersSendDown.instance as Rx completables. The terminal-state branches share the
 * downloadHasInvokeCallback flag, so only the first of them to win its compare-and-set reports to
 * the dialog callback.
 */
package com.fenvaro.p2plib.wifi

import app.format.SizeFormat
import app.log.LogPrinter
import com.fenvaro.p2plib.dialog.SendDialogState
import com.fenvaro.p2plib.utils.MediaType
import com.fenvaro.p2plib.utils.MediaTypes
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import com.almero.tfiletransporter.transferproto.filetransfer.FileDownloader
import com.almero.tfiletransporter.transferproto.filetransfer.SpeedCalculator
import com.almero.tfiletransporter.transferproto.filetransfer.c_2
import com.almero.tfiletransporter.transferproto.filetransfer.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxCompletable
import java.io.File
import java.net.InetAddress
import kotlin.jvm.optionals.getOrNull

/**
 * Downloads the files
 */
internal suspend fun CoroutineScope.startDownTask(index: Int, ipAddress: File, data: List<FileExploreFile>, inetAddress: InetAddress, peersSend: PeersSendDown, callback: (SendDialogState) -> Unit){
    val downloadDir = ipAddress
    val indexFile = index
    val remoteIp = inetAddress
    // The index parameter is widened to Long for downloadFileIndex, and the File parameter
    // ipAddress serves as the download root.
    val downloader = FileDownloader(
        downloadRootDir = downloadDir,
        transferFile = data,
        remoteAddress = remoteIp,
        downloadFileIndex = indexFile.toLong(),
        fileTransferLogger = LogPrinter
    )
    // Calls q on any downloader left from an earlier run before the shared reference is
    // overwritten with the new one.
    peersSend.downloader.get()?.q()
    peersSend.downloader.set(downloader)
    // A new calculator is made on each call, given a StartDownSpeedListener, and stored in
    // peersSend, replacing the previous one.
    val downloadSpeedCalculator = SpeedCalculator()
    downloadSpeedCalculator.addSpeedListener(startDownSpeedListener())
    peersSend.downloadSpeedCalculator.set(downloadSpeedCalculator)
    downloader.c(object : c_2 {
        override fun a(downloadFile: FileExploreFile) {
            PeersSendDown.className
            PeersSendDown.transferReceiveListener?.onEndFile(downloadFile)
            // The end-file task is posted only when the file name yields a media type; on null,
            // only the listener is notified.
            MediaTypes.parseMediaType(downloadFile.name)?.let { pair ->
                PeersSendDown.instance.post(rxCompletable(block = onEndFile(ipAddress, downloadFile, pair)))
            }
        }

        override fun b(receiveFile: FileExploreFile, process: Long) {
            PeersSendDown.transferReceiveListener?.onProgressUpdate(receiveFile, process)
            downloadSpeedCalculator.w(process)
            // Each progress report posts its own task, so tasks are posted as often as the
            // downloader reports progress.
            PeersSendDown.instance.post(rxCompletable(block = onProgressUpdate(process)))
        }

        override fun c(downloadState: d_2) {
            when(downloadState) {
                d_2.d_3 -> {
                    PeersSendDown.transferReceiveListener?.onIdle()
                }
                d_2.f_2 -> {
                    PeersSendDown.transferReceiveListener?.onStarted()
                    downloadSpeedCalculator.r()
                }
                d_2.a_2 -> {
                    PeersSendDown.transferReceiveListener?.onCanceled()
                    downloadSpeedCalculator.u()
                    // Cancel, complete, local error and remote error all compete for this flag, so
                    // a second terminal state cannot report a different outcome to the same
                    // callback.
                    if (PeersSendDown.instance.downloadHasInvokeCallback.compareAndSet(false, true)) {
                        callback.invoke(SendDialogState.Cancelled)
                    }
                }
                d_2.c_2 -> {
                    PeersSendDown.transferReceiveListener?.onCompleted()
                    downloadSpeedCalculator.u()
                    val target = PeersSendDown.instance
                    if (target.downloadHasInvokeCallback.compareAndSet(false, true)) {
                        callback.invoke(SendDialogState.Completed)
                    }
                    // The completion task runs on Dispatchers.Main after the dialog callback has
                    // had its chance to fire, and it is posted whether or not the flag was already
                    // taken.
                    target.post(rxCompletable(Dispatchers.Main, onCompletedState()))
                }
                is d_2.b_2 -> {
                    PeersSendDown.transferReceiveListener?.onError(downloadState.a)
                    downloadSpeedCalculator.u()
                    val target = PeersSendDown.instance
                    if (target.downloadHasInvokeCallback.compareAndSet(false, true)) {
                        callback.invoke(SendDialogState.Failed(downloadState.a))
                    }
                    target.post(rxCompletable(Dispatchers.Main, onFailedState()))
                }
                is d_2.e_2 -> {
                    PeersSendDown.transferReceiveListener?.onRemoteError(downloadState.a)
                    downloadSpeedCalculator.u()
                    val target = PeersSendDown.instance
                    if (target.downloadHasInvokeCallback.compareAndSet(false, true)) {
                        // Unlike the local error branch, which passes downloadState.a unchanged,
                        // this branch gives Failed the remote value with a text prefix.
                        callback.invoke(SendDialogState.Failed("Remote error: ${downloadState.a}"))
                    }
                    target.post(rxCompletable(Dispatchers.Main, onRemoteErrorState()))
                }
                else -> {}
            }
        }

        override fun d(file: FileExploreFile) {
            PeersSendDown.className
            downloadSpeedCalculator.p()
            PeersSendDown.instance.post(rxCompletable(block = onStartFile(file)))
        }
    })
    // J is called only after the callback object has been registered through c.
    downloader.J()

    // Setup listener
    val target = PeersSendDown.instance
    target.collectIn(target.setStateAndListen(this, { it.transferFileOptional }) { fileOptional ->
        val file = fileOptional.getOrNull()
        if (file != null) {
            PeersSendDown.className
            data.indexOf(file)
            data.size
            file.name
        } else {
            PeersSendDown.className
        }
    })

    target.collectIn(target.setStateAndListen(this, { Pair(it.transferFileOptional, it.process) }) { pair ->
        val file = pair.first.getOrNull()
        val currentSize = pair.second
        if (file != null) {
            val totalSize = file.size
            // Empty files have no progress ratio.
            if (totalSize > 0) 100 * currentSize / totalSize else 0L
            PeersSendDown.className
            SizeFormat.format(currentSize)
            SizeFormat.format(totalSize)
        } else {
            PeersSendDown.className
        }
    })

    target.collectIn(target.setStateAndListen(this, { it.speedString }) { speed ->
        PeersSendDown.className
    })

}

/**
 * Returns a new StartDownSpeedListener instance on each call.
 */
private fun startDownSpeedListener(): SpeedCalculator.Companion.SpeedUpdateListener {
    val result: StartDownSpeedListener = StartDownSpeedListener()
    return result

}

/**
 * Each of these helpers wraps a task function as a suspend block for rxCompletable and runs
 * nothing itself.
 */
private fun onEndFile(file: File, endFile: FileExploreFile, pair: Pair<String, MediaType>): suspend CoroutineScope.() -> Unit =
    endFileTask(file, endFile, pair)

private fun onProgressUpdate(process: Long): suspend CoroutineScope.() -> Unit = progressTask(process)

private fun onStartFile(file: FileExploreFile): suspend CoroutineScope.() -> Unit = startFileTask(file)

private fun onCompletedState(): suspend CoroutineScope.() -> Unit = completedStateTask()

private fun onFailedState(): suspend CoroutineScope.() -> Unit = failedStateTask()

private fun onRemoteErrorState(): suspend CoroutineScope.() -> Unit = remoteErrorStateTask()
