package com.quavitia.tools.file.share.helper

import android.content.ContentResolver
import android.content.Context
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.util.log.logInfo
import java.io.File

/**
 * Deletes the local file that a transfer item wrote (its [TransferData.fileUri]).
 */
object FileDeleter {

    /** Deletes the file written for [data]; true when it is gone. */
    fun delete(ctx: Context, data: TransferData): Boolean {
        val uri = data.fileUri ?: return false
        return try {
            if (uri.scheme == ContentResolver.SCHEME_FILE) {
                File(uri.path ?: return false).delete()
            } else {
                ctx.contentResolver.delete(uri, null, null) > 0
            }
        } catch (e: Exception) {
            logInfo("FileDeleter delete $uri ${e.message}")
            false
        }
    }

    fun deleteFiles(ctx: Context, vararg list: TransferData) {
        list.forEach { delete(ctx, it) }
    }

    /**
     * Before a receive writes [data]: drops what an earlier try left in a plain file, then makes
     * the new destination ([DocumentSaveHelper.saveTransferData] sets [TransferData.fileUri]).
     */
    fun deleteOld(ctx: Context, data: TransferData) {
        data.fileUri?.let { uri ->
            if (uri.scheme == ContentResolver.SCHEME_FILE) {
                uri.path?.let { File(it) }?.takeIf { it.exists() }?.delete()
            }
        }
        DocumentSaveHelper.saveTransferData(ctx, data)
    }
}
