/*
 * Represents a single file reached through a content URI, with its name, type, size and timestamp
 * taken from a TransferData. It is always a leaf: listing, lookup and creation return null.
 * Deletion, renaming and size updates go through the app context's ContentResolver or FileDeleter,
 * and a successful delete asks the parent to refresh so the listing drops the entry.
 */
package app.documentfile

import android.app.RecoverableSecurityException
import android.content.ContentValues
import android.net.Uri
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.helper.FileDeleter
import com.quavitia.tools.file.share.helper.isQOrLater
import com.quavitia.tools.file.share.util.log.logInfo
import common.AppSetup
import java.io.File

class UriFile constructor(
    override val name: String,
    val mimeType: String,
    private val path: String,
    override val lastModified: Long,
    private var size: Long,
    override val uri: Uri, parent: DocumentFile?
) : DocumentFile(parent) {
    companion object {
        /**
         * Returns null when the transfer has no file URI, since every UriFile needs one.
         */
        fun create(transfer: TransferData, parent: DocumentFile?): UriFile? {
            transfer.fileUri?.let {
                return UriFile(
                    transfer.displayName,
                    transfer.mimeType,
                    transfer.path,
                    transfer.lastModified,
                    transfer.size,
                    it,
                    parent
                )
            }
            return null
        }
    }

    override fun listFiles(): Array<DocumentFile>? = null

    override val length: Long
        get() = size

    override fun delete2(): Boolean {
        var succeed = false
        AppSetup.getContext()?.let { context ->

            val deleted = if (!isQOrLater() && File(path).exists() && File(path).isFile) {
                File(path).delete()
            } else {
                false
            }
            if (deleted || isQOrLater()) {
                try {
                    // Success requires at least one removed row; a missing context or any
                    // exception leaves it false.
                    succeed = context.contentResolver.delete(uri, null, emptyArray()) > 0
                } catch (e: Exception) {
                    isQOrLater() && e is RecoverableSecurityException
                    e.toString().logInfo()
                }
            }

            if (succeed) {
                parent?.refresh()
            }
        }
        return succeed
    }

    override fun exists2(): Boolean = true

    override val type: String?
        get() = mimeType

    override fun isDirectory() = false

    override fun isFile2(): Boolean = true

    override fun findFile(displayName: String): DocumentFile? {
        return null
    }

    override fun renameTo(displayName: String): Boolean {
        var succeed = false
        AppSetup.getContext()?.let {
            val v = ContentValues().apply {
                // Only the display name column is changed; success means the resolver reported at
                // least one updated row.
                put("_display_name", displayName)
            }
            succeed = it.contentResolver.update(uri, v, null, emptyArray()) > 0
        }
        return succeed
    }

    override fun createDirectory(displayName: String): DocumentFile? = null


    override fun canRead(): Boolean = true

    override fun setSize(size: Long) {
        this.size = size
    }

    override fun createFile(mimeType: String, displayName: String): DocumentFile? {
        return null
    }

    /**
     * Drops the URI from the shared file group and pushes the size last stored by setSize to
     * FileDeleter.
     */
    override fun refresh() {
        ShareG.fileGroup.forgetUri(uri)
        "updateSize name = $name, uri = $uri, size $size".logInfo()
        FileDeleter.updateSize(AppSetup.getContext(), uri, size)
    }
}
