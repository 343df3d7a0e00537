/*
 * Wraps a java.io.File as a DocumentFile. Children are built lazily: listFiles and findFile call
 * loadChildren, which fills a map keyed by absolute path once, and createDirectory and createFile
 * add their new entries to that map. refresh clears the map, resets loadState and tells FileIndex
 * to drop the path, so the next listing reads the disk again.
 */
package app.documentfile

import android.net.Uri
import android.webkit.MimeTypeMap
import common.FileIndex
import java.io.File
import java.io.IOException
import java.util.Locale

class RawFile(var mFile: File, parent: DocumentFile?) : DocumentFile(parent) {
    // 0 = not loaded, 1 = loading, 2 = loaded
    var loadState = 0

    /**
     * Keyed by absolute path, so findFile must rebuild that exact path from the display name to
     * hit an entry.
     */
    val children = HashMap<String, DocumentFile>()

    override fun listFiles(): Array<DocumentFile>? {
        // A plain file gives null; a missing path falls through and gives an empty array.
        if (mFile.isFile) {
            return null
        }
        loadChildren()
        return children.values.toTypedArray()
    }

    override val length: Long
        get() = mFile.length()

    override fun delete2(): Boolean {
        if (mFile.delete()) {
            FileIndex.notifyDeleted(mFile.path)
            return true
        }
        return false
    }

    override fun exists2(): Boolean {
        return mFile.exists()
    }

    override val type: String?
        get() {
            if (mFile.isDirectory) return null
            return mFile.name.getMimeType()
        }

    override val uri: Uri
        get() = Uri.fromFile(mFile)

    override fun isDirectory() = mFile.isDirectory

    override fun isFile2() = mFile.isFile

    override fun findFile(displayName: String): DocumentFile? {
        loadChildren()
        val key = File(mFile, displayName).absolutePath
        return children[key]
    }

    override fun renameTo(displayName: String) = false


    override val name: String?
        get() = mFile.name

    override fun createDirectory(displayName: String): DocumentFile? {
        val f = File(mFile, displayName)
        if (!f.exists() && f.mkdir()) {
            return RawFile(f, this).also { children[f.absolutePath] = it }
        }
        return null
    }

    override val lastModified: Long
        get() = mFile.lastModified()

    override fun canRead(): Boolean = mFile.canRead()
    override fun setSize(size: Long) {}

    override fun createFile(mimeType: String, displayName: String): DocumentFile? {
        var targetName = displayName
        // An extension is appended only if the MIME type maps to one, e.g. "image/png" with
        // "photo" gives "photo.png"; unknown types keep the name as given.
        MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)?.let {
            targetName = "$displayName.$it"
        }
        val newFile = File(mFile, targetName)
        try {
            if (newFile.createNewFile()) {
                return RawFile(newFile, this).also { children[newFile.absolutePath] = it }
            }
        } catch (e: IOException) {
            e.toString()
        }

        return null
    }

    override fun refresh() {
        FileIndex.invalidate(mFile.path)
        loadState = 0
        children.clear()
    }

    private fun String.getMimeType(): String {
        var type: String? = null
        // Uses the text after the last dot, lowercased, so "A.JPG" looks up "jpg"; names without a
        // dot or with an unknown extension fall back to application/octet-stream.
        val dot = lastIndexOf('.')
        if (dot >= 0) {
            val extension = substring(dot + 1).lowercase(Locale.getDefault())
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        if (type == null) {
            type = "application/octet-stream"
        }
        return type
    }

    private fun loadChildren() {
        if (loadState != 0) {
            return
        }
        loadState = 1
        mFile.listFiles()?.forEach {
            if (it != null) children[it.absolutePath] = RawFile(it, this)
        }
        loadState = 2
    }
}
