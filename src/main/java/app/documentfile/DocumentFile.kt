/*
 * Abstract node of a browsable file tree that callers walk through listFiles, findFile and the
 * create methods without knowing how it is stored. The optional parent link lets a child ask its
 * container to refresh after a change, and roots have a null parent.
 */
package app.documentfile

import android.net.Uri
import android.os.Environment
import com.quavitia.tools.file.share.helper.isQOrLater

abstract class DocumentFile(val parent: DocumentFile?) {
    companion object {
        const val TAG = "DocumentFile"

        /**
         * When isQOrLater() is true the root is the shared folder tree; otherwise it is a RawFile
         * over external storage.
         */
        fun createDefault(): DocumentFile = if (isQOrLater()) TreeFile.createRoot() else createExternalRoot()

        fun createExternalRoot(): RawFile {
            val dir = Environment.getExternalStorageDirectory()
            return RawFile(dir, null)
        }
    }

    abstract fun listFiles(): Array<DocumentFile>?

    abstract val length: Long

    abstract fun delete2(): Boolean

    abstract fun exists2(): Boolean

    abstract val type: String?

    abstract val uri: Uri

    abstract fun isDirectory(): Boolean

    abstract fun isFile2(): Boolean

    abstract fun findFile(displayName: String): DocumentFile?

    abstract fun renameTo(displayName: String): Boolean

    abstract val name: String?

    abstract fun createDirectory(displayName: String): DocumentFile?

    abstract val lastModified: Long

    abstract fun canRead(): Boolean

    abstract fun setSize(size: Long)

    abstract fun createFile(mimeType: String, displayName: String): DocumentFile?

    abstract fun refresh()
}
