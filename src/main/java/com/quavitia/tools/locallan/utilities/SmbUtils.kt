/*
 * Connects to SMB servers through jcifs and moves files between SMB shares, app folders and
 * MediaStore Downloads, using static helpers on a companion object. Callers connect first and keep
 * the returned CIFSContext. Some helpers instead read FileUtils.smbContext,
 * FileUtils.selectedItems and AppHolder.app, so those must be set beforehand. The upload and
 * download loops reset one shared volatile cancel flag on entry and check it between items and
 * buffer reads. They report through callbacks: 0 for done, 1 for error and 2 for cancelled. Name
 * clashes at the destination are avoided with resolveUniqueSmbFile and resolveUniqueLocalFile.
 */
package com.quavitia.tools.locallan.utilities

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.blankj.utilcode.util.PathUtils
import com.quavitia.tools.locallan.data.PathItem
import com.quavitia.tools.locallan.data.ServerDetail
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.MalformedURLException
import java.net.UnknownHostException
import java.util.Properties
import jcifs.CIFSContext
import jcifs.SmbResource
import jcifs.config.PropertyConfiguration
import jcifs.context.BaseContext
import jcifs.context.SingletonContext
import jcifs.smb.NtlmPasswordAuthenticator
import jcifs.smb.SmbAuthException
import jcifs.smb.SmbException
import jcifs.smb.SmbFile
import jcifs.smb.SmbFileInputStream
import jcifs.smb.SmbFileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SmbUtils {
    companion object {
        /**
         * 连接smb
         * 回调结果：0 成功，1 无法连接服务器，2 其他错误，3 用户名或密码为空时认证失败
         */
        suspend fun smbConnect(
            username: String,
            password: String,
            host: String,
            callback: (Int, SmbFile?, CIFSContext) -> Unit
        ) = withContext<Unit>(Dispatchers.IO) {
            var result = 0
            var smbFile: SmbFile? = null
            var name = username
            // A blank user name logs in as GUEST with whatever password was given; the original
            // username still decides result 3 below.
            if (username.isEmpty()) {
                name = "GUEST"
            }
            // 初始化配置参数
            val properties = Properties()
            properties.setProperty("jcifs.smb.client.connTimeout", "3000") // 设置连接超时时间，单位为毫秒
            // 创建CIFS配置对象，并加载属性
            val baseContext = BaseContext(PropertyConfiguration(properties))
            val basCreds = baseContext.withAnonymousCredentials().credentials
            val auth = basCreds as NtlmPasswordAuthenticator
            // 使用SMB账号和密码创建CIFS上下文对象
            val baseCtx = baseContext.withCredentials(NtlmPasswordAuthenticator(name, password))
            try {
                Log.d("lan_debug", "smbConnect: $host, $name")
                val rootPath = "smb://$host/"
                try {
                    Log.d("lan_debug", "rootPath is : $rootPath")
                    smbFile = SmbFile(rootPath, baseCtx)
                    // Listing the share root forces connection and login. An SmbException here is
                    // rethrown so that the outer catch turns it into 1, 2 or 3.
                    result = try {
                        val files = smbFile.listFiles()!!
                        for (file in files) {
                        }
                        0
                    } catch (e: SmbException) {
                        Log.d("lan_debug", "SmbException:" + e.message)
                        e.printStackTrace()
                        throw e
                    }
                } catch (e: MalformedURLException) {
                    Log.d("lan_debug", "MalformedURLException:" + e.message)
                    e.printStackTrace()
                    // A rootPath that does not form a valid URL, for example one built from a
                    // malformed host, maps to 2.
                    result = 2
                } catch (e: Exception) {
                    Log.d("lan_debug", "157Exception:" + e.message)
                    e.printStackTrace()
                    // Anything else goes on to the outer handlers, so an UnknownHostException
                    // becomes 1 and other failures become 2.
                    throw e
                }
            } catch (e: UnknownHostException) {
                Log.d("lan_debug", "找不到服务器:" + e.message)
                e.printStackTrace()
                result = 1
            } catch (e: SmbException) {
                Log.d("lan_debug", "166SmbException:" + e.message)
                e.printStackTrace()
                // With a blank user name or password the failure counts as 3, otherwise 2. A
                // message containing "Failed to connect" then overrides either with 1, so a blank
                // login whose error says that reports 1.
                if (username.isEmpty() || password.isEmpty()) {
                    result = 3
                } else {
                    result = 2
                }
                if (e.message?.contains("Failed to connect") == true) {
                    result = 1
                }
            } catch (e: Exception) {
                Log.d("lan_debug", "Exception:" + e.message)
                e.printStackTrace()
                result = 2
            } finally {
                // Because it sits in finally, the callback runs on the IO dispatcher for every
                // outcome and always gets baseCtx. smbFile stays null when the SmbFile could not
                // be built.
                callback.invoke(result, smbFile, baseCtx)
            }
        }

        /**
         * Returned only by getBufferSize(); the transfers in this class allocate their own
         * 3,000,000-byte buffers.
         */
        private val BUFFER_SIZE = 8192

        /**
         * Columns read by getFileFromUri (DATA, the file path) and by getFileMimeType (MIME_TYPE).
         */
        private val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATA
        )

        @Volatile
        private var cancelled = false

        fun getBufferSize(): Int {
            return BUFFER_SIZE
        }

        fun getProjection(): Array<String> {
            return projection
        }

        fun isCancelled(): Boolean {
            return cancelled
        }

        fun setCancelled(value: Boolean) {
            cancelled = value
        }

        /**
         * Finds the share-level SmbFile for item. It starts at the last file in list and walks up
         * the parents until the first segment of a name equals item.pathName. It returns null when
         * smbContext is null, when no level up to the server root matches, or when anything
         * throws, including list.last() on an empty list.
         */
        fun findRootSmbFile(
            item: PathItem,
            list: List<SmbFile>,
            smbContext: CIFSContext?
        ): SmbFile? {
            smbContext?.run {
                try {
                    var rootFile: SmbFile?
                    rootFile = list.last()
                    if (rootFile?.name?.split("/")?.first() == item.pathName) {
                        return rootFile
                    }
                    // Walk up the parents until the share root is reached
                    while (rootFile?.parent != "smb://") {

                        Log.d("SmbLog", "rootSmbFile.parent is " + rootFile?.parent)
                        val parent = SmbFile(rootFile?.parent, this)
                        rootFile = parent
                        if (rootFile?.name?.split("/")?.first() == item.pathName) {
                            return rootFile
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return null

        }

        /**
         * Sum of contentLengthLong over the list; downloadSmbFilesToLocal uses it as the
         * denominator of its byte-based percentage.
         */
        fun getTotalSmbSize(mSmbList: List<SmbFile>): Long {
            var total = 0L
            mSmbList.forEach {
                total += it.contentLengthLong

            }
            return total
        }

        /**
         * Returns the path of SMB under the external app cache and creates it if missing. It
         * returns null when mkdirs fails, which callers treat as nothing to do.
         */
        fun getSmbCacheDir(): String? {
            val file = File(PathUtils.getExternalAppCachePath(), "SMB")
            if (!file.exists()) {
                val result = file.mkdirs()
                if (result) {
                    return file.path

                } else {
                    return null
                }
            } else {
                return file.path
            }
        }

        /**
         * Renames sourceFile within its own folder. It reports 0 on success and 1 when either
         * building the parent or the rename itself throws.
         */
        fun renameSmbFile(
            sourceFile: SmbFile,
            newName: String,
            ct: CIFSContext,
            renameCallback: (Int) -> Unit
        ) {
            try {

                val rootSmbFile = SmbFile(sourceFile.parent, ct)

                Log.d("SmbLog", "rootFile is $rootSmbFile")
                // newName is passed as both name and path, so a clash picks the next free suffix:
                // if report.pdf is taken, the result is report(1).pdf.
                val newSmbFile = resolveUniqueSmbFile(rootSmbFile, newName, newName, 0)
                Log.d("SmbLog", "newFile is ${newSmbFile.path}")
                try {
                    // The false argument is the jcifs replace flag, so an existing target is not
                    // overwritten; the name was already made unique above.
                    sourceFile.renameTo(newSmbFile, false)
                    newSmbFile.exists()
                    renameCallback(0)
                } catch (e: Exception) {
                    Log.d("SmbLog", "重命名出错:${e.message}")
                    e.printStackTrace()
                    renameCallback(1)
                }

            } catch (e: Exception) {
                Log.d("SmbLog", "重命名出错")
                e.printStackTrace()
                renameCallback(1)
            }
        }

        fun smbConnect(
            ip: String,
            username: String,
            password: String,
            connectCompleteCallback: (Int, SmbFile?, CIFSContext?) -> Unit
        ) {

            // The launched Job is not kept, so this returns at once and the outcome reaches the
            // caller only through connectCompleteCallback.
            CoroutineScope(Dispatchers.Default).launch {
                try {
                    // The credentials are attached to a context derived from the shared
                    // SingletonContext, which is itself left as it was.
                    // A blank user name (Anonymous ticked) logs in anonymously.
                    val smbContext = if (username.isEmpty()) SingletonContext.getInstance().withAnonymousCredentials()
                    else withCredentials(SingletonContext.getInstance(), username, password)
                    val rootFile = SmbFile("smb://$ip/", smbContext)
                    // list() forces the connection and login, so bad credentials fail here instead
                    // of on first use. The callback runs on a Default dispatcher thread: 0 with
                    // file and context; with nulls, 2 (3 with a blank credential) for a refused
                    // login, else 1.
                    rootFile.list()
                    connectCompleteCallback(0, rootFile, smbContext)
                } catch (e: SmbAuthException) {
                    connectCompleteCallback(if (username.isEmpty() || password.isEmpty()) 3 else 2, null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                    connectCompleteCallback(1, null, null)
                }
            }

        }

        /**
         * Uploads each local file or folder into desFile in list order, with progress per finished
         * item and a finish code of 0, 1 or 2. uploadFileToServer logs failures inside a single
         * item and does not pass them on, so only an exception outside it yields 1.
         */
        fun uploadFilesToServer(
            fileList: List<File>,
            desFile: SmbFile,
            progressCallback: (Int) -> Unit,
            finishCallBack: (Int) -> Unit
        ) {
            try {
                setCancelled(false)
                fileList.forEachIndexed { index, file ->
                    if (isCancelled()) {
                        // After a cancel, this skips each remaining item rather than leaving the
                        // loop, and the code after the loop then reports 2.
                        return@forEachIndexed
                    }
                    uploadFileToServer(file, desFile)
                    // Integer percent computed from the index: with four files the calls pass 0,
                    // 25, 50 and 75, each after that item's upload.
                    progressCallback(index * 100 / fileList.size)
                }
                if (isCancelled()) {
                    finishCallBack(2)
                    return
                }
                finishCallBack(0)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("SmbLog", "本地文件到服务器发生错误:${e.message}")
                finishCallBack(1)
            }
        }

        /**
         * Copies one local file or folder tree into desFile, each entry under a free name.
         */
        private fun uploadFileToServer(file: File, desFile: SmbFile) {
            if (file.isFile && file.exists()) {
                var out: SmbFileOutputStream? = null
                var `in`: BufferedInputStream? = null
                try {
                    val dFile = resolveUniqueSmbFile(desFile, file.name, file.name, 0)
                    Log.d("SmbLog", "dFile:${dFile.path}")
                    `in` =
                        BufferedInputStream(file.inputStream())
                    // One 3,000,000-byte buffer is allocated per file, and the stream is flushed
                    // after every chunk.
                    val maxSize = 3000000
                    val buf = ByteArray(maxSize)
                    var count: Int
                    out =
                        SmbFileOutputStream(dFile, false)
                    // A cancel stops the copy between chunks and leaves a partial file on the
                    // server; setReadWrite still runs on it.
                    while ((`in`.read(buf).also { count = it }) > 0 && !isCancelled()) {
                        out.write(buf, 0, count)
                        out.flush()
                    }
                    dFile.setReadWrite()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("SmbLog", "uploadToServer发生错误:${e.message}")
                } finally {
                    out?.close()
                    `in`?.close()
                }
            } else if (file.isDirectory) {
                try {
                    // The trailing slash marks a directory for jcifs, and the clash suffix keeps
                    // it: if photos/ is taken, the result is photos(1)/.
                    val dFile = resolveUniqueSmbFile(desFile, "${file.name}/", "${file.name}/", 0)
                    if (!dFile.exists()) {
                        dFile.mkdirs()
                    }
                    dFile.setReadWrite()
                    // Children go into the new folder recursively. A failure in one child is
                    // caught in that call and does not stop its siblings.
                    file.listFiles()?.forEach { f ->
                        uploadFileToServer(f, dFile)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("SmbLog", "uploadToServer 创建文件夹发生错误:${e.message}")
                }

            }
        }

        /**
         * Returns a context derived from context that carries NTLM credentials for username and
         * password; smbConnect uses it for non-blank user names.
         */
        fun withCredentials(
            context: CIFSContext,
            username: String,
            password: String
        ): CIFSContext {
            return context.withCredentials(
                NtlmPasswordAuthenticator(
                    username,
                    password
                )
            )
        }

        /**
         * Returns a child of [srcFile] that does not exist yet, appending "(n)" to the name when needed.
         */
        @SuppressLint("RestrictedApi")
        fun resolveUniqueSmbFile(srcFile: SmbResource, name: String, path: String, i: Int): SmbFile {
            val outFile =
                SmbFile(srcFile, path)
            if (outFile.exists()) {
                // name stays the original through the recursion, so suffixes replace each other
                // rather than stack: a.txt, then a(1).txt, then a(2).txt. count++ hands over the
                // pre-increment value, i + 1.
                var count = i + 1
                val targetName: String
                // Without a dot, the first segment before "/" gets the suffix, and the trailing
                // slash is added back for jcifs.
                targetName =
                    if (name.contains(".")) "${name.substringBeforeLast(".")}($count).${name.substringAfterLast(".")}" else "${name.split(
                        "/"
                    ).first()}($count)/"
                return resolveUniqueSmbFile(
                    srcFile,
                    name,
                    targetName,
                    count++
                )
            }
            return outFile
        }

        /**
         * Returns a child of [srcFile] that does not exist yet, appending "(n)" to the name when needed.
         */
        @SuppressLint("RestrictedApi")
        fun resolveUniqueLocalFile(
            srcFile: File,
            name: String,
            path: String,
            i: Int
        ): File {
            val outFile = File(srcFile, path)
            if (outFile.exists()) {
                var count = i + 1
                val targetName: String
                // Same scheme as resolveUniqueSmbFile, but a folder gets no trailing slash: if
                // Music is taken, the result is Music(1).
                targetName =
                    if (name.contains(".")) "${name.substringBeforeLast(".")}($count).${name.substringAfterLast(
                        "."
                    )}" else "${name.split(
                        "/"
                    ).first()}($count)"
                return resolveUniqueLocalFile(
                    srcFile,
                    name,
                    targetName,
                    count++
                )
            }
            return outFile
        }

        /**
         * Children are removed before their folder because File.delete() fails on a non-empty
         * directory.
         */
        private fun deleteRecursively(file: File) {
            if (file.isFile) {
                file.delete()
            } else if (file.isDirectory) {
                file.listFiles()?.forEach { f ->
                    deleteRecursively(f)
                }
                file.delete()
            }
        }

        /**
         * Empties the LAN download folder before new downloads. On the isAndroid10OrLater() branch
         * it deletes MediaStore Downloads rows whose relative_path equals the one the downloads
         * write. Otherwise it deletes the entries of getLocalLanDir, where File.delete() leaves
         * non-empty subfolders in place. Errors are logged and swallowed.
         */
        fun clearDownloadDir(ctx: Context) {
            try {
                if (isAndroid10OrLater()) {
                    // Example: with a title of Demo the selection argument is
                    // Download/Demo/local-lan/, the same value the download methods put into
                    // RELATIVE_PATH.
                    val index = ctx.contentResolver?.delete(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        "relative_path = ?",
                        arrayOf(Environment.DIRECTORY_DOWNLOADS + getLocalLanRelativePath())
                    )
                    Log.d("SmbLog", "删除index is $index")
                } else {
                    val localLanRootFile =
                        getLocalLanDir(ctx)
                    localLanRootFile.listFiles()?.forEach { f ->
                        f.delete()
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Empties the SMB cache folder but keeps the folder itself; does nothing when
         * getSmbCacheDir() returns null.
         */
        private fun clearTempSmbFiles() {
            getSmbCacheDir()?.run {
                val tempFolder = File(this)
                if (tempFolder.exists()) {
                    tempFolder.listFiles()?.forEach { f ->
                        deleteRecursively(f)
                    }
                }
            }

        }

        /**
         * Copies or moves SMB entries into desFile and calls copyCallback with 0 or 1. When source
         * and destination share a server, each entry is copied under a free name and, unless
         * actionType is "copy", deleted afterwards. Otherwise a wait dialog is shown and the
         * entries are downloaded into the SMB cache, with FileTransferCallback receiving the
         * destination, action, sources and dialog. Only the dialog steps switch to Main;
         * everything else runs on the caller's dispatcher.
         */
        suspend fun copyOrMoveFiles(
            ctx: Context,
            sourceList: List<SmbFile>,
            desFile: SmbFile,
            actionType: String?,
            copyCallback: (Int) -> Unit
        ) {
            try {
                // Only the first source's server is compared. An empty sourceList throws here and
                // is reported as 1.
                val isSameServer =  sourceList.first().server == desFile.server
                Log.d("SmbLog", "isSameServer:$isSameServer")
                if (isSameServer) {
                    sourceList.forEach { file ->
                        val dFile =
                            resolveUniqueSmbFile(desFile, file.name, file.name, 0)
                        Log.d("SmbLog", "dFile.name is ${dFile.name}")
                        // Any actionType other than "copy", null included, moves: it copies and
                        // then deletes the source.
                        if ("copy" != actionType) {
                            file.copyTo(dFile)
                            file.delete()
                        } else {
                            file.copyTo(dFile)
                        }
                    }
                    copyCallback(0)
                    return

                }

                // Different servers: download to the local temp folder first, then upload
                val downloadWaitDialog = withContext(Dispatchers.Main) {
                    // The three Main-thread steps run in order: the progress view is created, then
                    // wrapped by AlertDialogCreator, then shown, all before any download starts.
                    DownloadWaitDialog().create()
                }
                val alertDialog =
                    withContext(Dispatchers.Main) { AlertDialogCreator(downloadWaitDialog, ctx).create() }
                withContext(Dispatchers.Main) {
                    ShowDialogAction(alertDialog).invoke(this)
                }
                val smbCacheDir = getSmbCacheDir()
                Log.d("SmbLog", "创建完成")
                smbCacheDir?.run {
                    clearTempSmbFiles()
                    downloadSmbFilesTo(
                        this,
                        sourceList,
                        ProgressFirstHalfCallback(downloadWaitDialog, ctx),
                        FileTransferCallback(desFile,downloadWaitDialog, ctx, actionType ?: "", sourceList, alertDialog)
                    )
                }
                // Sent once downloadSmbFilesTo returns, including when the cache folder was
                // missing; how the download ended goes only to FileTransferCallback.
                copyCallback(0)

            } catch (e: Exception) {
                Log.d("SmbLog", "复制出错SmbUtils:${e.message}")
                e.printStackTrace()
                copyCallback(1)
            }


        }

        /**
         * Uploads local files to desFile behind a wait dialog. An empty list reports 0 at once,
         * with no dialog. Otherwise the outcome goes to CopyStarter, which holds copyCallback,
         * rather than to copyCallback directly, and the upload itself runs on the caller's
         * dispatcher.
         */
        suspend fun copyOrMoveFilesToServer(
            ctx: Context,
            fileList: List<File>,
            desFile: SmbFile,
            actionType: String?,
            copyCallback: (Int) -> Unit
        ) {
            if (fileList.isEmpty()) {
                copyCallback(0)
                return
            }
            val downloadWaitDialog = withContext(Dispatchers.Main) {
                DownloadWaitDialog().create()
            }
            val alertDialog =
                withContext(Dispatchers.Main) { AlertDialogCreator(downloadWaitDialog, ctx).create() }
            withContext(Dispatchers.Main) {
                ShowDialogAction(alertDialog).invoke(this)
            }
            uploadFilesToServer(
                fileList,
                desFile,
                ProgressSecondHalfCallback(downloadWaitDialog, ctx),
                CopyStarter(actionType ?: "", fileList, ctx, copyCallback, alertDialog)
            )

        }

        /**
         * Builds SmbFiles from each entry's url with FileUtils.smbContext, which must be set
         * first, and deletes them in order.
         */
        fun deleteSmbListEntries(smbList: MutableList<ServerDetail>) {
            val smbFileList = mutableListOf<SmbFile>()
            val smbContext = FileUtils.smbContext
            Log.d("SmbLog", "凭证是:${smbContext}")
            Log.d("SmbLog", "smbList:${smbList.size}")
            smbList.forEach {
                val smbFile = SmbFile(it.url, smbContext)
                smbFileList.add(smbFile)

            }
            deleteSmbFiles(smbFileList)


        }

        /**
         * Exceptions are not caught here: the first failing delete propagates to the caller, and
         * the remaining entries stay.
         */
        fun deleteSmbFiles(smbFileList: List<SmbFile>) {


            smbFileList.forEach { f ->
                Log.d("SmbLog", "smb删除:${f.path}")
                f.delete()
            }
        }

        /**
         * Downloads one SMB file, or a folder tree recursively, into the local folder path under
         * free names. Only top-level items (isRoot) are added to fileList. finishCallBack is
         * called only with 2 on cancel, and errors while copying a file are logged and swallowed.
         */
        fun downloadSmbFileToPath(
            path: String,
            smbFile: SmbFile,
            isRoot: Boolean = false,
            fileList: MutableList<File>,
            finishCallBack: (Int, List<File>?, List<SmbFile>?) -> Unit
        ) {
            // Creates the parent of path, not path itself; files are then written into path.
            val parent = File(path).parentFile
            if (parent?.exists() == false) {
                parent.mkdirs()
            }
            if (smbFile.isFile && smbFile.exists()) {
                var out: FileOutputStream? = null
                var `in`: SmbFileInputStream? = null
                try {
                    val filename = smbFile.name

                    `in` = SmbFileInputStream(smbFile)
                    val maxSize = 3000000
                    val buf = ByteArray(maxSize)
                    var count: Int


                    val dFile = resolveUniqueLocalFile(File(path), filename, filename, 0)
                    out = dFile.outputStream()
                    // Reads stop between chunks on cancel, leaving a partial local file.
                    while ((`in`.read(buf).also { count = it }) > 0 && !isCancelled()) {
                        out.write(buf, 0, count)
                    }
                    // Reported per file; the top-level caller downloadSmbFilesTo passes a no-op
                    // and checks the flag itself.
                    if (isCancelled()) {
                        finishCallBack(2, null, null)
                    }

                    // Nested entries are not listed, so fileList ends with one File per item the
                    // caller asked for.
                    if (isRoot) {
                        fileList.add(dFile)

                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.d("SmbLog", "downSmbFileToPath发生错误:${e.message}")
                } finally {
                    out?.close()
                    `in`?.close()
                }
            } else if (smbFile.isDirectory) {
                // The folder gets a free local name, for example Music(1) when Music exists, and
                // its children are downloaded into it with isRoot false.
                val localFile = resolveUniqueLocalFile(
                    File(path),
                    smbFile.name,
                    smbFile.name,
                    0
                )
                if (!localFile.exists()) {
                    localFile.mkdirs()
                }
                if (isRoot) {
                    fileList.add(localFile)
                }
                smbFile.listFiles()?.forEach { child ->
                    downloadSmbFileToPath(
                        localFile.path,
                        child,
                        false,
                        fileList,
                        finishCallBack
                    )
                }
            }
        }

        /**
         * Downloads a flat list of SMB files into the LAN download folder, after emptying it, with
         * byte-based progress. It finishes with 0 and the local files, with 1, or with 2.
         */
        fun downloadSmbFilesToLocal(
            ctx: Context,
            smbFileList: List<SmbFile>,
            progressCallback: (Int) -> Unit,
            finishCallBack: (Int, List<File>?) -> Unit
        ) {
            try {
                clearDownloadDir(ctx)
                setCancelled(false)
                // The total covers all files, so the percentage runs across the whole batch: with
                // files of 1 MB and 3 MB, it reaches 25 when the first is done.
                val total = getTotalSmbSize(smbFileList).toFloat()
                var progress = 0L
                var lastPeek = 0
                Log.d("SmbLog", "总大小是:$total")
                var `is`: SmbFileInputStream? = null
                var fops: FileOutputStream? = null
                val localFileList = mutableListOf<File>()
                try {
                // return@loop leaves this run block, ending the whole forEach at the first
                // cancelled check.
                run loop@{
                    smbFileList.forEach { smbFile ->
                        if (isCancelled()) {
                            return@loop
                        }
                        val fileName = smbFile.name
                        // Closes the previous file's streams before opening the next; the finally
                        // below closes the last pair.
                        fops?.close()
                        `is`?.close()
                        `is` = SmbFileInputStream(smbFile)
                        val maxSize = 3000000
                        val buf = ByteArray(maxSize)
                        var currentReadSize: Int
                        // On this branch the file is created through MediaStore under Downloads
                        // plus getLocalLanRelativePath(), and its File is looked up afterwards
                        // from the DATA column.
                        if (isAndroid10OrLater()) {
                            val contentValues = ContentValues()
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                            contentValues.put(
                                MediaStore.MediaColumns.RELATIVE_PATH,
                                Environment.DIRECTORY_DOWNLOADS + getLocalLanRelativePath()
                            )
                            val uri = ctx.contentResolver.insert(
                                MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                                contentValues
                            )
                            // If insert returns null, the file is skipped without any error and
                            // the batch goes on.
                            if (uri != null) {
                                val security = ctx.contentResolver.openOutputStream(uri)
                                security?.use { stream ->
                                    while ((`is`!!.read(buf).also { currentReadSize = it }) > 0 && !isCancelled()) {
                                        stream.write(buf, 0, currentReadSize)
                                        progress += currentReadSize
                                        val peek = (progress / total * 100).toInt()
                                        // lastPeek suppresses repeats, so the callback fires only
                                        // when the integer percent changes.
                                        if (peek != lastPeek) {
                                            Log.d("SmbLog", "进度是$peek")
                                            progressCallback(peek)
                                            lastPeek = peek
                                        }

                                    }

                                    val file = getFileFromUri(ctx,uri)
                                    if (file != null) {
                                        localFileList.add(file)
                                    }
                                }
                            }
                        } else {
                            val localLanRootFile =
                                getLocalLanDir(ctx)
                            // Written under the plain name, replacing any file of that name left
                            // in the folder.
                            val file = File(localLanRootFile, fileName)
                            fops = file.outputStream()
                            while ((`is`!!.read(buf).also { currentReadSize = it }) > 0 && !isCancelled()) {
                                fops?.write(buf, 0, currentReadSize)
                                progress += currentReadSize
                                val peek = (progress / total * 100).toInt()
                                if (peek != lastPeek) {
                                    Log.d("SmbLog", "进度是$peek")
                                    progressCallback(peek)
                                    lastPeek = peek
                                }
                            }
                            localFileList.add(file)
                        }
                    }

                }
                } finally {
                    fops?.close()
                    `is`?.close()
                }

                // A cancel reports 2 and no list; files written so far are left in place.
                if (isCancelled()) {
                    finishCallBack(2, null)
                    return
                }

                finishCallBack(0, localFileList)


            } catch (e: Exception) {
                Log.d("SmbLog", "多项下载失败:${e.message}")
                e.printStackTrace()
                finishCallBack(1, null)
            }
        }

        /**
         * Downloads the entries in FileUtils.selectedItems into path, using FileUtils.smbContext.
         * AppHolder.initApp must have run, since AppHolder.app is read. The folder cleared first
         * is the LAN download folder, not path.
         */
        fun downloadAllSmbFiles(
            path: String,
            progressCallback: (Int) -> Unit,
            finishCallBack: (Int, List<File>?, List<SmbFile>?) -> Unit
        ) {
            clearDownloadDir(AppHolder.app)
            val mSmbList = mutableListOf<SmbFile>()
            val smbContext = FileUtils.smbContext
            Log.d("SmbLog", "凭证是:${smbContext}")
            FileUtils.selectedItems.forEach {
                val smbFile = SmbFile(it.url, smbContext)
                mSmbList.add(smbFile)
            }
            downloadSmbFilesTo(path, mSmbList, progressCallback, finishCallBack)
        }

        /**
         * Downloads each SMB entry into path via downloadSmbFileToPath and reports item-based
         * progress. It then finishes with 0, the local top-level items and the given SMB list. It
         * finishes with 1 on an exception outside a single item, or with 2 on cancel.
         */
        fun downloadSmbFilesTo(
            path: String,
            smbFileList: List<SmbFile>,
            progressCallback: (Int) -> Unit,
            finishCallBack: (Int, List<File>?, List<SmbFile>?) -> Unit
        ) {
            try {
                var index = 0
                setCancelled(false)
                val localFileList = mutableListOf<File>()

                run loop@{
                    smbFileList.forEach { smbFile ->
                        if (isCancelled()) {
                            return@loop
                        }
                        // The no-op callback drops per-file cancel reports; the flag is checked
                        // after the loop instead.
                        downloadSmbFileToPath(path, smbFile, true, localFileList) { _, _, _ -> }
                        // Percent computed from the index before it advances: three items report
                        // 0, 33 and 66.
                        progressCallback(index * 100 / smbFileList.size)
                        index++
                    }
                }
                if (isCancelled()) {
                    finishCallBack(2, null, null)
                    return
                }
                finishCallBack(0, localFileList, smbFileList)
                // The media scan starts after the callback and receives only the path of the
                // target folder.
                FileUtils.scanMedia(AppHolder.app, { _, _ -> }, path)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("SmbLog", "下载局域网到本地发生错误:${e.message}")
                finishCallBack(1, null, null)
            }
        }

        /**
         * Downloads one SMB file into the LAN download folder, first emptying it, with byte-based
         * progress. finishCallBack gets 0 with the file, or 2 with the partial file on cancel. It
         * gets 1 with null on an exception or when MediaStore gives no uri or stream.
         */
        fun downloadSmbFile(
            ctx: Context,
            smbFile: SmbFile,
            progressCallback: (Int) -> Unit,
            finishCallBack: (Int, File?) -> Unit
        ) {
            try {
                clearDownloadDir(ctx)
                setCancelled(false)



                if (!isAndroid10OrLater()) {
                    val localLanRootFile =
                        getLocalLanDir(ctx)
                    val `is` = SmbFileInputStream(smbFile)
                    val fileName = smbFile.name
                    // contentLengthLong is the percent denominator: 2 MB written of 8 MB gives 25.
                    val total = smbFile.contentLengthLong
                    val file = File(localLanRootFile, fileName)
                    val fops = file.outputStream()
                    var currentReadSize: Int
                    var progress = 0L
                    var lastPeek = 0
                    val maxSize = 3000000
                    val buf = ByteArray(maxSize)
                    try {
                        while ((`is`.read(buf).also { currentReadSize = it }) > 0 && !isCancelled()) {
                            fops.write(buf, 0, currentReadSize)
                            progress += currentReadSize
                            val peek = (progress / total.toFloat() * 100).toInt()
                            if (peek != lastPeek) {
                                Log.d("SmbLog", "进度是$peek")
                                progressCallback(peek)
                                lastPeek = peek
                            }
                        }
                    } finally {
                        fops.close()
                        `is`.close()
                    }
                    if (isCancelled()) {
                        finishCallBack(2, file)
                        return
                    }
                    finishCallBack(0, file)


                } else {
                    val `is` = SmbFileInputStream(smbFile)
                    val fileName = smbFile.name
                    val contentValues = ContentValues()
                    var currentReadSize: Int
                    var progress = 0L
                    var lastPeek = 0
                    val maxSize = 3000000
                    val buf = ByteArray(maxSize)
                    val total = smbFile.contentLengthLong
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    contentValues.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS + getLocalLanRelativePath()
                    )
                    val uri = ctx.contentResolver.insert(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                    Log.d("SmbLog", "哈哈哈2uri is $uri")
                    if (uri != null) {
                        val os = ctx.contentResolver.openOutputStream(uri)

                        // run is inline, so the returns inside it leave downloadSmbFile and skip
                        // the finish call after the block.
                        os?.run {
                            while ((`is`.read(buf).also { currentReadSize = it }) > 0 && !isCancelled()) {
                                write(buf, 0, currentReadSize)
                                progress += currentReadSize
                                val peek = (progress / total.toFloat() * 100).toInt()
                                if (peek != lastPeek) {
                                    Log.d("SmbLog", "进度是$peek")
                                    progressCallback(peek)
                                    lastPeek = peek
                                }
                            }
                            close()
                            `is`.close()
                            Log.d("SmbLog", "下载uri is $uri")
                            // The File comes from the MediaStore DATA column and is null when that
                            // lookup fails.
                            val file = getFileFromUri(ctx, uri)

                            if (isCancelled()) {
                                finishCallBack(2, file)
                                return
                            }
                            finishCallBack(0, file)
                            return
                        }
                    }
                    finishCallBack(1, null)
                }

            } catch (e: Exception) {
                Log.d("SmbLog", "下载出错:${e.message}")
                e.printStackTrace()
                finishCallBack(1, null)
            }


        }

        /**
         * Downloads FileUtils.selectedItems into the emptied SMB cache folder with
         * FileUtils.smbContext. When getSmbCacheDir() returns null, nothing is downloaded and
         * neither callback runs.
         */
        fun downloadTempSmbFiles(
            progressCallback: (Int) -> Unit,
            finishCallBack: (Int, List<File>?, List<SmbFile>?) -> Unit
        ) {
            clearTempSmbFiles()
            val mSmbList = mutableListOf<SmbFile>()
            val smbContext = FileUtils.smbContext
            Log.d("SmbLog", "凭证是:${smbContext}")
            FileUtils.selectedItems.forEach {
                val smbFile = SmbFile(it.url, smbContext)
                mSmbList.add(smbFile)
            }
            val smbCacheDir = getSmbCacheDir()
            Log.d("SmbLog", "getTempSmbFilesPath():${smbCacheDir}")
            smbCacheDir?.run(tempSmbDir@{
                downloadSmbFilesTo(this, mSmbList, progressCallback, finishCallBack)
            })


        }

        /**
         * Looks up the file path of a MediaStore uri in its DATA column. It returns null when the
         * query gives no cursor or reading fails. An empty cursor makes getString throw, which is
         * caught, and a returned cursor is closed in finally.
         */
        fun getFileFromUri(context: Context, uri: Uri): File? {
            var localFile: File? = null
            context.contentResolver?.query(
                uri,
                getProjection(),
                null,
                null,
                null
            )?.run {
                try {
                    moveToFirst()
                    val index = getColumnIndex(MediaStore.MediaColumns.DATA)
                    val data = getString(index)
                    Log.d("SmbLog", "data is $data")
                    localFile = File(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    close()
                }
            }

            return localFile
        }

        fun getTotalLocalSize(mLocalFileList: List<File>): Long {
            var total = 0L
            mLocalFileList.forEach {
                total += it.length()
            }
            return total
        }

        fun getFileMimeType(ctx: Context, file: File): String {
            val contentUri = MediaStore.Files.getContentUri("external")
            val cursor = ctx.contentResolver?.query(
                contentUri,
                getProjection(),
                MediaStore.MediaColumns.DATA + " = ?",
                arrayOf(file.path),
                null
            )
            var type = "*/*"
            cursor?.run {
                try {
                    forEachRow {
                        type = getString(getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    close()
                }
            }
            return type
        }

        /**
         * Leading and trailing slashes let callers append this to Environment.DIRECTORY_DOWNLOADS
         * or use it under externalCacheDir: a title of Demo gives /Demo/local-lan/.
         */
        fun getLocalLanRelativePath(): String {
            return "/${PromotionEventManager.getTitle()}/" + "local-lan/"
        }

        /**
         * The download folder used on the branch where isAndroid10OrLater() is false: that
         * relative path under externalCacheDir, created if missing.
         */
        fun getLocalLanDir(ctx: Context): File {
            val localLanRootFile =
                File(ctx.externalCacheDir, getLocalLanRelativePath())
            Log.d("SmbLog", "localLanRootFile 路径是${localLanRootFile.path}")
            if (!localLanRootFile.exists()) {
                localLanRootFile.mkdirs()
            }
            return localLanRootFile
        }

        /** This device's Wi-Fi IPv4 address as text ("0.0.0.0" when it has none). */
        fun getWifiIp(context: Context): String {
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as android.net.wifi.WifiManager
            val ip = wifiManager.connectionInfo?.ipAddress ?: 0
            // ipAddress holds the first octet in its lowest byte, so the bytes are read from the
            // low end: 0x0100A8C0 becomes 192.168.0.1.
            return "${ip and 0xff}.${ip shr 8 and 0xff}.${ip shr 16 and 0xff}.${ip shr 24 and 0xff}"
        }

        /** Empties the SMB cache folder that transfers between servers and to the SD card go through. */
        fun release(ctx: Context? = null) {
            clearTempSmbFiles()
        }

        fun getSmbRootPath(path: String): String {
            val result = path.substring(0, path.indexOf("/", 10) + 1)
            Log.d("SmbLog", "result is $result")
            return result
        }

    }
}
