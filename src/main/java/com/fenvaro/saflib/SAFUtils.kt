/*
 * Gives Storage Access Framework access to a removable volume by asking the user for a tree grant,
 * keeping the granted tree URI in memory and in a private SharedPreferences entry, and mapping
 * absolute file paths onto documents under that tree to create folders, delete, rename, copy and
 * move. Most operations first call getTreeUri, which accepts a saved URI only while the resolver
 * still lists it as persisted, and then findDocumentFile, which strips mSdPath from the path and
 * walks the rest with findFile. mSdPath is filled asynchronously by initSd, so path lookups return
 * null until that coroutine finishes. The asynchronous variants do their work on Dispatchers.IO
 * inside a Main-bound supervisor scope and invoke their final callbacks on the main thread. Grants
 * are requested with createAccessIntent below Android 10 and ACTION_OPEN_DOCUMENT_TREE otherwise,
 * and the result intents are consumed by handleTreeResult, onActivityResult or onFragmentResult.
 */
package com.fenvaro.saflib

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.provider.DocumentsContract
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object SAFUtils {

    /**
     * Read only by isSdCard and cleared by reset; while it is empty, isSdCard reports false.
     */
    private var currentRoot: String = ""

    fun setRoot(currentRoot: String) {
        this.currentRoot = currentRoot
    }

    @Deprecated("使用isSdCardByPath代替")
    fun isSdCard(): Boolean {
        // Applies the same prefix rule as isSdCardByPath to the stored root instead of an
        // argument.
        return currentRoot.isNotEmpty() && !currentRoot.startsWith("/storage/emulated/0")
    }

    fun isDocumentProviderBlocked(): Boolean {
        return false
    }

    /**
     * True only on API 29 exactly; the prompt helpers use it to decide whether to show an
     * explanation dialog before requesting access.
     */
    fun isAndroid10() = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
    fun isAndroid11Plus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    private const val ZERO_CODE = 0
    private const val ONE_CODE = 1
    var storageIndex = 0
    private const val ROOT_REQUEST_CODE = 12109
    const val PICK_DIR_REQUEST_CODE = 12110
    const val OPEN_TREE_REQUEST_CODE = 12111 // 用于 ACTION_OPEN_DOCUMENT_TREE
    /**
     * In-memory cache of the granted tree, set only by the result handlers; while it is null,
     * getTreeUri falls back to the string saved in preferences.
     */
    private var treeUri: Uri? = null // 用户选择的根URI
    var useSaf = false
    /**
     * Assigned on an IO thread by initSd, to an empty string when no second volume is reported;
     * readers check isInitialized first because reading it before assignment throws.
     */
    lateinit var mSdPath: String // sdcard路径
    fun getRootRequestCode() = ROOT_REQUEST_CODE
    /**
     * True only when a grant exists and the path already resolves to a document inside it, so a
     * path that does not exist yet reports false even with a valid grant.
     */
    fun hasPermission(path: String, context: Context): Boolean {
        return findDocumentUri(context, path) != null
    }

    /**
     * Only cleared by reset here; ensureFolderChain takes a parameter of the same name that
     * shadows this list.
     */
    var pendingParentPaths: MutableList<String> = mutableListOf()
    var pendingPaths: MutableList<String> = mutableListOf()

    /**
     * Returns at once and fills mSdPath later, which is why ensureSdPathReady reports false on its
     * first call and callers have to try again.
     */
    fun initSd(context: Context) {
        scope.launch {
            withContext(Dispatchers.IO) {
                // 给sdcard路径赋值
                getExternalSdPath(context)?.let {
                    mSdPath = it
                } ?: run { mSdPath = "" }
            }
        }
    }


    /**
     * On API 29 the request starts only after the user taps OK, and dismissing the dialog sends no
     * request; other versions request straight away.
     */
    fun Activity.promptPermission(path: String) {
        if (isAndroid10()) {
            AlertDialog.Builder(this)
                .setMessage(R.string.permission_sd_root)
                .setPositiveButton(android.R.string.ok) { _, _ -> requestPermission(this, path) }
                .show()
        } else requestPermission(this, path)
    }


    /**
     * Same flow for a Fragment; the dialog is built from the fragment's current context.
     */
    fun Fragment.promptPermissionForFragment(path: String) {
        if (isAndroid10()) {
            AlertDialog.Builder(context)
                .setMessage(R.string.permission_sd_root)
                .setPositiveButton(android.R.string.ok) { _, _ -> requestPermissionForFragment(this, path) }
                .show()
        } else requestPermissionForFragment(this, path)
    }

    /**
     * The callback runs synchronously and only when the path already resolves; after a prompt it
     * is not run later, so the caller must call again once the grant result has been handled. The
     * parameter named hasPermission shadows the method, hence the SAFUtils qualifier.
     */
    fun Activity.ensurePermission(path: String, hasPermission: () -> Unit) {
        if (!SAFUtils.hasPermission(path, this)) {
            // 还没有权限，申请权限
            promptPermission(path)
        } else {
            // 如果已经有root权限
            hasPermission()
        }
    }

    fun Fragment.ensurePermissionForFragment(path: String, hasPermission: () -> Unit) {
        if (!SAFUtils.hasPermission(path, requireContext())) {
            // 还没有权限，申请权限
            promptPermissionForFragment(path)
        } else {
            // 如果已经有root权限
            hasPermission()
        }
    }

    /**
     * Only the positive button runs the callback; dismissing the dialog does nothing.
     */
    fun Context.showDeleteConfirm(positiveClick: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.sd_card_delete))
            .setMessage(getString(R.string.sd_card_delete_tip))
            .setPositiveButton(android.R.string.ok) { _, _ -> positiveClick() }
            .create()
            .show()
    }
    /**
     * Each call made before mSdPath is assigned launches another initSd and returns false, so the
     * first permission request or lookup may do nothing.
     */
    private fun ensureSdPathReady(context: Context): Boolean {
        if (!::mSdPath.isInitialized) {
            Log.d("saflib", "初始化checkSdPath")
            initSd(context)
            return false
        }
        return true
    }

    // 检查是否授权
    private fun getTreeUri(context: Context): Uri? {
        // 内存中没有uri时，从sp读取并校验持久化权限
        if (treeUri == null) {
            // With no saved entry there is no grant and the result is null.
            val savedUri = getSavedUri(context) ?: return null
            val uri = Uri.parse(savedUri)
            // 获取持久化权限
            val uriPermissions = context.contentResolver.persistedUriPermissions
            // Accepts the saved URI only when the resolver's persisted list still holds an equal
            // URI, so a revoked grant yields null even though the string stays in preferences; the
            // match is not cached in treeUri, so this check repeats on each call.
            for (persistedUri in uriPermissions) {
                if (persistedUri.uri == uri) {
                    return persistedUri.uri
                }
            }
            return null
        } else {
            // The cached URI is returned without rechecking the persisted list.
            return treeUri
        }
    }

    // 保存uri到sp
    private fun saveUri(context: Context, uri: String) {
        // Stored under the key "uri" in the "safLibSp" file, which getSavedUri reads back; apply
        // writes to disk asynchronously.
        val sharedPreferences = context.getSharedPreferences("safLibSp", Context.MODE_PRIVATE) ?: return
        sharedPreferences.edit().putString("uri", uri).apply()
    }

    // 从sp获取
    private fun getSavedUri(context: Context): String? {
        val sharedPreferences = context.getSharedPreferences("safLibSp", Context.MODE_PRIVATE) ?: return null
        return sharedPreferences.getString("uri", null)
    }

    /**
     * 判断这个路径是否是内/外置卡的，/storage/emulated/0/开头的都是内置卡
     */
    fun isSdCardByPath(path: String): Boolean {
        // For example "/storage/emulated/0/DCIM" gives false, "/storage/card/DCIM" gives true, and
        // an empty path gives false.
        return path.isNotEmpty() && !path.startsWith("/storage/emulated/0")
    }


    /**
     * 检查需要创建的文件夹
     */
    private fun ensureFolderChain(context: Context, folderPath: String, pendingParentPaths: MutableList<File>) {
        // 这个路径创建的文件夹
        val folder = File(folderPath)
        // 已经存在则无需创建
        if (folder.exists()) return
        // Adds the missing folder and climbs until it reaches an existing ancestor, then passes
        // the collected list to checkFilesExist. For /sd/a/b/c where only /sd/a exists, the list
        // becomes [/sd/a/b/c, /sd/a/b], deepest first, and is processed in that order.
        pendingParentPaths.add(folder)
        val parentPath = folder.parentFile


        // 如果父路径也不存在，则把父路径继续添加到pendingParentPaths中
        if (parentPath?.exists() == true) {
            // The list is copied so that checkFilesExist iterates over a fixed snapshot.
            checkFilesExist(context, pendingParentPaths.toList())
        } else parentPath?.path?.let { ensureFolderChain(context, it, pendingParentPaths) }
    }


    /**
     * Each entry is created by name inside its own parent path through hasChildDocument; the
     * Boolean results are not collected.
     */
    private fun checkFilesExist(context: Context, parentFileList: List<File>) {
        parentFileList.forEach { parentFile ->
            val path = parentFile.parentFile?.path
            val name = parentFile.name
            path?.let { hasChildDocument(context, it, name) }
        }
    }


    /**
     * 在父文件夹中创建子文件夹
     */
    fun hasChildDocument(context: Context, targetFileParentPath: String, newName: String): Boolean {
        // Returns true only when createDirectory hands back a document under the resolved parent.
        if (getTreeUri(context) == null) {
            return false
        }
        var hasPermission = false
        try {
            // An absolute path such as "/storage/X/dir" splits into ["", "storage", "X", "dir"],
            // and the first three parts joined again always occur in the path; a path with fewer
            // than three parts, such as "/sd", throws on uriList[2], which is caught below and
            // yields false.
            val uriList = targetFileParentPath.split("/")
            val uriSize = uriList.size
            if (targetFileParentPath.contains(uriList[0] + File.separator + uriList[1] + File.separator + uriList[2])) {
                // Get the URI for the parent folder
                val targetFolderDocumentFileUri = findDocumentUri(context, targetFileParentPath)
                Log.d("saflib", "targetFolderDocumentFileUri:$targetFolderDocumentFileUri")
                // Create the sub folder inside the parent folder
                if (targetFolderDocumentFileUri != null) {
                    val targetFolderDocumentFile = DocumentFile.fromTreeUri(context, targetFolderDocumentFileUri)
                    hasPermission = targetFolderDocumentFile?.createDirectory(newName) != null
                }
            }
        } catch (e: Exception) {
            // Any exception is logged and the method reports false.
            e.printStackTrace()
        }
        return hasPermission
    }

    /**
     * Accepts any result intent without checking a request code or result code; a non-null intent
     * has its read and write grant persisted, and the URI is then cached and saved.
     */
    @SuppressLint("WrongConstant")
    fun Activity.handleTreeResult(data: Intent?) {
        if (data != null) {
            val selectedUri: Uri? = data.data
            // Read and write access are persisted. A result intent with no data makes selectedUri!!
            // throw.
            this.contentResolver?.takePersistableUriPermission(selectedUri!!, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // The grant is persisted before caching and saving, so getTreeUri's persisted-list
            // check can find it when it later reloads the saved string.
            treeUri = selectedUri
            saveUri(this, selectedUri.toString())
        } else {
            // 用户取消授权
            showToast(R.string.asf_permission_fail)
        }
    }
    /**
     * Reacts only to PICK_DIR_REQUEST_CODE, the value the pre-Android-10 access intent in
     * requestPermission is started with; OPEN_TREE_REQUEST_CODE results have to go through
     * handleTreeResult. This is an extension taking two arguments, not an override.
     */
    @SuppressLint("WrongConstant")
    fun Activity.onActivityResult(requestCode: Int, data: Intent?) {
        if (requestCode == PICK_DIR_REQUEST_CODE) {
            if (data == null || data.data == null) {
                // 用户取消授权
                showToast(R.string.asf_permission_fail)
            } else {
                val selectedUri: Uri? = data.data
                // The null checks above run first, so the non-null assertion here receives the
                // picked URI.
                this.contentResolver?.takePersistableUriPermission(selectedUri!!, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                treeUri = selectedUri
                saveUri(this, selectedUri.toString())
            }
        }
    }

    /**
     * If the fragment has no activity, taking the grant is skipped but the URI is still cached and
     * saved; requireContext throws when the fragment is detached.
     */
    fun Fragment.onFragmentResult(requestCode: Int, data: Intent?) {
        if (requestCode == PICK_DIR_REQUEST_CODE) {
            if (data == null || data.data == null) {
                // 用户取消授权
                context?.let { it.showToast(R.string.asf_permission_fail) }
            } else {
                val selectedUri: Uri? = data.data
                activity?.contentResolver?.takePersistableUriPermission(selectedUri!!, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                treeUri = selectedUri
                saveUri(requireContext(), selectedUri.toString())
            }
        }
    }

    /**
     * Main-bound with a SupervisorJob, so a failing child does not cancel the others; nothing here
     * cancels the scope.
     */
    private val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
    /**
     * 通过Saf删除当前文件夹中的子文件
     */
    fun deleteDocuments(context: Context, sourceFilePaths: List<String>): Boolean {
        // Runs provider calls on the calling thread. The return value reflects only the last path
        // that resolved: for [a, b] where a is deleted and deleteDocument returns false for b, the
        // result is false; if b does not resolve at all, the result stays true from a.
        var deleteResult = false
        try {
            if (getTreeUri(context) == null) { // 没有授权的uri
                return false
            }
            for (i in sourceFilePaths) {
                try {
                    val uri = findDocumentUri(context, i)
                    if (uri != null) {
                        deleteResult = DocumentsContract.deleteDocument(context.contentResolver, uri)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return deleteResult
    }

    /**
     * 通过Saf删除当前文件夹中的子文件
     */
    fun delete(context: Context, sourceFilePaths: List<String>, result: (Boolean) -> Unit) {
        // Reports true whenever a grant exists and the loop finishes, whatever happened to each
        // path; per-path exceptions are logged and skipped, and the callback runs on the main
        // thread.
        scope.launch {
            val deleteResult = withContext(Dispatchers.IO) {
                try {
                    if (getTreeUri(context) == null) return@withContext false
                    for (i in sourceFilePaths) {
                        try {
                            val sourceUri = findDocumentUri(context, i)
                            if (sourceUri != null) {
                                DocumentsContract.deleteDocument(context.contentResolver, sourceUri)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            result(deleteResult)
        }
    }

    /**
     * Returns false when there is no grant or when the source descriptor cannot be opened or is
     * null; otherwise it copies in 4096-byte chunks.
     */
    private fun copyUriToUri(context: Context, sourceUri1: Uri, destinationUri2: Uri): Boolean {
        if (getTreeUri(context) == null) {
            return false
        }

        val pfd: ParcelFileDescriptor? = try {
            context.contentResolver.openFileDescriptor(sourceUri1, "r")
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        if (pfd == null) {
            return false
        }

        val inputStream = FileInputStream(pfd.fileDescriptor)
        var outputStream: OutputStream? = null

        return try {
            outputStream = context.contentResolver.openOutputStream(destinationUri2)
            val buffer = ByteArray(4096)
            var bytesRead: Int
            // The loop stops once read returns -1 at end of stream, or returns 0.
            while (inputStream.read(buffer).also { bytesRead = it } > 0) {
                outputStream?.write(buffer, 0, bytesRead)
            }
            outputStream?.flush()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            outputStream?.flush()
            inputStream.close()
            outputStream?.close()
            pfd.close()
        }
    }

    /**
     * Synchronous; each existing source is copied into the resolved target folder with
     * copyFileTree. The method returns true once the loop ends, even if some copies return false,
     * and false only after an exception.
     */
    fun copyFilesSync(
        context: Context,
        sourceFilePaths: List<String>,
        targetFileParentPath: String,
    ): Boolean {
        if (getTreeUri(context) == null) return false
        try {
            for (i in sourceFilePaths.indices) {
                val uriList = targetFileParentPath.split("/")
                val uriSize = uriList.size
                // A target path that splits into fewer than three parts, such as "sd", ends the
                // loop and still leads to true.
                if (uriSize < 3) break
                if (targetFileParentPath.contains(uriList[0] + File.separator + uriList[1] + File.separator + uriList[2])) {
                    // Get the URI for the parent folder
                    val targetFolderDocumentFileUri = findDocumentUri(context, targetFileParentPath)
                    targetFolderDocumentFileUri?.let { uri ->
                        // 判断选中的文件夹是否存在这个文件夹
                        val targetFolderDocumentFile = DocumentFile.fromTreeUri(context, uri)
                        targetFolderDocumentFile?.let {
                            val sourceFile = File(sourceFilePaths[i])
                            if (sourceFile.exists()) {
                                // The target path is also passed as a plain File so that
                                // copyFileTree can check whether a subfolder already exists on
                                // disk.
                                copyFileTree(
                                    context,
                                    sourceFile,
                                    targetFolderDocumentFile,
                                    File(targetFileParentPath)
                                )
                            }
                        }
                    }
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 通过saf方式从私有文件路径中拷贝到SD卡中
     */
    fun copyFromInternalTo(
        context: Context,
        sourceFilePaths: List<String>,
        targetFileParentPath: String,
        progress: ((Int, Boolean) -> Unit)? = null,
        results: (Boolean) -> Unit
    ) {
        // The grant is checked on the main thread before switching to IO; without one,
        // results(false) is sent and nothing is copied.
        scope.launch {
            if (getTreeUri(context) == null) {
                results(false)
                return@launch
            }
            val result = withContext(Dispatchers.IO) {
                try {
                    for ((index, path) in sourceFilePaths.withIndex()) {
                        // Each item starts as false, so a missing source or an unresolved target
                        // is reported as false through progress.
                        var result = false
                        val uriList = targetFileParentPath.split("/")
                        val uriSize = uriList.size
                        if (uriSize < 3) break
                        if (targetFileParentPath.contains(uriList[0] + File.separator + uriList[1] + File.separator + uriList[2])) {
                            // Get the URI for the parent folder
                            val targetFolderDocumentFileUri = findDocumentUri(context, targetFileParentPath)
                            // 判断选中的文件夹是否存在这个文件夹
                            targetFolderDocumentFileUri?.let { uri ->
                                val targetFolderDocumentFile = DocumentFile.fromTreeUri(context, uri)
                                targetFolderDocumentFile?.let {
                                    val sourceFile = File(path)
                                    if (sourceFile.exists()) {
                                        val copyDone = copyFileTree(context, sourceFile, targetFolderDocumentFile, File(targetFileParentPath))
                                        result = copyDone
                                    }
                                }
                            }
                        }
                        // Invoked on the IO dispatcher with the source index and that item's
                        // result; callers that update UI from it must switch threads themselves.
                        progress?.invoke(index, result)
                    }
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            results(result)
        }
    }

    /**
     *
     * 检查父路径
     */
    private fun checkParentPath(mimeType: String, path: String) {
        val name = File(path).name
        val parentFile = File(path).parentFile
        val parentPath = parentFile?.path
    }

    /**
     * 对文件或文件夹进行重命名
     */
    fun renameFile(context: Context, sourceFilePath: String, newName: String): Boolean {
        if (getTreeUri(context) == null) {
            return false
        } else {
            try {
                val sourceFolderDocumentFileUri = findDocumentUri(context, sourceFilePath)
                if (sourceFolderDocumentFileUri != null) {
                    val newFile = DocumentsContract.renameDocument(context.contentResolver, sourceFolderDocumentFileUri, newName)
                    return newFile != null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    fun copyFileToDocument(
        context: Context, sourceFile: File, targetDocument: DocumentFile,
    ): Boolean {
        // This method does not check the grant itself; the MIME type comes from getMimeType and
        // the new child gets the source file's name.
        val mimeType = getMimeType(sourceFile)
        val childDocument = targetDocument.createFile(
            mimeType,
            sourceFile.name
        )
        var inStream: FileInputStream? = null
        var outStream: OutputStream? = null
        // If createFile returns null, no streams are opened and the result is false.
        if (childDocument != null) {
            return try {
                inStream = FileInputStream(sourceFile)
                val targetUri: Uri = childDocument.uri
                outStream = context.contentResolver.openOutputStream(targetUri)
                val buf = ByteArray(4096)
                var len: Int
                while (inStream.read(buf).also { len = it } > 0) {
                    if (outStream != null) {
                        outStream.write(buf, 0, len)
                    }
                }
                outStream?.flush()
                true
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                false
            } finally {
                // Streams are flushed and closed on every path; inStream is still null if opening
                // the source failed.
                outStream?.flush()
                inStream?.close()
                outStream?.close()
            }
        }
        return false
    }

    /**
     *
     * 把源文件拷贝到目标文件夹
     */
    @Deprecated("有文件夹复制问题，请使用copyFromInternalTo代替")
    fun copyTo(
        context: Context,
        sourceFilePaths: List<String>,
        targetFileParentPath: String,
        results: (Boolean) -> Unit
    ) {
        // Unlike copyFromInternalTo, the source is also resolved through the tree, so each source
        // must lie inside the granted volume; its MIME type comes from the source document and is
        // "" when unknown.
        scope.launch {
            if (getTreeUri(context) == null) {
                results(false)
                return@launch
            }
            val result = withContext(Dispatchers.IO) {
                try {
                    for (i in sourceFilePaths.indices) {
                        val uriList = targetFileParentPath.split("/")
                        val uriSize = uriList.size
                        if (uriSize < 3) break
                        if (targetFileParentPath.contains(uriList[0] + File.separator + uriList[1] + File.separator + uriList[2])) {
                            // Get the URI for the parent folder
                            val targetFolderDocumentFileUri = findDocumentUri(context, targetFileParentPath)
                            if (targetFolderDocumentFileUri != null) {
                                // 判断选中的文件夹是否存在这个文件夹
                                val targetFolderDocumentFile = DocumentFile.fromTreeUri(context, targetFolderDocumentFileUri)
                                targetFolderDocumentFile?.let {
                                    val sourceFile = File(sourceFilePaths[i])
                                    if (sourceFile.exists()) {
                                        // sourceFile的uri
                                        val sourceDocumentUri = findDocumentUri(context, sourceFilePaths[i])
                                        if (sourceDocumentUri != null) {
                                            val sourceDocumentFile = DocumentFile.fromTreeUri(context, sourceDocumentUri)
                                            val mimeType = sourceDocumentFile?.type ?: ""
                                            // 在指定文件夹下创建一个同名文件
                                            val targetDocumentFile = targetFolderDocumentFile.createFile(mimeType, sourceFile.name)
                                            if (targetDocumentFile != null) {
                                                val targetUri = targetDocumentFile.uri
                                                // The Boolean from copyUriToUri is not checked; the
                                                // callback receives true once the loop ends.
                                                copyUriToUri(context, sourceDocumentUri, targetUri)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
            results(result)
        }
    }


    /**
     * Copies recursively: a plain file goes through copyFileToDocument, except names containing
     * ".trashed", which return false; a directory is mirrored by creating a child document and
     * recursing into each entry.
     */
    private fun copyFileTree(
        context: Context, sourceFile: File, targetDocument: DocumentFile, targetFolder: File,
    ): Boolean {
        if (getTreeUri(context) == null) {
            return false
        }
        if (sourceFile.isFile && !sourceFile.name.contains(".trashed")) {
            return copyFileToDocument(context, sourceFile, targetDocument)
        } else if (sourceFile.isDirectory) {
            val list = sourceFile.listFiles()
            val targetDir = File(targetFolder, sourceFile.name)
            // A document folder is created only when targetFolder/name is absent on disk; when it
            // already exists, newTargetDocument stays null.
            val shouldCopyAgain = !targetDir.exists()
            val newTargetDocument = if (shouldCopyAgain) targetDocument.createDirectory(sourceFile.name) else null
            // listFiles returns null for an unreadable directory, which gives false; an empty
            // directory gives true.
            if (list != null) {
                var allCopied = true
                for (child in list) {
                    // A null newTargetDocument makes the elvis return false at the first child, so
                    // copying directory "pics" into a target where "pics" already exists returns
                    // false before any file is copied.
                    if (!(newTargetDocument?.let { copyFileTree(context, child, newTargetDocument, targetDir) }
                        ?: return false)) allCopied = false
                }
                return allCopied
            } else {
                return false
            }
        }
        return false
    }

    /**
     * 移动文件
     */
    fun moveTo(context: Context, sourceFilePaths: List<String>, sourceFileParentPaths: List<String>, targetFileParentPath: String, results: (Boolean) -> Unit) {
        // sourceFileParentPaths must line up index by index with sourceFilePaths; a shorter list
        // throws inside the inner try, which marks that item as failed.
        scope.launch {
            // On Android 11 and above this reports false without moving anything.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                results(false)
                return@launch
            }

            val result = withContext(Dispatchers.IO) {
                try {
                    // 检测是否存在相应的files
                    if (getTreeUri(context) == null) return@withContext false
                    // 开始移动
                    var allMoved = true
                    for (i in sourceFilePaths.indices) {
                        try {
                            val sourceUri = findDocumentUri(context, sourceFilePaths[i])
                            val targetUri = findDocumentUri(context, targetFileParentPath)
                            val sourceParentUri = findDocumentUri(context, sourceFileParentPaths[i])

                            // An item whose source, source parent or target does not resolve is
                            // skipped without clearing allMoved, so it still counts as moved.
                            if (sourceUri != null && sourceParentUri != null && targetUri != null) {
                                // 移动文件
                                DocumentsContract.moveDocument(context.contentResolver, sourceUri, sourceParentUri, targetUri)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            allMoved = false
                            if (e.message?.contains("exists") == true) {
                                scope.launch(Dispatchers.Main) {
                                    e.message
                                }
                            }
                        }
                    }
                    allMoved
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    false
                }
            }
            results(result)
        }
    }

    /**
     * 抽出来的重置函数，主要用于重置状态
     */
    fun reset() {
        // Leaves treeUri, the saved URI and mSdPath untouched, so the grant survives a reset.
        currentRoot = ""
        pendingParentPaths.clear()
        pendingPaths.clear()
    }

    // 根据用户点击请求root权限
    fun requestPermission(activity: Activity, path: String) {
        // Below Android 10 this needs mSdPath, so the first tap may only start initSd and return
        // without requesting anything. It then asks the card's StorageVolume for a whole-volume
        // access intent, which is started with 12110, the value of PICK_DIR_REQUEST_CODE; if the
        // path is on no volume, no intent is started.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (!ensureSdPathReady(activity)) return
                val file = File(mSdPath)
                val storageManager = activity.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val storageVolume: StorageVolume? = storageManager.getStorageVolume(file)
                val intent = storageVolume?.createAccessIntent(null)
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.startActivityForResult(intent, 12110)
                }
            } else {
                // On Android 10 and later the system folder picker is opened instead.
                requestTreeAccess(activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun requestPermissionForFragment(fragment: Fragment, path: String) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val context = fragment.context
                // With a null context the readiness check is skipped and mSdPath is read directly,
                // which throws if it is not yet assigned; a missing activity makes the cast throw.
                // Both are caught below.
                if (context != null && !ensureSdPathReady(context)) return
                val file = File(mSdPath)
                val storageManager = fragment.activity?.getSystemService(Context.STORAGE_SERVICE) as StorageManager
                val storageVolume: StorageVolume? = storageManager.getStorageVolume(file)
                val intent = storageVolume?.createAccessIntent(null)
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    fragment.startActivityForResult(intent, 12110)
                }
            } else {
                requestTreeAccessForFragment(fragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 申请权限
     */
    fun requestTreeAccess(activity: Activity) {
        // 打开文件夹，给uri授权
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        // The result arrives with OPEN_TREE_REQUEST_CODE, and handleTreeResult takes the
        // persistable read and write grant from it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivityForResult(intent, OPEN_TREE_REQUEST_CODE)
    }

    /**
     * 申请权限
     */
    fun requestTreeAccessForFragment(fragment: Fragment) {
        // 打开文件夹，给uri授权
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Same picker started from the fragment, so the result is delivered to that fragment.
        fragment.startActivityForResult(intent, OPEN_TREE_REQUEST_CODE)
    }

    /**
     *
     * 通过路径获取到Uri
     */
    fun findDocumentUri(context: Context, path: String): Uri? {
        // Returns null when there is no grant, when mSdPath is not ready (this call then starts
        // initSd), or when any path segment is missing. Each segment costs one findFile, which
        // lists the children of the current document, so lookups get slower with depth and folder
        // size.
        var uri: Uri? = null
        val rootUri = getTreeUri(context) ?: return null
        ensureSdPathReady(context)
        val treeFile = DocumentFile.fromTreeUri(context, rootUri)
        treeFile?.let {
            val thisDocumentFile = findDocumentFile(it, path)
            Log.d("saflib", "找回来的thisDocumentFile:$thisDocumentFile")
            if (thisDocumentFile != null) {
                uri = thisDocumentFile.uri
            }
        }
        return uri
    }

    private fun findDocumentFile(rootDocument: DocumentFile, fileAbsolutePath: String): DocumentFile? {
        if (!::mSdPath.isInitialized) return null
        // This is the part of the tree URI path after the last ':'. The root match below
        // requires it to be null or empty.
        val pathSegments = rootDocument.uri.path?.split(":")
        val path = pathSegments?.last()
        // 路径就是sdcard根路径
        if (fileAbsolutePath == mSdPath) {
            // 判断sdcard根路径与传入的根文档是否一致
            if (path.isNullOrEmpty() && File(fileAbsolutePath).name == rootDocument.name) {
                return rootDocument
            }
            return null
        }
        // For mSdPath "/storage/CARD" and "/storage/CARD/DCIM/a.jpg", the relative path is
        // "DCIM/a.jpg", which becomes root.findFile("DCIM") and then .findFile("a.jpg"). Segments
        // are resolved from the granted tree's root, so this gives the intended document only when
        // the grant covers the volume root.
        val targetFileRelativePath = fileAbsolutePath.replace("$mSdPath/", "")
        val targetFileSegments = targetFileRelativePath.split("/")
        var thisDocumentFile: DocumentFile? = null
        for (i in targetFileSegments.indices) {
            // Once a segment is missing, thisDocumentFile becomes null and every later step stays
            // null.
            thisDocumentFile = if (i == 0) {
                rootDocument.findFile(File(targetFileSegments[i]).name)
            } else {
                thisDocumentFile?.findFile(File(targetFileSegments[i]).name)
            }
        }
        return thisDocumentFile
    }

    /**
     * Calls StorageManager's getVolumePaths through reflection and takes the second reported path
     * as the card path, returning null when fewer than two paths are reported. Only
     * NoSuchMethodException is caught here; other reflection failures propagate to the caller.
     */
    fun getExternalSdPath(context: Context): String? {
        var result: String? = null
        try {
            val sm = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            val method = StorageManager::class.java.getMethod("getVolumePaths")
            @Suppress("UNCHECKED_CAST")
            val paths = method.invoke(sm) as Array<String>
            Log.d("saflib", "saf,volumePath.size:${paths.size}")
            if (paths.size > 1) {
                result = paths[1]
            }
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        return result
    }

}
