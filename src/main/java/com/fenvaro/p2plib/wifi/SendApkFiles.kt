package com.fenvaro.p2plib.wifi

import com.fenvaro.p2plib.setting.Settings
import com.almero.tfiletransporter.transferproto.fileexplore.requestSendFilesSuspend
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import kotlinx.coroutines.rx3.await
import logging.AppLog
import sender.SenderFile
import java.io.File

internal suspend fun sendApkFiles(apps: List<PeersSendDown.AppInfo>) {
    val senderFiles = mutableListOf<SenderFile>()
    apps.forEach { app ->
        val file = File(app.sourceDir)
        // Unreadable source files are skipped instead of failing the whole batch.
        if (file.canRead()) {
            // The timestamp is the current time, not the file's own modification time.
            senderFiles += SenderFile(file, FileExploreFile("${app.name}.apk", app.sourceDir, app.appSize, System.currentTimeMillis()))
        }
    }
    // With nothing readable, requestSendFilesSuspend is never called.
    if (senderFiles.isEmpty()) {
        return
    }
    // Exceptions from requestSendFilesSuspend or await() are caught and logged, not thrown to the
    // caller.
    Result.runCatching {
        PeersFileExplore.fileExplore().requestSendFilesSuspend(senderFiles.map { it.exploreFile }, Settings.transferFileMaxConnection().await())
    }.onFailure {
        AppLog.e(PeersSendDown.TAG, "Request send apps fail: $it", it)
    }.onSuccess {
        AppLog.d(PeersSendDown.TAG, "Request send apps success: $it")
        // Files are sent only after requestSendFilesSuspend succeeds.
        PeersSendDown.sendSenderFiles(senderFiles)
    }
}
