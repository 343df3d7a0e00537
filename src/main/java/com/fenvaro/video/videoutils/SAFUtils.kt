/*
 * Gives the app read and write access to a removable SD card through the Storage Access Framework.
 * It finds the card's mount path, asks the user to grant a document tree, keeps that grant, and
 * then maps plain file paths to document URIs so it can create, rename, copy, move and delete
 * files. First initSd fills mSdPath in the background. requestSafPermission then launches a
 * picker, and the host forwards the result to onSafActivityResult, which takes a persistable
 * permission, caches rootUri and stores the URI in SharedPreferences. Later, every file operation
 * calls getRootUri and findDocumentUri, which walks DocumentFile children one path segment at a
 * time from that root. All state is mutable and lives on this singleton, so every caller shares
 * it. The asynchronous operations start on the main-thread scope, switch to IO, and deliver their
 * final callback on the main thread.
 */
package com.fenvaro.video.videoutils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.util.Log
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileInputStream
import java.io.OutputStream
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * SD 卡存储访问框架（SAF）工具类
 *
 * 封装 SD 卡路径检测、SAF 权限校验与申请、文件创建/重命名/复制/移动/删除等能力。
 */
object SAFUtils {
    const val TAG = "SAFUtils"

    const val STATE_IDLE = 0

    const val STATE_ACTIVE = 1

    var sdState = STATE_IDLE

    /** 当前操作所在的根路径 */
    var currentRoot = ""

    /**
     * Read through defaultRequestCode. onSafActivityResult does not accept this code as a grant
     * result; only REQUEST_CODE_SAF_PERMISSION and REQUEST_CODE_OPEN_TREE are handled there.
     */
    const val REQUEST_CODE_SD_ROOT = 12109

    /** Android 10 以下通过 StorageVolume 申请 SD 卡访问权限时的请求码 */
    const val REQUEST_CODE_SAF_PERMISSION = 12110

    /** Android 10 及以上启动 SAF 目录树选择器时的请求码 */
    const val REQUEST_CODE_OPEN_TREE = 12111

    /** 已授权并持久化保存的 SAF 树根 URI */
    private var rootUri : Uri?=null

    /** 为 true 时，Android 11 及以上的路径不再视为 SD 卡路径 */
    var scopedStorage = false

    /** SD 卡挂载路径，由 [initSd] 异步初始化 */
    lateinit var mSdPath: String

    /**
     * 当前操作上下文中的源文件路径列表
     */
    var sourcePaths = mutableListOf<String>()

    /**
     * 当前操作上下文中的父目录路径列表
     */
    var selectedParentPaths = mutableListOf<String>()

    /** 懒初始化的主线程协程作用域 */
    val scope: CoroutineScope by lazy {
        // SupervisorJob keeps one failed operation from cancelling the other launched operations.
        // Dispatchers.Main is why the results callbacks of moveTo, copyTo, copyFromInternalTo and
        // delete run on the main thread.
        CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    val defaultRequestCode: Int
        get() = REQUEST_CODE_SD_ROOT

    /**
     * 是否已持有该路径对应的 SAF 权限
     */
    fun hasSafPermission(path: String, context: Context): Boolean {
        // findDocumentUri needs a stored tree that still has a persisted write grant, and it needs
        // mSdPath to be initialized. On the very first call mSdPath is only being initialized, so
        // this returns false even when a grant exists.
        return findDocumentUri(context, path) != null
    }

    /**
     * Activity 入口：Android 10 以下走 StorageVolume 申请流程，否则打开目录树选择器
     * */
    private fun requestActivityPermission(activity: Activity, path: String) {
        try {
            // On the first call checkSdPath only starts initSd and returns false. The request is
            // dropped, so the user action must be repeated once mSdPath is ready.
            if (!checkSdPath(activity)) {
                return
            }
            // Before Android 10 the app asks for access to the whole card volume. Passing null to
            // createAccessIntent requests the entire volume rather than one directory.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                //Android 10 以下
                val file = File(mSdPath)
                val voulme =
                    (activity.getSystemService(Context.STORAGE_SERVICE) as StorageManager).getStorageVolume(
                        file
                    )
                // createAccessIntent may return null. In that case nothing is launched and no
                // result callback will ever arrive.
                val intent = voulme?.createAccessIntent(null)
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    // The result comes back with REQUEST_CODE_SAF_PERMISSION, which both
                    // onSafActivityResult variants accept.
                    activity.startActivityForResult(intent, REQUEST_CODE_SAF_PERMISSION)
                }
            } else {
                //Android 10 及以上
                openDocumentTree(activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Fragment 入口：Android 10 以下走 StorageVolume 申请流程，否则打开目录树选择器 */
    private fun requestFragmentPermission(fragment: Fragment, path: String) {
        try {

            // Unlike the Activity entry, the mSdPath check is done only in the pre-Android-10
            // branch, because the tree picker needs no card path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                //Android 10 以下
                val context = fragment.context
                if (context != null && !checkSdPath(context)) {
                    return//等待回调后再执行
                }
                val file = File(mSdPath)
                val voulme =
                    (fragment.activity?.getSystemService(Context.STORAGE_SERVICE) as StorageManager).getStorageVolume(
                        file
                    )
                val intent = voulme?.createAccessIntent(null)
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    fragment.startActivityForResult(intent, REQUEST_CODE_SAF_PERMISSION)
                }
            } else {
                //Android 10 及以上
                openDocumentTreeFragment(fragment)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 打开系统目录树选择器（Activity） */
    private fun openDocumentTree(activity: Activity) {
        // The user may pick the card root or any subfolder. findDocumentFile handles both kinds of
        // tree when resolving paths later.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, REQUEST_CODE_OPEN_TREE)
    }

    /** 打开系统目录树选择器（Fragment） */
    private fun openDocumentTreeFragment(fragment: Fragment) {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        fragment.startActivityForResult(intent, REQUEST_CODE_OPEN_TREE)
    }

    /**
     * 申请 SAF 权限，Android 10 上先展示说明弹窗
     * 结果需在 onActivityResult 中交给 [onSafActivityResult] 处理
     * */
    fun Activity.requestSafPermission(path: String) {
        // isAndroid10 matches API 29 exactly, so the explanatory dialog appears only on that
        // version. Every other version goes straight to the request.
        if (isAndroid10()) {
            AlertDialog.Builder(this).setMessage(R.string.permission_sd_root)
                .setPositiveButton(android.R.string.ok) { dialog, which ->
                    requestActivityPermission(
                        this@requestSafPermission,
                        path
                    )
                }.show()
        } else {
            requestActivityPermission(this, path)
        }
    }

    /** Fragment 申请权限，Android 10 上先展示说明弹窗 */
    fun Fragment.requestSafPermission(path: String) {
        if (isAndroid10()) {
            // A new MainScope is created for each call only to post the dialog on the main thread.
            // requireContext throws if the fragment is no longer attached at that moment.
            MainScope().launch {
                AlertDialog.Builder(this@requestSafPermission.requireContext())
                    .setMessage(R.string.permission_sd_root)
                    .setPositiveButton(android.R.string.ok) { dialog, which ->
                        requestFragmentPermission(this@requestSafPermission, path)
                    }.show()
            }
        } else {
            requestFragmentPermission(this, path)
        }
    }

    /**
     * 已持有权限时执行 [hasPermission]，否则申请权限
     */
    fun Activity.checkSafPermission(
        path: String,
        hasPermission: () -> Unit
    ) {
        // When permission is missing, hasPermission is not called later on its own. The caller
        // must call again after onSafActivityResult has stored the grant.
        if (!hasSafPermission(path, this)) {
            requestSafPermission(path)
        } else {
            hasPermission()
        }
    }

    /**
     * 已持有权限时执行 [hasPermission]，否则申请权限
     */
    fun Fragment.checkSafPermission(
        path: String,
        hasPermission: () -> Unit
    ) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        val context = requireContext()
        if (!hasSafPermission(path, context)) {
            requestSafPermission(path)
        } else {
            hasPermission()
        }
    }

    fun isFolderSupported(): Boolean {
        return false
    }

    /** 是否为 Android 10（API 29） */
    fun isAndroid10(): Boolean {
        // Equality, not a range: API 30 and later return false.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
    }

    fun isAndroid11OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }

    /**
     * 为给定的待建文件夹列表逐个在其父目录下创建文件夹
     */
    private fun createFolders(context: Context, foldersNeedCreate: List<File>) {
        // Each folder is created inside its parent through createDocument, which must first
        // resolve that parent in the granted tree. The list must therefore be ordered top-down so
        // that each parent exists before its child.
        foldersNeedCreate.forEach { folder ->
            folder.parentFile?.path?.let { parentPath ->
                createDocument(context, parentPath, folder.name)
            }
        }
    }

    /**
     * 向上收集不存在的目录，直到遇到已存在的父目录，再按从上到下的顺序创建
     */
    private fun collectFoldersToCreate(context: Context, path: String, folders: MutableList<File>) {
        // Example: for "/sd/x/y/z" where only "/sd/x" exists, z and then y are added while walking
        // up. When x is found to exist, createFolders receives [y, z]. A path that already exists
        // creates nothing.
        val file = File(path)
        if (!file.exists()) {
            folders.add(file)
            val parentFile = file.parentFile
            if (parentFile != null) {
                if (parentFile.exists()) {
                    createFolders(context, folders.reversed())
                } else {
                    collectFoldersToCreate(context, parentFile.path, folders)
                }
            }
        }
    }

    /**
     * 在 SD 卡目标目录下创建单级文件夹（SAF 写入）
     */
    fun createDocument(context: Context,targetFileParentPath: String,newName: String): Boolean{
        // Reads mSdPath before the try block, so initSd must have completed before this is called.
        val safRoot=getRootUri(context,mSdPath)?:return false
        try {
            // For "/storage/card/DCIM" the split gives ["", "storage", "card", "DCIM"], and
            // contain becomes "/storage/card", a prefix of the same path. A path with fewer than
            // three segments, such as "/storage", makes split[2] throw; the catch then returns
            // false.
            val split = targetFileParentPath.split("/")
            val folderCount=split.size
            val separator = File.separator
            val contain = split[0] + separator + split[1] + separator + split[2]
            if(targetFileParentPath.contains(contain)){
                val targetFolderDocumentFileUri =
                    findDocumentUri(context, targetFileParentPath)
                Log.d(TAG, "targetFolderDocumentFileUri:$targetFolderDocumentFileUri")
                if (targetFolderDocumentFileUri != null) {
                    val targetDocumentFile = DocumentFile.fromTreeUri(
                        context,
                        targetFolderDocumentFileUri
                    )
                    // createDirectory returns null on failure, so only a non-null result counts as
                    // success.
                    if (targetDocumentFile?.createDirectory(newName) != null) {
                        return true
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 在已授权的 SAF 树中查找 [path] 对应的文档 URI，找不到时返回 null
     */
    fun findDocumentUri(context: Context, path: String): Uri? {
        val rootUri = getRootUri(context, path)
        if (rootUri != null) {
            // The result is ignored; the call only starts initSd if needed. While mSdPath is
            // uninitialized, findDocumentFile returns null and so does this method.
            checkSdPath(context)
            val ta = DocumentFile.fromTreeUri(context, rootUri)
            if (ta != null) {
                val thisDocumentFile = findDocumentFile(ta, path)
                Log.d(TAG, "找回来的thisDocumentFile:${thisDocumentFile?.uri}")
                if (thisDocumentFile != null) {
                    return thisDocumentFile.uri
                }
            }
        }
        return null
    }

    /**
     * 在已持久化的权限列表中查找 [rootUri] 的写权限
     *
     * @return null无权限，否则有
     */
    fun findWritablePermissionUri(context: Context, rootUri: Uri?): Uri? {
        if (rootUri == null) {
            return null
        }
        // The URI must equal the stored one exactly and the grant must include write access. A
        // read-only grant, or one the user has revoked, gives null.
        context.contentResolver.persistedUriPermissions.forEach { persistedUriPermission ->
            if (persistedUriPermission.uri == rootUri && persistedUriPermission.isWritePermission) {
                return persistedUriPermission.uri
            }
        }
        return null
    }

    /**
     * 通过层层匹配，确定给的目标路径拿回来的DocumentFile是真实代表路径的
     */
    private fun findDocumentFile(rootDocumentFile: DocumentFile, path: String): DocumentFile? {
        if (!::mSdPath.isInitialized) {
            return null
        }
        // Tree document IDs have the form volume:relative path, so the text after the last ':' is
        // the granted folder's path relative to the card. It is empty when the grant is the card
        // root itself.
        val uriPathSegments = rootDocumentFile.uri.path?.split(":")
        val uriLastSegment = uriPathSegments?.last()
        // The card path itself resolves only when the tree is the card root and the root's display
        // name equals the mount folder's name. Otherwise the result is null.
        if (path == mSdPath) {
            if (uriLastSegment.isNullOrEmpty() && rootDocumentFile.name == File(path).name) {
                return rootDocumentFile
            }
            return null
        }
        val targetPath = path.replace("$mSdPath/", "")
        // A tree granted on a subfolder starts at that folder, so its own segments are not walked.
        val splitPath = (if (uriLastSegment.isNullOrEmpty()) targetPath else targetPath.removePrefix("$uriLastSegment/")).split("/")
        var lastDocumentFile: DocumentFile? = null
        // Each step looks up one child by display name under the previous result. One missing
        // segment makes every later lookup null, so the final value is null.
        splitPath.forEachIndexed { index, s ->
            val curDocumentFile = if (index == 0) rootDocumentFile else lastDocumentFile
            lastDocumentFile = curDocumentFile?.findFile(
                File(s).name
            )
        }
        // Handles a path equal to the granted folder, for example mSdPath + "/DCIM" with a tree on
        // "DCIM". There removePrefix does not match, the walk looks for a "DCIM" child inside
        // DCIM, and the root itself is returned instead.
        if (uriLastSegment != null && path.contains(uriLastSegment) && path.replace(
                mSdPath,
                ""
            ) == "/$uriLastSegment"
        ) {
            Log.d(TAG, "path对上了：$uriLastSegment")
            return rootDocumentFile
        }
        return lastDocumentFile
    }

    /**
     * 取已保存且仍持有写权限的 SAF 树根 URI
     */
    private fun getRootUri(context: Context, path: String? = null): Uri? {
        // Builds a fallback preference key. It is the parent folder's name for an existing file,
        // the last path name otherwise, and "uri" for an empty or null path. The key is used only
        // when nothing is stored under the card folder's name.
        val finalPath = if (path.isNullOrEmpty()) {
            "uri"
        } else {
            val file = File(path)
            if (file.isFile) {
                file.parentFile?.name ?: "uri"
            } else {
                file.name
            }
        }
        Log.d(TAG, "getRootUri: $finalPath")
        // Looks first for the key saveUri writes under the card mount folder's name. That key
        // exists only if the granted tree's display name equals that folder name.
        var sp = if (::mSdPath.isInitialized) getSavedUri(context, Uri.encode(File(mSdPath).name)) else null
        if (sp == null) {
            sp = getSavedUri(context, Uri.encode(finalPath))
        }
        // Once rootUri is non-null it is returned as is. The preference lookup and the
        // persisted-permission check run only while rootUri is still null.
        if (rootUri == null && sp != null) {
            val uri = Uri.parse(sp)
            rootUri = findWritablePermissionUri(context, uri)
        }
        return rootUri?:null
    }

    private fun saveUri(context: Context, sp: String) {
        val perferences = context.getSharedPreferences("safLibSp", Context.MODE_PRIVATE)
            ?: return
        val editor = perferences.edit()
        val documentFile = DocumentFile.fromTreeUri(context, Uri.parse(sp))
        // The key is the encoded display name of the tree root. For example, a tree picked at
        // "DCIM" is stored under "DCIM", which getRootUri later finds for a file whose parent
        // folder is named DCIM. Two grants with the same name overwrite each other, and a null
        // name falls back to "uri".
        val key = Uri.encode(documentFile?.name)
        editor?.putString(key ?: "uri", sp)?.apply()
    }

    private fun getSavedUri(context: Context, key: String?): String? {
        val perferences = context.getSharedPreferences("safLibSp", Context.MODE_PRIVATE)
        return perferences?.getString(key ?: "uri", null)
    }

    /**
     * 处理 SAF 授权结果，持久化权限并保存 URI
     */
    @SuppressLint("WrongConstant")
    fun Activity.onSafResultActivity(data: Intent?) {
        // Unlike onSafActivityResult, this does not filter by request code, so the caller must
        // pass only SAF grant results.
        if (data != null) {
            val uri = data.data
            // Persisting the grant lets it survive restarts and makes it appear in
            // persistedUriPermissions, where findWritablePermissionUri checks for it.
            contentResolver?.takePersistableUriPermission(
                uri!!,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            rootUri = uri
            saveUri(this, rootUri.toString())
        } else {
            showToast(R.string.asf_permission_fail)
        }
    }

    /**
     * 在 onActivityResult 中处理 SAF 授权结果（Activity）
     */
    @SuppressLint("WrongConstant")
    fun Activity.onSafActivityResult(requestCode: Int, data: Intent?) {
        // Other request codes are ignored, so the host can forward every result here. A cancelled
        // picker delivers null data and shows the failure toast.
        if (requestCode == REQUEST_CODE_SAF_PERMISSION || requestCode == REQUEST_CODE_OPEN_TREE) {
            if (data != null && data.data != null) {
                val uri = data.data
                contentResolver?.takePersistableUriPermission(
                    uri!!,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                // Replacing the cached root means getRootUri returns this tree from now on,
                // whatever path is passed to it.
                rootUri = uri
                saveUri(this, uri.toString())
            } else {
                showToast(R.string.asf_permission_fail)
            }
        }
    }

    /**
     * 在 onActivityResult 中处理 SAF 授权结果（Fragment）
     */
    fun Fragment.onSafActivityResult(requestCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_SAF_PERMISSION || requestCode == REQUEST_CODE_OPEN_TREE) {
            if (data != null && data.data != null) {
                val uri = data.data
                activity?.contentResolver?.takePersistableUriPermission(
                    uri!!,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                rootUri = uri
                saveUri(requireContext(), uri.toString())
            } else {
                context?.let { it.showToast(R.string.asf_permission_fail) }
            }
        }
    }

    /** 清空当前操作上下文 */
    fun resetState() {
        // rootUri, mSdPath and the saved preferences are kept.
        currentRoot = ""
        selectedParentPaths.clear()
        sourcePaths.clear()
    }

    /** 通过反射调用 StorageManager.getVolumePaths 获取第二存储挂载点（即 SD 卡） */
    fun findSecondaryStoragePath(context: Context): String? {
        var stPath: String? = null
        try {
            val mStorageManager =
                context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            // getVolumePaths is not part of the public StorageManager API, so it is called through
            // reflection. Only NoSuchMethodException is caught here; other reflection failures
            // reach the caller.
            val getVolumePathsMethod: Method =
                StorageManager::class.java.getMethod("getVolumePaths")
            val volumePaths = getVolumePathsMethod.invoke(mStorageManager) as Array<String>
            Log.d(TAG, "saf,volumePath.size:" + volumePaths.size)
            // Index 1 is taken to be the card. With one or no volume, the result is null.
            if (volumePaths.size > 1) {
                stPath = volumePaths[1]
            }
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        }
        return stPath
    }

    /**
     * 异步初始化 [mSdPath]，供后续路径判断与 URI 匹配使用
     */
    fun initSd(context: Context) {
        // Callers that run before this coroutine finishes still see mSdPath uninitialized. With no
        // second volume it becomes "", which still counts as initialized for checkSdPath and
        // findDocumentFile.
        scope.launch {
            withContext(Dispatchers.IO) {
                findSecondaryStoragePath(context).let {
                    mSdPath = if (it.isNullOrEmpty()) "" else it
                }
            }
        }
    }

    /** 判断给定路径是否位于外部 SD 卡（非内置主存储且不可直接写入） */
    fun isSdCardByPath(path: String) = if (scopedStorage) {
        // Example: "/storage/emulated/0/DCIM" gives false, and an unwritable "/storage/card/DCIM"
        // gives true. A nonexistent path fails canWrite, so it also counts as card unless it lies
        // under the primary storage. With scopedStorage on Android 11 and later the result is
        // always false.
        path.isNotEmpty() && !path.startsWith("/storage/emulated/0") && !isAndroid11OrLater() && !File(
            path
        ).canWrite()
    } else {
        path.isNotEmpty() && !path.startsWith("/storage/emulated/0") && !File(path).canWrite()
    }

    /** 判断当前 [currentRoot] 是否指向 SD 卡；推荐改用 [isSdCardByPath] */
    @Deprecated("使用isSdCardByPath代替")
    fun isSdCardRoot() = if (scopedStorage) {
        // Same rule as isSdCardByPath but on currentRoot and without the canWrite check.
        currentRoot.isNotEmpty() && !currentRoot.startsWith("/storage/emulated/0") && !isAndroid11OrLater()
    } else {
        currentRoot.isNotEmpty() && !currentRoot.startsWith("/storage/emulated/0")
    }

    fun renameFile(context: Context, sourceFilePath: String, displayName: String, callback: ResultCallback? = null): Boolean {
        // Only checks that a stored grant exists. The actual lookup of the file goes through
        // findDocumentUri.
        val safRoot = getRootUri(context, sourceFilePath)
        if (safRoot == null) {
            callback?.onResult(false, null)
            return false
        }
        try {
            // 查找源文件
            val safFile = findDocumentUri(context, sourceFilePath)
            // 执行重命名
            val uri = if (safFile != null) {
                // renameDocument returns the document's new URI, which can differ from safFile.
                // That returned URI is what the callback receives.
                DocumentsContract.renameDocument(context.contentResolver, safFile, displayName)
            } else {
                null
            }
            callback?.onResult(uri != null, uri)
            return uri != null
        } catch (e: Exception) {
            e.printStackTrace()
            callback?.onResult(false, null)
        }
        return false
    }
    /**
     * result is the renamed document's URI on success and null otherwise. The callback is invoked
     * once on every path through renameFile.
     */
    interface ResultCallback {
        fun onResult(success: Boolean, result: Uri?)
    }

    /** 基于 SAF 将源文件/目录复制到 SD 卡目标父目录 */
    fun copyFilesTo(context: Context, sourceFilePaths:List<String>, targetFileParentPath: String): Boolean {

        // Reads mSdPath, so initSd must have completed first.
        val safRoot = getRootUri(context,mSdPath)?:return false
        try {
            // 复制文件或文件夹
            sourceFilePaths.forEach {path->
                val separator = File.separator
                val split = targetFileParentPath.split("/")
                // A target with fewer than three segments ends the whole call with true before
                // anything is copied.
                if(split.size<3){
                    return true
                }
                val contain = split[0] + separator + split[1] + separator + split[2]
                if(targetFileParentPath.contains(contain)){
                    //说明是同一个sd卡目录，可以直接复制
                    val targetFolderDocumentFileUri =
                        findDocumentUri(context, targetFileParentPath)
                    if (targetFolderDocumentFileUri != null) {
                        val targetDocumentFile = DocumentFile.fromTreeUri(
                            context,
                            targetFolderDocumentFileUri
                        )
                        if (targetDocumentFile != null) {
                            val file = File(path)
                            // Sources are read with java.io.File, so they must be readable as
                            // plain paths. The copyFileTree result is not checked, and the method
                            // returns true unless an exception escapes.
                            if(file.exists()) {
                                copyFileTree(
                                    context,
                                    file,
                                    targetDocumentFile,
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
     * 通过 [DocumentsContract.moveDocument] 将文件移动到目标目录，仅在 Android 11 以下执行
     */
    fun moveTo(
        context: Context,
        sourceFilePaths:List<String>,
        sourceFileParentPaths:List<String>,
        targetFileParentPath: String,
        results: (Boolean) -> Unit
    ) {
        scope.launch {
            // Below Android 11 only. On Android 11 and later nothing runs and results receives
            // false.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val succeeded = withContext(Dispatchers.IO) {
                    try {
                        val rootUri = getRootUri(context, mSdPath) ?: return@withContext false
                        var movedCount = 0
                        // sourceFileParentPaths must be index-aligned with sourceFilePaths. A
                        // shorter list throws inside the per-item try, and that item counts as not
                        // moved. An empty source list gives true, since 0 equals 0.
                        sourceFilePaths.forEachIndexed { index, sourcePath ->
                            try {
                                val safFile = findDocumentUri(context, sourcePath)
                                val targetSafFile = findDocumentUri(context, targetFileParentPath)
                                val sourceParentSafFile =
                                    findDocumentUri(context, sourceFileParentPaths[index])
                                if (safFile != null && sourceParentSafFile != null && targetSafFile != null) {
                                    // moveDocument needs the source parent's document URI as well
                                    // as the source's. Only a non-null returned URI increments
                                    // movedCount.
                                    DocumentsContract.moveDocument(
                                        context.contentResolver,
                                        safFile,
                                        sourceParentSafFile,
                                        targetSafFile
                                    )?.let { movedCount++ }

                                }
                            } catch (e:Exception){
                                e.printStackTrace()
                                if(e.message?.contains("exists") == true){
                                    scope.launch(Dispatchers.Main){
                                        e.message
                                    }
                                }
                            }
                        }

                        // True only when every source was moved; a source not found, a null
                        // result or an exception (e.g. the name already exists) fails the move.
                        return@withContext movedCount == sourceFilePaths.size
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@withContext false
                }

                results(succeeded)
            } else {
                results(false)
            }
        }
    }

    /**
     * 通过文档 URI 逐个复制到目标目录
     */
    @Deprecated("有文件夹复制问题，请使用copyFromInternalTo代替")
    fun copyTo(
        context: Context,
        sourceFilePaths:List<String>,
        targetFileParentPath: String,
        results: (Boolean) -> Unit
    ) {
        scope.launch {
            // The root is looked up on the main thread before switching to IO. When no grant is
            // stored, results gets false without starting any copy.
            val parentUri = getRootUri(context, mSdPath) ?: run {
                results(false)
                return@launch
            }
            val succeeded = withContext(Dispatchers.IO) {
                try {
                    sourceFilePaths.forEach {  sourcePath->
                        val separator = File.separator
                        val split = targetFileParentPath.split("/")
                        if(split.size<3){
                            // A short target path ends the whole call with true.
                            return@withContext true
                        }
                        val contain = split[0] + separator + split[1] + separator + split[2]
                        if(targetFileParentPath.contains(contain)){
                            //说明是同一个sd卡目录，可以直接复制
                            val targetFolderDocumentFileUri =
                                findDocumentUri(context, targetFileParentPath)
                            if (targetFolderDocumentFileUri != null) {
                                val targetDocumentFile = DocumentFile.fromTreeUri(
                                    context,
                                    targetFolderDocumentFileUri
                                )
                                if (targetDocumentFile != null) {
                                    val file = File(sourcePath)
                                    if(file.exists()) {
                                        // Both the plain path and the document lookup must
                                        // succeed. The source must therefore lie inside the
                                        // granted tree and also be readable through File.
                                        val sourceDocumentFileUri =
                                            findDocumentUri(context, sourcePath)
                                        if (sourceDocumentFileUri != null) {
                                            val sourceDocumentFile = DocumentFile.fromTreeUri(
                                                context,
                                                sourceDocumentFileUri
                                            )
                                            // When the source type is unknown, an empty MIME type
                                            // is passed to createFile.
                                            val mimeType = sourceDocumentFile?.type ?: ""
                                            val createdDocumentFile = targetDocumentFile.createFile(
                                                mimeType,
                                                file.name

                                            )
                                            val createdDocumentFileUri =
                                                createdDocumentFile?.uri
                                            if (createdDocumentFileUri != null) {
                                                // The copyDocument result is not checked, so
                                                // succeeded reflects only whether an exception
                                                // escaped.
                                                copyDocument(
                                                    context,
                                                    sourceDocumentFileUri,
                                                    createdDocumentFileUri
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return@withContext true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@withContext false
            }
            results(succeeded)
        }
    }

    /**
     * 将内部存储的文件/目录复制到 SD 卡目标目录，每个源文件复制完成后通过 [statuss] 回调其序号与结果
     */
    fun copyFromInternalTo(
        context: Context,
        sourceFilePaths: List<String>,
        targetFileParentPath: String,
        statuss: ((Int, Boolean) -> Unit)? = null,
        results: (Boolean) -> Unit
    ) {
        scope.launch {
            val parentUri = getRootUri(context,mSdPath)?: run {
                results(false)
                return@launch
            }
            // statuss is invoked from inside this IO block, so it runs on a background thread,
            // unlike results. UI work in statuss needs its own switch to the main thread.
            val succeeded = withContext(Dispatchers.IO) {
                try {
                    sourceFilePaths.forEachIndexed { statusIndex, sourcePath->
                        var status=false
                        val separator = File.separator
                        val split = targetFileParentPath.split("/")
                        if(split.size<3){
                            // Returns before statuss is called for any source.
                            return@withContext true
                        }
                        val contain = split[0] + separator + split[1] + separator + split[2]
                        if(targetFileParentPath.contains(contain)){
                            //说明是同一个sd卡目录，可以直接复制
                            val targetFolderDocumentFileUri =
                                findDocumentUri(context, targetFileParentPath)
                            if (targetFolderDocumentFileUri != null) {
                                val targetDocumentFile = DocumentFile.fromTreeUri(
                                    context,
                                    targetFolderDocumentFileUri
                                )
                                if (targetDocumentFile != null) {
                                    val file = File(sourcePath)
                                    if(file.exists()) {
                                            val treeCopied = copyFileTree(context, file, targetDocumentFile,File(targetFileParentPath))
                                        status=treeCopied
                                    }
                                }
                            }
                        }
                        // Called once per source with its index. status is false when the target
                        // cannot be resolved, the source is missing, or copyFileTree fails.
                        statuss?.invoke(statusIndex,status)
                    }
                    // The overall result is true unless an exception escapes, even when some
                    // statuses were false.
                    return@withContext true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@withContext false
            }
            results(succeeded)
        }
    }

    /**
     * 用文件树的方式复制文件对象
     */
    private fun copyFileTree(context: Context, file: File, targetDocumentFile: DocumentFile, targetParentFile: File): Boolean {
        val parentUri = getRootUri(context,mSdPath)?:return false
        // Files whose names contain ".trashed" are skipped. Because they are not directories, they
        // end at the final return false and make the enclosing folder's result false.
        if (file.isFile && !file.name.contains(".trashed")) {
            val result=copyFileToDocument(context, file, targetDocumentFile)
            if(result){
                return true
            }
        }
        if (file.isDirectory) {
            val children = file.listFiles()
            // Whether the target folder exists is checked through java.io.File on the card path.
            // Example: copying "/sdcard/Movies/Trip" into "/storage/card/Videos" checks
            // "/storage/card/Videos/Trip", creates "Trip" if it is absent, and otherwise looks it
            // up with findFile.
            val newTargetParentFile = File(targetParentFile, file.name)
            var newTarget: DocumentFile? = null
            if(!newTargetParentFile.exists()) {
                newTarget = targetDocumentFile.createDirectory(file.name)
                if (newTarget == null) {
                    return false
                }
            } else {
                newTarget = targetDocumentFile.findFile(file.name)
            }
            // listFiles returns null when the folder cannot be read. The target folder may already
            // have been created by then.
            if (children == null) {
                return false
            }
            // All children are still attempted after a failure, but any failed child makes the
            // result false. An empty folder returns true once its target exists.
            var copied = newTarget != null
            for (child in children) {
                if (newTarget != null) {
                    if (!copyFileTree(context, child, newTarget,newTargetParentFile)) copied = false
                }
            }
            return copied
        }
        return false
    }

    /**
     * 直接复制文件到给定文件夹中的文件流的方式
     */
    private fun copyFileToDocument(context: Context, file: File, targetDocument: DocumentFile): Boolean {
        val document = targetDocument.createFile(getMimeType(file), file.name) ?: return false
        var outputStream: OutputStream? = null
        var inputStream: FileInputStream? = null
        return try {
            inputStream = FileInputStream(file)
            outputStream = context.contentResolver.openOutputStream(document.uri)
            val buffer = ByteArray(1024 * 4)
            var bytes: Int
            // read returns -1 at end of file, which ends the loop. Each pass copies up to 4 KiB.
            while (inputStream.read(buffer).also { bytes = it } > 0) {
                outputStream?.write(buffer, 0, bytes)
            }
            outputStream?.flush()

            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            // Runs on success and failure alike, so both streams are closed even after a partial
            // write.
            outputStream?.flush()
            inputStream?.close()
            outputStream?.close()
        }
    }

    fun splitPathParts(mimeType:String,path:String) {
        val currentFileName=File(path).name
        val parentPath=File(path).parentFile?.path
    }

    /**
     * 异步删除 SD 卡上的文件
     */
    fun delete(
        context: Context,
        sourceFilePaths: List<String>,
        result: (Boolean) -> Unit
    ) {
        scope.launch {
            // Runs the resolution and deletion off the main thread. result then receives the
            // outcome on the main thread.
            val succeeded = withContext(Dispatchers.IO) {
                try {
                    val rootUri = getRootUri(context, mSdPath)?:return@withContext false
                    try {
                        // Paths that do not resolve are skipped and still count as success. The
                        // first exception stops the remaining deletions and reports false.
                        sourceFilePaths.forEach {
                            val safFile = findDocumentUri(context, it)
                            if (safFile != null) {
                                DocumentsContract.deleteDocument(context.contentResolver, safFile)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@withContext false
                    }
                    return@withContext true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@withContext false
            }
            result(succeeded)
        }
    }


    /**
     * 同步删除 SD 卡上的文件，返回最后一次删除的结果
     */
    fun deleteDocuments(context: Context, sourceFilePaths: List<String>): Boolean {
        // Paths that do not resolve leave status unchanged. For example, [a, missing] returns a's
        // deletion result, and all-missing returns false. An exception on one path does not stop
        // the others.
        var status = false
        try {
            val rootUri = getRootUri(context, mSdPath)?:return false
            sourceFilePaths.forEach {
                try {
                    val safFile = findDocumentUri(context, it)
                    if (safFile != null) {
                      status = DocumentsContract.deleteDocument(context.contentResolver, safFile)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return status
    }

    /**
     * Despite its name, targetDocumentUriParentUri is opened as the output stream, so it must be a
     * file document. copyTo passes the newly created file's URI.
     */
    private fun copyDocument(context: Context, sourceDocumentUri: Uri, targetDocumentUriParentUri: Uri): Boolean {
        val rootUri = getRootUri(context, mSdPath)?:return false
        var fis: FileInputStream? = null
        var out: OutputStream? = null
        return try {
            // The descriptor is opened read-only. use closes it when the block ends, whatever the
            // outcome.
            context.contentResolver.openFileDescriptor(sourceDocumentUri, "r").use { fileDescriptor ->
                if (fileDescriptor != null) {
                    // 获取源文件的输入流与目标文件的输出流
                    val input = FileInputStream(fileDescriptor.fileDescriptor)
                    // The streams are also stored in the outer variables so that the finally block
                    // can close them if the copy throws.
                    fis = input
                    val output = context.contentResolver.openOutputStream(targetDocumentUriParentUri)
                    out = output
                    val buffer = ByteArray(1024 * 4)
                    while (true) {
                        val bytes = input.read(buffer)
                        if (bytes <= 0) {
                            break
                        }
                        output?.write(buffer, 0, bytes)
                    }
                    output?.flush()
                    true
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            out?.flush()
            fis?.close()
            out?.close()
        }
    }

    fun Context.showDeleteDialog(positiveClick: () -> Unit){
        // Only the positive button runs positiveClick. Dismissing the dialog does nothing.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.sd_card_delete))
            .setMessage(getString(R.string.sd_card_delete_tip))
            .setPositiveButton(android.R.string.ok) { dialog, which -> positiveClick() }
            .create()
            .show()
    }

    /**
     * 检查SD卡路径是否已初始化，未初始化时触发异步初始化
     */
    private fun checkSdPath(context: Context):Boolean{
        // The first call starts initSd and returns false. Callers that stop on false rely on being
        // invoked again after the background lookup has set mSdPath.
        if (!::mSdPath.isInitialized) {
            Log.d(TAG, "初始化checkSdPath")
            initSd(context)
            return false
        }
        return true
    }
}
