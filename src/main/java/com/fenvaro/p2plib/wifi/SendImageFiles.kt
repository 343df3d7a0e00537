package com.fenvaro.p2plib.wifi

import com.fenvaro.p2plib.setting.Settings
import com.fenvaro.p2plib.utils.toFileExploreFile
import com.almero.tfiletransporter.transferproto.fileexplore.requestSendFilesSuspend
import kotlinx.coroutines.rx3.await
import logging.AppLog
import sender.SenderFile
import java.io.File

// Returns Unit when no file can be sent, otherwise the Result of the send request.
internal suspend fun sendImageFiles(files: List<File>): Any =
    files.mapNotNull { f ->
        if (f.isFile) {
            SenderFile(f, f.toFileExploreFile())
        } else {
            // Directories and missing paths are dropped because isFile is false for both.
            null
        }
    }.let { fs ->
        if (fs.isEmpty()) {
            AppLog.e(PeersSendDown.TAG, "Selected files is empty.")
            // A Unit result lets callers tell an empty selection from a failed Result.
            Unit
        } else {
                // Exceptions from requestSendFilesSuspend or await() end up in the returned Result
                // instead of being thrown.
                Result.runCatching {
                    PeersFileExplore.fileExplore()
                        .requestSendFilesSuspend(fs.map { it.exploreFile }, Settings.transferFileMaxConnection().await())
                }.also {
                    if (it.isSuccess) {
                        AppLog.d(PeersSendDown.TAG, "Request send image success")
                        // Sending starts only after the request has succeeded.
                        PeersSendDown.sendSenderFiles(fs)
                    }
                }.also {
                    if (it.isFailure) {
                        // Only the message is logged; the exception stays in the returned Result.
                        AppLog.e(PeersSendDown.TAG, "Request send image fail.")
                    }
                }
        }
    }
