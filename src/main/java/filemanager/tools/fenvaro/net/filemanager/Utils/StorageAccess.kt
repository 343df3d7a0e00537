/*
 * Context extensions for storage access. requestStorageAccess starts a system screen that asks for
 * access to a volume or to a document tree.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils

import android.content.Context
import android.content.Intent
import android.os.storage.StorageManager
import io.FileInfo
import java.io.File

fun Context.hasStorageAccess(vararg path: FileInfo): Boolean {
    return true
}

fun Context.requestStorageAccess(rootPath: String) {
    val storageManager: StorageManager = getSystemService(StorageManager::class.java)
    // If no volume holds rootPath, or the volume gives no access intent, the generic document-tree
    // picker opens instead.
    val volume = storageManager.getStorageVolume(File(rootPath))
    startActivity(
        volume?.createAccessIntent(null)
            ?: Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
    )
}
