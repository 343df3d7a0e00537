package com.almero.tfiletransporter.transferproto.filetransfer

import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile

/**
 * State of a file sender or downloader: NotExecute not started, Started transferring, Canceled
 * cancelled here, Finished finished, Error failed here (msg = message), RemoteError failed on the
 * other side (msg = its message).
 */
sealed class FileTransferState {
    object NotExecute : FileTransferState()
    object Started : FileTransferState()
    object Canceled : FileTransferState()
    object Finished : FileTransferState()
    data class Error(val msg: String) : FileTransferState()
    data class RemoteError(val msg: String) : FileTransferState()
}

/**
 * Observer of a file sender or downloader: onStartFile(file started), onProgressUpdate(file, bytes
 * done), onEndFile(file done), onNewState(new state).
 */
interface FileTransferObserver {
    fun onEndFile(file: FileExploreFile)
    fun onProgressUpdate(file: FileExploreFile, process: Long)
    fun onNewState(s: FileTransferState)
    fun onStartFile(file: FileExploreFile)
}

internal object TransferFrame {
    const val REQUEST = 1
    const val HEADER = 2
    const val FINISH = 3
    const val ERROR = 4
}
