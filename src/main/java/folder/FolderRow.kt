package folder

import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.folder.FolderContent
import com.quavitia.tools.folder.FolderNode

/**
 * One row of the folder picker: a folder (type 0) or a file (type 1) of the folder shown.
 */
data class FolderRow(val type: Int, val folder: FolderNode? = null, val transfer: TransferData? = null) {

    companion object {
        /** The folder shown and its rows: sub-folders first, then its files. */
        fun <T : TransferData> toRows(content: FolderContent<T>): Pair<FolderNode?, List<FolderRow>> =
            content.folder to (content.folders.map { FolderRow(0, folder = it) } + content.files.map { FolderRow(1, transfer = it) })
    }
}
