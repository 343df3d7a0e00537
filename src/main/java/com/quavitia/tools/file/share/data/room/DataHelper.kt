/*
 * Keeps transfer items (documents, images, videos, audio, APKs, contacts and folders) in the app's
 * Room database, each media type through its own DAO, and rebuilds folder contents from the
 * MediaStore. insertData writes items one at a time. For each item it swaps the item's hash for
 * its mediaId with a per-type bit set, lets the DAO insert it, stores the returned row id and then
 * restores the hash. Folders are inserted child-first, so each parent can record its children's
 * ids as comma-separated lists. Readers either return DAO lists, or fill a FolderInfo's media maps
 * by querying the MediaStore with those id lists. That query runs through a counted suspending
 * loader or through loaders launched in a caller's coroutine scope.
 */
package com.quavitia.tools.file.share.data.room

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.room.withTransaction
import com.quavitia.tools.file.share.data.ApkInfo
import com.quavitia.tools.file.share.data.AudioInfo
import com.quavitia.tools.file.share.data.ContactInfo
import com.quavitia.tools.file.share.data.DocumentInfo
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.file.share.data.RecordWithAll
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.TransferRecord
import com.quavitia.tools.file.share.data.VideoInfo
import com.quavitia.tools.file.share.helper.DocumentSaveHelper
import com.quavitia.tools.file.share.helper.closeQuietly
import com.quavitia.tools.file.share.helper.isQOrLater
import com.quavitia.tools.file.share.helper.isStorageAvailable
import com.quavitia.tools.file.share.util.log.logInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holds no state besides the database handle. All folder and media state lives in the FolderInfo
 * and TransferData objects that callers pass in and get back.
 */
class DataHelper(ctx: Context) {

    /**
     * One DataHelper, and so one database handle, is normally shared through getInstance.
     */
    private val database: AppDatabase = AppDatabase.getDatabase(ctx)

    private suspend fun runEmptyTransaction(db: AppDatabase) {
        db.withTransaction { }
    }

    /**
     * Like the other warpFilter getters, this returns the same list object the DAO produced, after
     * it has been passed through filterAvailable.
     */
    fun getVideos(): List<VideoInfo> = warpFilter(database.syncDao().getVideos())

    fun initMedia(context: Context) {
        if (context.isStorageAvailable()) {
            mutableListOf<Pair<Uri, Any>>().forEach { }

            DocumentSaveHelper.getTemporaryDirs(context)
        }
    }

    fun checkStorage(context: Context) {
        context.isStorageAvailable()
    }

    fun getFolders(): List<FolderInfo> {
        return database.transferDao().getAllFolders()
    }

    /**
     * Hands the list to filterAvailable as a MutableList with a predicate that always answers
     * false, then returns that same list instance rather than a copy.
     */
    private inline fun <T : TransferData> warpFilter(list: List<T>): List<T> {
        filterAvailable(list as MutableList<T>) {
            false
        }
        return list
    }

    fun reset() {
    }


    /**
     * Sorts the arguments by concrete type and deletes each group through the DAO that insertData
     * uses for that type. It returns the sum of the counts those delete calls report. Items of any
     * other TransferData type are ignored, and with no arguments the result is 0.
     */
    fun insertAll(vararg info: TransferData): Int {
        var size = 0
        val documents = mutableListOf<DocumentInfo>()
        val images  = mutableListOf<ImageInfo>()
        val videos  = mutableListOf<VideoInfo>()
        val audios  = mutableListOf<AudioInfo>()
        val apks = mutableListOf<ApkInfo>()
        val contacts  = mutableListOf<ContactInfo>()
        val folders = mutableListOf<FolderInfo>()

        info.forEach {
            when (it) {
                is DocumentInfo -> {
                    documents.add(it)
                }
                is ImageInfo -> {
                    images.add(it)
                }
                is VideoInfo -> {
                    videos.add(it)
                }
                is AudioInfo -> {
                    audios.add(it)
                }
                is ApkInfo -> {
                    apks.add(it)
                }
                is ContactInfo -> {
                    contacts.add(it)
                }
                is FolderInfo -> {
                    folders.add(it)
                }
                else -> {

                }
            }
        }



        // Each group is deleted only when it is non-empty, so no DAO call is made for absent
        // types. For example, two documents and one image add the two delete counts together.
        if (documents.isNotEmpty()) {
            size += database.recordDao().delete(*documents.toTypedArray())
        }

        if (images.isNotEmpty()) {
            size += database.settingDao().delete(*images.toTypedArray())
        }


        if (folders.isNotEmpty()) {
            size += database.transferDao().delete(*folders.toTypedArray())
            val rootFolderIds = folders.filter {
                it.level == 0
            }.map {
                it.folderId
            }
        }
        if (contacts.isNotEmpty()) {
            size += database.folderDao().delete(*contacts.toTypedArray())
        }

        if (audios.isNotEmpty()) {
            size += database.contactDao().delete(*audios.toTypedArray())
        }

        if (apks.isNotEmpty()) {
            size += database.userDao().delete(*apks.toTypedArray())
        }
        if (videos.isNotEmpty()) {
            size += database.syncDao().delete(*videos.toTypedArray())
        }


        return size
    }

    /**
     * Answers whether cacheDao holds a record for this shareId.
     */
    fun getRecord(shareId: Int): Boolean {
        return database.cacheDao().hasRecord(shareId)

    }

    fun insertRecord(record: TransferRecord) {
        database.cacheDao().processRecord(record)
    }

    /**
     * Inserts a folder tree rooted at this folder, children first. It fills in the comma-separated
     * id fields the loaders read back later.
     */
    private fun insertFolder(folder: FolderInfo) {
        // Recursing before anything else means every child already has its database folderId by
        // the time the parent's folderIds string is built.
        folder.childFolders.forEach {
            insertFolder(it.value)
        }
        // Only children whose isEnd() is true are listed. For example, two such children that were
        // inserted as ids 5 and 9 give "5,9", and no such children give an empty string.
        folder.folderIds = folder.childFolders.values.filter {
            it.isEnd()
        }.map {
            it.folderId
        }.joinToString(",")
        logInfo("insertFolder folder name = ${folder.displayName}, folderIds = ${folder.folderIds}")
        // Each non-empty type group is reduced to the mediaIds of its isEnd() items joined by
        // commas, such as "12,40". That string is stored in the field chosen by the type key.
        folder.itemsByType.forEach { (type, medias) ->
            if (medias.isNotEmpty()) {
                val ids = medias.values.filter {
                    it.isEnd()
                }.map {
                    it.mediaId
                }.joinToString(",")
                logInfo("insertFolder folder name = ${folder.displayName}, type = $type ,ids = $ids")
                // Type keys other than these five are logged but stored nowhere. A group that is
                // empty leaves the matching field with whatever value it already had.
                when (type) {
                    -107 -> {
                        folder.documentIds = ids
                    }
                    -105 -> {
                        folder.apkIds = ids
                    }
                    -103 -> {
                        folder.audioIds = ids
                    }
                    -101 -> {
                        folder.imageIds = ids
                    }
                    -99 -> {
                        folder.videoIds = ids
                    }
                }
            }
        }
        // The hash is tagged with the folder flag only for the insert, then restored
        val oldHash = folder.hash
        // The id is cleared before the insert and then replaced by the value insert returns, which
        // children's parents use in their folderIds.
        folder.folderId = 0
        // The path's hash code widened to Long with one high bit set. For example, a hashCode of
        // 0x1234 gives 0x0800000000001234.
        folder.hash = folder.path.hashCode().toLong().or(0x800000000000000L)
        folder.folderId = database.transferDao().insert(folder)
        // Restoring the hash keeps the in-memory object's hash unchanged. This class uses that
        // hash as the key in childFolders and in the media maps.
        folder.hash = oldHash

        logInfo("insertFolder folder na = ${folder.displayName}, folderId = ${folder.folderId}")

    }


    /**
     * Inserts each item through its type's DAO and writes the returned row id back into the item,
     * so callers see the new ids. Items of any type not listed here are skipped.
     */
    fun insertData(vararg data: TransferData) {
            data.forEach {
                when (it) {
                    is DocumentInfo -> {
                        logInfo("DocumentInfo ${it.displayName} ${it.size}")
                        val oldHash = it.hash
                        // The stored hash is the mediaId with this type's bit set. For example,
                        // mediaId 7 gives 0x20000000000007. The original hash comes back right
                        // after the insert.
                        it.hash = it.mediaId.or(0x20000000000000L)
                        it.documentId = 0
                        it.documentId = database.recordDao().insert(it)
                        it.hash = oldHash
                    }
                    is ImageInfo -> {
                        val oldHash = it.hash
                        it.imageId = 0
                        it.hash = it.mediaId.or(0x2000000000000L)
                        it.imageId = database.settingDao().insert(it)
                        it.hash = oldHash
                    }

                    is AudioInfo -> {
                        val oldHash = it.hash
                        it.audioId = 0
                        it.hash = it.mediaId.or(0x1000000000000L)
                        it.audioId = database.contactDao().insert(it)

                        it.hash = oldHash
                    }
                    is VideoInfo -> {
                        val oldHash = it.hash
                        it.videoId = 0
                        it.hash = it.mediaId.or(0x4000000000000L)
                        it.videoId = database.syncDao().insert(it)
                        it.hash = oldHash
                    }
                    is ApkInfo -> {
                        val oldHash = it.hash
                        // An APK's hash is replaced only when status is negative. Otherwise the
                        // row is written with the APK's own hash.
                        if (it.status < 0) {
                            val mediaIdHashFlag = it.mediaId.or(0x8000000000000L)
                            it.hash = mediaIdHashFlag
                        }
                        logInfo("ApkInfo ${it.displayName} ${it.size}")
                        it.apkId = 0
                        it.apkId = database.userDao().insert(it)
                        it.hash = oldHash
                    }
                    is ContactInfo -> {
                        val thumbnailUri = it.thumbnailUri
                        // A contact without a thumbnailUri is not inserted at all, and its
                        // contactId is left untouched.
                        if (thumbnailUri != null) {
                            val oldHash = it.hash
                            it.contactId = 0
                            // parseId reads the number at the end of the URI path. For example, a
                            // URI ending in /42 gives 42 with the contact bit set.
                            val string = ContentUris.parseId(thumbnailUri).or(0x40000000000000L)
                            it.hash = string
                            logInfo("insertTransferData Contact ${it.displayName}")
                            it.contactId = database.folderDao().insert(it)
                            it.hash = oldHash
                        }
                    }
                    is FolderInfo -> {
                        // Only top-level folders start an insert, because insertFolder already
                        // walks their children. A non-root folder passed here on its own is
                        // skipped.
                        if (it.level == 0) {
                            insertFolder(it)
                        }
                    }
                }
            }
    }

    fun getRecordsLive(): LiveData<List<RecordWithAll>> = database.cacheDao().getRecordsWithDetails()

    fun getApks(): List<ApkInfo> = warpFilter(database.userDao().getAllApks())

    fun getAudios(): List<AudioInfo> = warpFilter(database.contactDao().getPendingAudio())

    fun getContacts(): List<ContactInfo> = database.folderDao().getPendingContacts()

    fun getDocuments(): List<DocumentInfo> = warpFilter(database.recordDao().getPendingDocuments())


    fun getFolderInfos(): List<FolderInfo> = database.transferDao().getTopLevelFolders()


    /**
     * Fills each of the folder's media maps from the MediaStore, one type after another. Each
     * loadMedia call suspends until its query has finished. For each row, the parsed item gets
     * mode 2 and is offered to call. A non-null result is stored in the folder under that result's
     * hash.
     */
    suspend fun loadFolderChildMedia(
        ctx: Context,
        loadSize: AtomicInteger,
        pInfo: FolderInfo,
        call: (Long, TransferData) -> TransferData?
    ) {

        val cont = ctx
        // A type is loaded only when the folder has ids for it and its map is still empty, so a
        // second call does not reload types that are already filled.
        if (pInfo.videoIds.isNotEmpty()) {
            if (pInfo.videos.isEmpty()) {
                loadMedia(
                    cont,
                    loadSize,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    VideoInfo.getProjection(),
                    pInfo.videoIds
                ) {
                    val data =VideoInfo.fromCursor((it))
                    data.mode = 2
                    call(data.hash, data)?.also { v ->
                        pInfo.videos[v.hash] = v
                    }
                }
            }
        }

        if (pInfo.imageIds.isNotEmpty()) {
            if (pInfo.images.isEmpty()) {
                loadMedia(
                    cont,
                    loadSize,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    ImageInfo.getProjection(),
                    pInfo.imageIds
                ) { cursor ->
                    val data = try {
                        ImageInfo.fromCursor(cursor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    data?.also {
                        data.mode = 2
                        call(data.hash, data)?.also { v ->
                            pInfo.images[v.hash] = v
                        }
                    }
                }
            }

        }
        if (pInfo.audioIds.isNotEmpty()) {
            if (pInfo.audios.isEmpty()) {
                loadMedia(
                    cont,
                    loadSize,
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    AudioInfo.projection,
                    pInfo.audioIds
                ) {
                    val data = AudioInfo.fromCursor(it)
                    data.mode = 2
                    call(data.hash, data)?.also { v ->
                        pInfo.audios[v.hash] = v
                    }
                }
            }
        }

        if (pInfo.apkIds.isNotEmpty()) {
            if (pInfo.apks.isEmpty()) {
                // APK rows are read from the general Files collection with the document
                // projection, and package names are not looked up.
                loadMedia(
                    cont,
                    loadSize,
                    MediaStore.Files.getContentUri("external"),
                    DocumentInfo.projection,
                    pInfo.apkIds
                ) {
                    val data = ApkInfo.fromCursor(ctx, it, getPackageName = false)
                    data.mode = 2
                    call(data.hash, data)?.also { v ->
                        pInfo.apks[v.hash] = v
                    }
                }

                isQOrLater()
            }
        }

        if (pInfo.documentIds.isNotEmpty()) {
            if (pInfo.documents.isEmpty()) {
                loadMedia(
                    cont,
                    loadSize,
                    MediaStore.Files.getContentUri("external"),
                    DocumentInfo.projection,
                    pInfo.documentIds
                ) {
                    val data = DocumentInfo.fromMediaCursor(it)
                    data.mode = 2
                    call(data.hash, data)?.also { v ->
                        pInfo.documents[v.hash] = v
                    }
                }
            }
        }
    }


    /**
     * Same per-type rules as loadFolderChildMedia. Here each type's query is launched as its own
     * coroutine in scope and the method returns at once. The maps fill in later from IO threads,
     * and each coroutine writes only to its own type's map.
     */
    fun loadFolderChildMediaInScope(
        ctx: Context,
        scope: CoroutineScope,
        pInfo: FolderInfo,
        call: (Long, TransferData) -> TransferData?
    ) {
        if (pInfo.videoIds.isNotEmpty()) {
            if (pInfo.videos.isEmpty()) {
                loadMediaInScope(
                    ctx,
                    scope,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    VideoInfo.getProjection(),
                    pInfo.videoIds
                ) {
                    val data = VideoInfo.fromCursor((it))
                    data.mode = 2
                    call(data.hash, data)?.also { v ->
                        pInfo.videos[v.hash] = v
                    }
                }
            }
        }

        if (pInfo.imageIds.isNotEmpty()) {
            if (pInfo.images.isEmpty()) {
                loadMediaInScope(
                    ctx,
                    scope,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    ImageInfo.getProjection(),
                    pInfo.imageIds
                ) { cursor ->
                    val data = ImageInfo.fromCursor(cursor)
                    data.mode = 2
                    call(data.hash, data)?.also { v ->
                        pInfo.images[v.hash] = v
                    }
                }
            }

        }
        if (pInfo.audioIds.isNotEmpty()) {
            if (pInfo.audios.isEmpty()) {
                loadMediaInScope(
                    ctx,
                    scope,
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    AudioInfo.projection,
                    pInfo.audioIds
                ) {
                    val data = AudioInfo.fromCursor(it)
                    data.mode = 2
                    call(data.hash, data)?.also { v ->
                        pInfo.audios[v.hash] = v
                    }
                }
            }
        }

        if (pInfo.apkIds.isNotEmpty()) {
            if (pInfo.apks.isEmpty()) {
                loadMediaInScope(
                    ctx,
                    scope,
                    MediaStore.Files.getContentUri("external"),
                    DocumentInfo.projection,
                    pInfo.apkIds
                ) {
                    val data = ApkInfo.fromCursor(ctx, it, getPackageName = false)
                    data.mode = 2
                    call(data.hash, data)?.also { v ->
                        pInfo.apks[v.hash] = v
                    }
                }
            }
        }

        if (pInfo.documentIds.isNotEmpty()) {
            if (pInfo.documents.isEmpty()) {
                loadMediaInScope(
                    ctx,
                    scope,
                    MediaStore.Files.getContentUri("external"),
                    DocumentInfo.projection,
                    pInfo.documentIds
                ) {
                    val data = DocumentInfo.fromMediaCursor(it)
                    data.mode = 2
                    call(data.hash, data)?.also { v ->
                        pInfo.documents[v.hash] = v
                    }
                }
            }
        }
    }


    /**
     * Returns a new folder built with "root", 0, "root", holding no children.
     */
    fun createRootFolder(): FolderInfo {
        return FolderInfo("root", 0, "root")
            .also {
                database.transferDao().getAllFolders()
            }
    }

    /**
     * Fills the folder's media maps, then attaches up to the first 32 listed child folders. Child
     * folders are attached only if none are attached yet.
     */
    @SuppressLint("Recycle")
    suspend fun loadFolderRoot4Child(context: Context, folderInfo: FolderInfo) {
        val loadSize = AtomicInteger(0)
        loadFolderChildMedia(context, loadSize, folderInfo) { hash, data ->
            data
        }
        // Waits in 8 ms steps until the counter that loadMedia raises and lowers is back to zero.
        while (loadSize.get() > 0) {
            delay(8)
        }
        // Empty pieces are dropped before parsing. For example, "4,,9" becomes [4, 9], and each
        // child found is keyed by its hash. A non-numeric piece makes toInt throw.
        if (folderInfo.folderIds.isNotEmpty() && folderInfo.childFolders.isEmpty()) {
            val dao = database.transferDao()
            dao.getFoldersByIds(folderInfo.folderIds.split(",")
                .filter { it.isNotEmpty() }.take(32).map { it.toInt() }.toList()
            ).forEach {
                folderInfo.childFolders[it.hash] = it
            }
        }
    }
    /**
     * Starts the media queries in the background, loads child folders meanwhile, then returns the
     * child folders followed by images, videos, audio, APKs and documents.
     */
    @SuppressLint("Recycle")
    suspend fun loadFolderRoot4ChildList(context: Context, folderInfo: FolderInfo): List<TransferData> {
       // The per-type queries are launched in this coroutine's own scope, so they are children of
       // job.
       val job = GlobalScope.launch {
           loadFolderChildMediaInScope(context, this,folderInfo) { hash, data ->
               data
           }
       }
        val result = mutableListOf<TransferData>()
        if (folderInfo.folderIds.isNotEmpty() && folderInfo.childFolders.isEmpty()) {
            val dao = database.transferDao()
            // Unlike loadFolderRoot4Child, no empty pieces are filtered out here, so folderIds
            // must be a clean comma list of integers. Only child folders returned here are added
            // to result.
            dao.getFoldersByIds(folderInfo.folderIds.split(",")
                .take(32).map { it.toInt() }.toList()
            ).forEach {
                folderInfo.childFolders[it.hash] = it
                result.add(it)
            }
        }
        // join returns only after all child query coroutines have finished, so the maps read below
        // are complete.
        job.join()
        result.addAll(folderInfo.images.values)
        result.addAll(folderInfo.videos.values)
        result.addAll(folderInfo.audios.values)
        result.addAll(folderInfo.apks.values)
        result.addAll(folderInfo.documents.values)
        return result
    }

    /**
     * Synchronous form of the child-folder step above: it attaches up to the first 32 listed
     * folders when none are attached yet.
     */
    fun fillFolderChildren(folderInfo: FolderInfo) {
        if (folderInfo.folderIds.isNotEmpty() && folderInfo.childFolders.isEmpty()) {
            val dao = database.transferDao()
            dao.getFoldersByIds(folderInfo.folderIds.split(",")
                .take(32).map { it.toInt() }.toList()
            ).forEach {
                folderInfo.childFolders[it.hash] = it
            }
        }
    }

    /**
     * Returns null when there are no top-level folders. Otherwise it returns an unsaved folder
     * holding each of them under its hash, where a later folder with the same hash replaces an
     * earlier one.
     */
    fun getRootFolder(): FolderInfo? {
        val folders = database.transferDao().getTopLevelFolders()
        if (folders.isEmpty()) {
            return null
        }
        return FolderInfo("root", 0, "").also { rootFolder ->
            folders.forEach { rootFolder.childFolders[it.hash] = it }
        }
    }


    fun getImages(): List<ImageInfo> = warpFilter(database.settingDao().getAllImages())



    /**
     * Runs one MediaStore query on the IO dispatcher and passes every row of the cursor to call.
     * integer is raised before the query and lowered after it, so a shared counter tells waiters
     * how many loads are in progress.
     */
    @SuppressLint("Recycle")
    private suspend fun loadMedia(
        context: Context,
        integer: AtomicInteger,
        uri: Uri,
        projection: Array<String>,
        ids: String,
        call: (Cursor) -> Unit
    ) {
        if (ids.isEmpty()) {
            return
        }
        withContext(Dispatchers.IO){
            do {
                // get is read twice, so another thread can change the value in between. The swap
                // then fails, a message is logged, and the loop retries until the increment lands.
                val updated = integer.compareAndSet(integer.get(), integer.get() + 1)
                if (!updated) {
                    logInfo("loadMedia 加载线程 数据+1 失败")
                }
            } while (!updated)
            // ids is a comma list that is placed straight into the selection. For example, "3,7"
            // becomes "_id in (3,7)". A null cursor means no rows and no callbacks.
            context.contentResolver.query(
                uri,
                projection,
                "_id in (${ids})", null, null
            )?.let {
                try {
                    // An exception from call stops reading the remaining rows but is only printed.
                    // The cursor is closed either way.
                    if (it.moveToFirst()) {
                        do {
                            (call).invoke(it)
                        } while (it.moveToNext())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    it.closeQuietly()
                }
            }
            // The matching decrement uses the same retry loop, bringing the counter back to the
            // value it had before this load.
            do {
                val updated = integer.compareAndSet(integer.get(), integer.get() - 1)
                if (!updated) {
                    logInfo("loadMedia 加载线程 数目 -1 失败")
                }
            } while (!updated)

        }
    }

    /**
     * Launches the query on Dispatchers.IO in the given scope without waiting or counting. The
     * caller learns that it finished only through the scope's job.
     */
    @SuppressLint("Recycle")
    fun loadMediaInScope(
        context: Context,
        scope: CoroutineScope,
        uri: Uri,
        projection: Array<String>,
        ids: String,
        call: (Cursor) -> Unit
    ) {
        if (ids.isEmpty()) {
            return
        }
         scope.launch(Dispatchers.IO) {
             context.contentResolver.query(
                 uri,
                 projection,
                 "_id in (${ids})", null, null
             )?.let {
                 try {
                     if (it.moveToFirst()) {
                         do {
                             (call).invoke(it)
                         } while (it.moveToNext())
                     }
                 } catch (e: Exception) {
                     e.printStackTrace()
                 } finally {
                     it.closeQuietly()
                 }
             }

         }
    }


    /**
     * The first Context passed to getInstance builds the single DataHelper. Later Contexts are
     * ignored.
     */
    companion object {
        @Volatile
        private var instance: DataHelper? = null

        fun getInstance(context: Context): DataHelper {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside synchronized stops two threads from both building one.
            return instance ?: synchronized(this) {
                instance ?: DataHelper(context).also {
                    instance = it
                }
            }
        }

    }
}
