/*
 * Presents a FolderNode from the shared folder browser as a directory that cannot be deleted or
 * renamed. Subfolder children are built eagerly in init from dirNode.children, while file entries
 * are added only on the first listFiles or findFile, by asking fileLoader to load the node with
 * its files and wrapping each result as a UriFile. refresh rebuilds the subfolder list and clears
 * isLoaded so files are fetched again on next access.
 */
package app.documentfile

import android.net.Uri
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.helper.FileDeleter
import com.quavitia.tools.folder.FolderBrowser
import com.quavitia.tools.folder.FolderNode
import common.AppSetup
import kotlinx.coroutines.Deferred

class TreeFile(val dirNode: FolderNode, val fileLoader: FolderBrowser<TransferData>, parent: DocumentFile?) :
    DocumentFile(parent) {
    companion object {
        fun createRoot(): TreeFile {
            val node = ShareG.fileGroup.rootLoader.rootNode
            return TreeFile(node, ShareG.fileGroup, null)
        }

        fun createChild(dirNode: FolderNode, p: TreeFile): TreeFile {
            return TreeFile(dirNode, p.fileLoader, p)
        }
    }

    /**
     * Holds subfolder TreeFiles first, then the UriFiles appended by loadFiles.
     */
    val children = mutableListOf<DocumentFile>()

    var isLoaded = false

    var loadJob: Deferred<Unit>? = null

    init {
        dirNode.children.forEach {
            children += createChild(it, this)
        }
    }

    override fun listFiles(): Array<DocumentFile> {
        ensureLoaded()
        return children.toTypedArray()
    }

    override val length: Long
        get() = dirNode.totalSize

    override fun delete2(): Boolean = false

    override fun exists2(): Boolean = true

    override val type: String?
        get() = null

    override val uri: Uri
        get() = Uri.EMPTY

    override fun isDirectory(): Boolean = true

    override fun isFile2(): Boolean = false

    override fun findFile(displayName: String): DocumentFile? {
        ensureLoaded()
        // Linear match on display name; the first child with that name wins.
        return children.find { it.name == displayName }
    }

    override fun renameTo(displayName: String): Boolean = false

    override val name: String?
        get() = dirNode.name

    override fun createDirectory(displayName: String): DocumentFile? = null

    override val lastModified: Long get() = dirNode.lastModified

    override fun canRead(): Boolean = true

    override fun setSize(size: Long) {}

    override fun createFile(mimeType: String, displayName: String): DocumentFile? {
        // Creation goes through FileDeleter at the node's path; a null result, or a result without
        // a file URI, yields null.
        val transfer =
            FileDeleter.createFile(AppSetup.getContext(), mimeType, displayName, dirNode.path)
        transfer?.let {
            return UriFile.create(it, this)
        }
        return null
    }

    override fun refresh() {
        children.clear()
        dirNode.children.forEach {
            children += createChild(it, this)
        }
        loadJob?.cancel()
        loadJob = null
        isLoaded = false
    }


    fun loadFiles() {
        try {
            fileLoader.loadNodeWithFiles(dirNode).apply {
                files.forEach {
                    val f = UriFile.create(it, this@TreeFile)
                    f?.let {
                        children.add(f)
                    }
                }
                // isLoaded is set only when loading returns normally; after an exception it stays
                // false, so the next access tries again.
                isLoaded = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun ensureLoaded() {
        if (!isLoaded) {
            loadFiles()
        }
    }
}
