package com.quavitia.tools.folder

import android.app.Application
import android.content.ContentUris
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.util.concurrent.ConcurrentHashMap

/**
 * The media store's folder tree with its files. FolderRootLoader builds the tree (FolderDispatch
 * starts it with the first activity and stops it with the last); a folder's files are read on
 * demand through the mappers of the MapperSet, one mapper a kind of file: apk (first), audio
 * (second), documents (third), images (fourth), videos (fifth).
 */
class FolderBrowser<T>(private val ctx: Application) {

    val rootLoader: FolderRootLoader = FolderRootLoader.getOrCreate(ctx)

    private var mapperSet: MapperSet<T>? = null

    /** Rows already read, by their content uri; forgetUri drops one so it is read again. */
    private val rows = ConcurrentHashMap<Uri, T>()

    init {
        FolderDispatch(ctx, rootLoader).registerLifecycleCallbacks()
    }

    fun setFileProviderFactory(factory: MapperSet<T>) {
        mapperSet = factory
    }

    /** The folder at an absolute path; where the tree has no such folder, its deepest existing one. */
    fun findFolderByPath(path: String): FolderNode? {
        return rootLoader.resolveDirectory(rootLoader.rootTree, path, false)
    }

    fun forgetUri(uri: Uri) {
        rows.remove(uri)
    }

    /** The folder's subfolders and files; a null folder is the root. */
    fun loadChildren(folder: FolderNode?): FolderContent<T> {
        return loadNodeWithFiles(folder ?: rootLoader.rootTree)
    }

    fun loadNodeWithFiles(node: FolderNode): FolderContent<T> {
        val files = ArrayList<T>()
        val set = mapperSet
        if (set != null) {
            val files4Uri = MediaStore.Files.getContentUri("external")
            readRows(set.getFirstMapper(), files4Uri, node.joinHiddenIds(), files)
            readRows(set.getSecondMapper(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, node.joinSelectedIds(), files)
            readRows(set.getThirdMapper(), files4Uri, node.joinPendingIds(), files)
            readRows(set.getFourthMapper(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, node.joinMarkedIds(), files)
            readRows(set.getFifthMapper(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, node.joinFileIds(), files)
        }
        val folders = node.getChildren().sortedBy { it.name.lowercase() }
        return FolderContent(node, folders, files)
    }

    private fun readRows(mapper: CursorMapper<T>?, table: Uri, ids: String, into: MutableList<T>) {
        if (mapper == null || ids.isEmpty()) return
        ctx.contentResolver.safeQuery(table, mapper.getColumnNames(), "_id in ($ids)", null, null)?.use { cursor ->
            val idColumn = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
            while (cursor.moveToNext()) {
                val uri = if (idColumn >= 0) ContentUris.withAppendedId(table, cursor.getLong(idColumn)) else null
                val row = (if (uri != null) rows[uri] else null) ?: mapper.mapRow(cursor, uri)?.also {
                    if (uri != null) rows[uri] = it
                }
                if (row != null) into.add(row)
            }
        }
    }

    companion object {
        /** The folder of a path relative to the external storage (e.g. "DCIM/Camera/"). */
        @JvmStatic
        fun findFolderNode(browser: FolderBrowser<*>, relativePath: String): FolderNode? {
            return browser.findFolderByPath(Environment.getExternalStorageDirectory().absolutePath + "/" + relativePath)
        }
    }
}

/** One folder as FolderBrowser reads it: the folder, its subfolders, its files. */
class FolderContent<T>(val folder: FolderNode?, val folders: List<FolderNode>, val files: List<T>)
