/*
 * Runs peer-to-peer file sends and downloads from one process-wide object and reports them to
 * optional listeners, a per-transfer callback and a shared FileTransferDialogState. The public
 * entry points build a file list and go through sendSenderFiles or downloadFiles. Both take one
 * shared mutex and call startSend or startDown. Those launch on the IO dispatcher, cancel and
 * replace any earlier sender or downloader held in an atomic slot, and attach an observer from
 * transferObserver that fans events out. Set a listener before a transfer starts for it to hear
 * onStart; cancelSend and cancelDownload act on whichever transfer is currently held.
 */
package com.fenvaro.p2plib.wifi

import android.app.Activity
import android.content.Context
import com.fenvaro.p2plib.core.DisposableBinder
import com.fenvaro.p2plib.core.ScopeImpl
import com.fenvaro.p2plib.core.Stateable
import com.fenvaro.p2plib.core.createStateable
import com.fenvaro.p2plib.dialog.SendDialogState
import com.fenvaro.p2plib.setting.Settings
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import com.almero.tfiletransporter.transferproto.filetransfer.FileDownloader
import com.almero.tfiletransporter.transferproto.filetransfer.FileSender
import com.almero.tfiletransporter.transferproto.filetransfer.SpeedCalculator
import com.almero.tfiletransporter.transferproto.filetransfer.FileTransferObserver
import com.almero.tfiletransporter.transferproto.filetransfer.FileTransferState
import io.reactivex.rxjava3.core.Single
import sender.SenderFile
import java.io.File
import java.net.InetAddress
import java.nio.file.Files
import java.nio.file.Paths
import java.util.Optional
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle

/**
 * Dialog state comes from the Stateable delegate, starting at a default FileTransferDialogState,
 * and Rx work is bound through the DisposableBinder delegate.
 */
object PeersSendDown : Stateable<PeersSendDown.FileTransferDialogState> by createStateable(PeersSendDown.FileTransferDialogState()),
    DisposableBinder by ScopeImpl() {
    const val TAG = "PeersSendDown"

    /**
     * Only setClassName changes this, and setClassNameAndGet reads it back.
     */
    private var className: String? = WifiP2PApi.javaClass.simpleName

    private fun getSender() = senderLazy.value
    /**
     * Created on first use; each startSend swaps in its new FileSender here and cancelSend reads
     * it.
     */
    private val senderLazy = lazy { AtomicReference<FileSender>() }

    private fun getDownloader() = downloaderLazy.value
    /**
     * Created on first use; each startDown swaps in its new FileDownloader here and cancelDownload
     * reads it.
     */
    private val downloaderLazy = lazy { AtomicReference<FileDownloader>() }

    val sendSpeedCalculator: AtomicReference<SpeedCalculator>
        get() = sendSpeedCalculatorLazy.value
    /**
     * startSend empties this slot and stops any calculator it held; progress updates feed whatever
     * calculator is present.
     */
    private val sendSpeedCalculatorLazy = lazy { AtomicReference<SpeedCalculator>() }

    val sendHasInvokeCallback: AtomicBoolean
        get() = sendHasInvokeCallbackLazy.value
    /**
     * Reset to false for each send, so that send's callback runs on its first terminal state only.
     */
    private val sendHasInvokeCallbackLazy = lazy { AtomicBoolean() }

    val downloadSpeedCalculator: AtomicReference<SpeedCalculator>
        get() = downloadSpeedCalculatorLazy.value
    private val downloadSpeedCalculatorLazy = lazy { AtomicReference<SpeedCalculator>() }

    val downloadHasInvokeCallback: AtomicBoolean
        get() = downloadHasInvokeCallbackLazy.value
    private val downloadHasInvokeCallbackLazy = lazy { AtomicBoolean() }

    private fun getFileTransferMutex() = fileTransferMutexLazy.value
    /**
     * One mutex serves both sendSenderFiles and downloadFiles, so a send and a download share one
     * gate; a call that finds it locked returns at once instead of waiting.
     */
    private val fileTransferMutexLazy = lazy { Mutex() }

    /**
     * Both listeners are read on every observer event, so replacing or clearing one mid-transfer
     * redirects all later events.
     */
    private var transferSendListener: TransferSendListener? = null
    private var transferReceiveListener: TransferReceiveListener? = null

    fun clearTransferReceiveListener() {
        transferReceiveListener = null
    }

    fun clearTransferSendListener() {
        transferSendListener = null
    }

    fun setTransferReceiveListener(transferReceiveListener: TransferReceiveListener) {
        this.transferReceiveListener = transferReceiveListener
    }

    fun setTransferSendListener(transferSendListener: TransferSendListener) {
        this.transferSendListener = transferSendListener
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface TransferSendListener {
        fun onStart() {}
        fun onWarning() {}
        fun onCanceled() {}
        fun onFileStart(file: FileExploreFile) {}
        fun onMessage(message: String) {}
        fun onFileProgress(file: FileExploreFile, progress: Long) {}
        fun onComplete() {}
        fun onError(error: String) {}
    }

    /**
     * Carries the same events as TransferSendListener, delivered for downloads.
     */
    interface TransferReceiveListener {
        fun onStart() {}
        fun onWarning() {}
        fun onCanceled() {}
        fun onFileStart(file: FileExploreFile) {}
        fun onMessage(message: String) {}
        fun onFileProgress(file: FileExploreFile, progress: Long) {}
        fun onComplete() {}
        fun onError(error: String) {}
    }

    /**
     * Defaults to no current file, zero progress and an empty speed string.
     */
    data class FileTransferDialogState(
        val transferFile: Optional<FileExploreFile> = Optional.empty(),
        val process: Long = 0L,
        val speedString: String = ""
    )

    data class AppInfo(
        val name: String,
        val sourceDir: String,
        val appSize: Long
    )

    fun setClassName(className: String?) {
        this.className = className
    }

    fun setClassNameAndGet(): String? = className

    /**
     * Deletes each entry under the cache's image_cache directory, recursing into subdirectories,
     * but keeps the directory itself; nothing happens if it is missing or not a directory.
     */
    private fun clearImageCaches(mActivity: Activity) {
        val cacheDirPath = Paths.get(mActivity.cacheDir.toString(), "image_cache")
        if (Files.exists(cacheDirPath) && Files.isDirectory(cacheDirPath)) {
            Files.list(cacheDirPath).forEach {
                it.toFile().deleteRecursively()
            }
        }
    }

    /**
     * The file sent is each app's sourceDir, with name and size taken from AppInfo rather than
     * from disk; any error becomes Unit, so the caller gets no failure signal.
     */
    fun sendApk(activity: Activity, isContainPreload: Boolean, files: MutableList<AppInfo>) {
        rxSingle(Dispatchers.IO) {
            val senderFiles = files.map { app ->
                val apkFile = File(app.sourceDir)
                SenderFile(apkFile, FileExploreFile(app.name, app.sourceDir, app.appSize, apkFile.lastModified()))
            }
            sendSenderFiles(senderFiles)
        }.onErrorResumeNext { Single.just(Unit) }.bindSingle()
    }

    fun sendFile(activity: Activity, isContainPreload: Boolean, files: MutableList<File>) {
        rxSingle(Dispatchers.IO) {
            // Keeps only readable regular files, dropping directories and unreadable entries
            // silently; if none remain, sendSenderFiles returns without sending.
            val senderFiles = files
                .filter { it.isFile && it.canRead() }
                .map { f ->
                    SenderFile(f, FileExploreFile(f.name, f.canonicalPath, f.length(), f.lastModified()))
                }
            sendSenderFiles(senderFiles)
        }.onErrorResumeNext { Single.just(Unit) }.bindSingle()
    }

    suspend fun downloadFiles(files: List<FileExploreFile>, maxConnection: Int) {
        // Zero-size files are dropped: for sizes [0, 2048] only the 2048-byte file is requested,
        // and for [0] nothing happens.
        val fixedFiles = files.filter { it.size > 0L }
        if (fixedFiles.isEmpty()) return
        // Returns instead of queuing when a send or download already holds the mutex.
        if (getFileTransferMutex().isLocked) return
        getFileTransferMutex().lock()
        try {
        // Waits 150 ms before reading PeersConnect.remoteAddress.
        delay(150L)
        val address = PeersConnect.remoteAddress
        // Awaits the download directory from the settings Single; a failure there propagates, and
        // the finally block still releases the lock.
        val downloadDir = Settings.getDownloadDir().await()
        // The empty callback means only listeners and the dialog state see the outcome. startDown
        // returns once it has launched, so the mutex is released before the download itself ends.
        startDown(address, fixedFiles, File(downloadDir), maxConnection) { }
        } finally {
            getFileTransferMutex().unlock()
        }
    }

    suspend fun sendSenderFiles(files: List<SenderFile>) {
        if (files.isEmpty()) return
        if (getFileTransferMutex().isLocked) return
        getFileTransferMutex().lock()
        try {
        // Calls startSend on the main dispatcher; like startDown, it returns right after
        // launching, so the mutex is freed straight away.
        val result = withContext(Dispatchers.Main) {
            startSend(files, PeersConnect.remoteAddress) { }
        }
        } finally {
            getFileTransferMutex().unlock()
        }
    }

    fun startDown(
        address: InetAddress,
        files: List<FileExploreFile>,
        downloadDir: File,
        maxConnection: Int,
        callback: (SendDialogState) -> Unit
    ) {
        // The fresh scope is not tied to this object's binder, so the work continues after the
        // caller returns.
        CoroutineScope(Dispatchers.IO).launch {
            val downloader = FileDownloader(files, downloadDir, address, maxConnection)
            // Only one downloader is held at a time. The one it replaces, if any, has cancel()
            // invoked on it.
            getDownloader().getAndSet(downloader)?.cancel()
            // The previous calculator, if any, has stop() invoked, and the slot is left null.
            downloadSpeedCalculator.getAndSet(null)?.stop()
            // Cleared before the observer is attached, so the new download's first terminal state
            // reaches callback.
            downloadHasInvokeCallback.set(false)
            transferReceiveListener?.onStart()
            downloader.addObserver(transferObserver(false, downloadHasInvokeCallback, callback))
            downloader.start()
        }
    }

    fun startSend(files: List<SenderFile>, address: InetAddress, callback: (SendDialogState) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val sender = FileSender(files, address)
            // Only one sender is held at a time. The one it replaces, if any, has cancel() invoked
            // on it.
            getSender().getAndSet(sender)?.cancel()
            // Stops the previous send calculator and leaves the slot empty.
            sendSpeedCalculator.getAndSet(null)?.stop()
            sendHasInvokeCallback.set(false)
            // onStart fires before the sender starts, and only on the listener set at this moment.
            transferSendListener?.onStart()
            sender.addObserver(transferObserver(true, sendHasInvokeCallback, callback))
            sender.start()
        }
    }

    /**
     * Hands the progress and the end of a transfer to the send or receive listener and the state;
     * callback hears only the first end.
     */
    private fun transferObserver(send: Boolean, invoked: AtomicBoolean, callback: (SendDialogState) -> Unit) = object : FileTransferObserver {
        override fun onEndFile(file: FileExploreFile) {}

        override fun onProgressUpdate(file: FileExploreFile, process: Long) {
            // Routes the event to the send or the receive listener by the send flag. It then feeds
            // the matching speed calculator, if one is held, and stores process in the shared
            // state.
            if (send) transferSendListener?.onFileProgress(file, process) else transferReceiveListener?.onFileProgress(file, process)
            (if (send) sendSpeedCalculator else downloadSpeedCalculator).get()?.updateCurrentSize(process)
            updateStateSingle { it.copy(process = process) }.bindSingle()
        }

        override fun onNewState(s: FileTransferState) {
            // Only Canceled, Finished, Error and RemoteError map to a terminal SendDialogState;
            // any other state returns here without notifying anyone.
            val end = when (s) {
                FileTransferState.Canceled -> SendDialogState.Cancelled
                FileTransferState.Finished -> SendDialogState.Completed
                is FileTransferState.Error -> SendDialogState.Failed(s.msg)
                is FileTransferState.RemoteError -> SendDialogState.Failed("Remote error: ${s.msg}")
                else -> null
            } ?: return
            when (end) {
                SendDialogState.Cancelled -> if (send) transferSendListener?.onCanceled() else transferReceiveListener?.onCanceled()
                SendDialogState.Completed -> if (send) transferSendListener?.onComplete() else transferReceiveListener?.onComplete()
                is SendDialogState.Failed -> if (send) transferSendListener?.onError(end.msg) else transferReceiveListener?.onError(end.msg)
            }
            // The listener hears every terminal state, but callback hears only the first: a
            // Finished after an Error reaches onComplete but not callback.
            if (invoked.compareAndSet(false, true)) callback(end)
        }

        override fun onStartFile(file: FileExploreFile) {
            if (send) transferSendListener?.onFileStart(file) else transferReceiveListener?.onFileStart(file)
            // Replaces the whole state, so process goes back to 0 and speedString to empty for
            // each new file.
            updateStateSingle { FileTransferDialogState(transferFile = Optional.of(file), process = 0L) }.bindSingle()
        }
    }

    /** The peer asked for these files of ours: send those that are readable here. */
    fun sendExploreFiles(files: List<FileExploreFile>) {
        rxSingle(Dispatchers.IO) {
            // Opens each requested path locally while keeping the peer's metadata, and drops files
            // this side cannot read.
            val senderFiles = files.map { SenderFile(File(it.path), it) }.filter { it.realFile.canRead() }
            sendSenderFiles(senderFiles)
        }.onErrorResumeNext { Single.just(Unit) }.bindSingle()
    }

    fun cancelDownload() {
        // Cancels the downloader and stops its calculator but leaves both in their slots; the next
        // startDown replaces them.
        getDownloader().get()?.cancel()
        downloadSpeedCalculator.get()?.stop()
    }

    fun cancelSend() {
        // Cancels the sender and stops its calculator, leaving both in place until the next
        // startSend.
        getSender().get()?.cancel()
        sendSpeedCalculator.get()?.stop()
    }

    private fun copyToImageCache(originFile: File, context: Context): File? {
        // The target is the image_cache directory under the cache with the source's name, so a
        // file of the same name already there is overwritten.
        val dstIoFile =
            File(
                context.cacheDir.absolutePath + File.separator + "image_cache",
                originFile.name
            )
        try {
            originFile.inputStream().use { i ->
                dstIoFile.outputStream().use { o ->
                    i.copyTo(o)
                }
            }
            return dstIoFile
        } catch (e: Exception) {
            // Any read or write failure is printed and turned into a null result.
            e.printStackTrace()
            return null
        }
    }
}
