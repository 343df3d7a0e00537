/*
 * Builds a folder tree from MediaStore rows: separate coroutines for video, image, audio and
 * documents each query their table, derive every row's parent path and file its id into the
 * matching node under rootTree. When a full scan ends without being cancelled, that kind's bit is
 * set in loadedFlags. Each pass ends by calling its loader again with "_id > lastId", which does
 * work only if a reload was requested meanwhile. insertedIds and a synchronized addEntryFromCursor
 * keep a row from being filed twice across parallel passes. With listenUpdates, changed URIs with
 * an id are queued and read one row at a time. release cancels all of this and installs a fresh
 * scope.
 */
package com.quavitia.tools.folder

import android.Manifest
import android.app.Application
import android.content.ContentUris
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.ContextCompat
import com.quavitia.tools.action.kt.log.logTrace
import java.io.Closeable
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mime.MimeTypes

/**
 * getOrCreate builds the shared instance with listenUpdates false, so for that instance the update
 * queue and its polling loop stay off.
 */
class FolderRootLoader(
    private val ctx: Application,
    val rootTree: FolderNode,
    val fileContentListener: FileContentListener,
    private val listenUpdates: Boolean = false
) {
    fun onInit() {}

    /**
     * Runs every load and the update poller; SupervisorJob keeps one failing child from cancelling
     * the others. It is a var because release closes it and swaps in a new one.
     */
    private var scope4Init: ScopeHolder = ScopeHolder(SupervisorJob() + Dispatchers.IO)

    /**
     * Ids already taken by addEntryFromCursor, guarded by its lock, so a row seen by a full pass,
     * an incremental pass and an update read is filed once.
     */
    private val insertedIds = java.util.HashSet<Long>()
    /**
     * String forms of the content URIs, matched as substrings in onUriChanged, where audio, image
     * and video are tested before the files URI.
     */
    private val audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()
    private val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()
    private val videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()
    private val filesUri = MediaStore.Files.getContentUri("external").toString()
    /**
     * URIs waiting for readUpdatedRow; being a set, a URI queued twice before it is polled is read
     * once, and pollFirst takes them in sorted order.
     */
    private val pendingUpdateUris = ConcurrentSkipListSet<Uri>()

    /**
     * startUpdateListener returns at once unless listenUpdates is true.
     */
    init {
        startUpdateListener()
    }

    private fun onRootAttached(root: FolderNode) {}

    /**
     * If an audio pass is running, loadRoot4Audio does nothing now, but the flag set here makes
     * that pass's tail call run the incremental query when it ends. Example: lastAudioId 120 gives
     * the selection "_id > 120".
     */
    fun reloadAudio() {
        logTrace("againLoadRoot4Audio")
        needLoadAudio = true
        loadRoot4Audio("_id > $lastAudioId")
    }

    /**
     * lastFileId is raised by both text and apk rows in addRecord, so this pass starts above the
     * highest id of either kind.
     */
    fun reloadFile() {
        logTrace("againLoadRoot4File")
        needLoadFile = true
        loadRoot4File("_id > $lastFileId")
    }

    fun reloadImage() {
        logTrace("againLoadRoot4Image")
        needLoadImage = true
        loadRoot4Image("_id > $lastImageId")
    }

    fun reloadVideo() {
        logTrace("againLoadRoot4Video")
        needLoadVideo = true
        loadRoot4Video("_id > $lastVideoId")
    }

    /**
     * Walks relativePath one segment at a time from root, skipping empty segments, so leading,
     * trailing or doubled slashes add no levels: "/storage/x/" visits storage, then x. With create
     * false it stops at the deepest existing node and returns it; otherwise missing segments are
     * made through getOrCreateChild.
     */
    fun resolveDirectory(
        root: FolderNode,
        relativePath: String,
        create: Boolean = true
    ): FolderNode {
        var current = root
        for (part in relativePath.split("/")) {
            if (part.isNotEmpty()) {
                var next = current.getChild(part)
                if (next == null) {
                    if (!create) return current
                    next = current.getOrCreateChild(part)
                }
                current = next
            }
        }
        return current
    }

    fun noteLoadedPath(path: String, timeMs: Long = 0L) {
    }

    /**
     * Returns the last path segment, or the whole path if File throws.
     */
    private fun fileNameOf(path: String): String = try {
        File(path).name
    } catch (_: Exception) {
        path
    }

    /**
     * When path ends with suffix the tail is cut, e.g. "/a/b/c.jpg" with "c.jpg" gives "/a/b/";
     * otherwise every occurrence of suffix is removed. Any exception returns path unchanged.
     */
    private fun stripSuffix(path: String, suffix: String): String = try {
        if (path.endsWith(suffix)) path.substring(0, path.length - suffix.length)
        else path.replace(suffix, "")
    } catch (_: Exception) {
        path
    }

    /**
     * Reads the cursor's current row, which must include the projection columns. It is
     * synchronized because the four loads and update reads call it from separate coroutines and
     * share insertedIds and the tree. Zero-size rows return before their id is recorded, so the
     * row can still be filed later; rows dropped after the id is recorded keep that id in
     * insertedIds and are not tried again.
     */
    @Synchronized
    fun addEntryFromCursor(cursor: Cursor) {
        val rowId = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
        val size = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE))
        if (size == 0L) return
        if (!insertedIds.add(rowId)) return
        val dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED))
        val displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
        val absolute = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA)) ?: return

        // On Q and later a display name is required; earlier versions check the file on disk, skip
        // directories and fall back to the last path segment when the name is null.
        val resolvedName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            displayName ?: return
        } else {
            if (!File(absolute).exists()) return
            if (File(absolute).exists() && File(absolute).isDirectory) return
            displayName ?: fileNameOf(absolute)
        }
        // When MIME_TYPE is null the type is guessed from the resolved name.
        val mime = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE))
            ?: MimeTypes.fromFileName(resolvedName)
        // Example: "/storage/x/a.mp3" with name "a.mp3" gives "/storage/x/", which
        // resolveDirectory splits into folder nodes.
        val parentPath = stripSuffix(absolute, resolvedName)
        addRecord(rootTree, dateModified, parentPath, size, mime, rowId)
    }

    fun isAndroidROrLater(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /**
     * Finds or creates the folder node for relativePath, then files id by MIME kind and raises
     * that kind's last id, which the reload methods use as their lower bound. With updateStats
     * false only the folders are made. The count, last-modified time and size are updated for
     * every MIME type, including ones no branch matched. id is narrowed to Int for the node.
     */
    fun addRecord(
        parent: FolderNode,
        lastModified: Long,
        relativePath: String,
        size: Long,
        mimeType: String,
        id: Long,
        updateStats: Boolean = true
    ) {
        val node = resolveDirectory(parent, relativePath)
        if (!updateStats) return
        // The first matching branch wins, so a type that passes several tests is filed once.
        when {
            MimeTypes.isVideo(mimeType) -> {
                lastVideoId = maxOf(lastVideoId, id)
                node.addFile(id.toInt())
            }
            MimeTypes.isAudio(mimeType) -> {
                lastAudioId = maxOf(lastAudioId, id)
                node.addSelected(id.toInt())
            }
            MimeTypes.isImage(mimeType) -> {
                lastImageId = maxOf(lastImageId, id)
                node.addMarked(id.toInt())
            }
            MimeTypes.isText(mimeType) -> {
                lastFileId = maxOf(lastFileId, id)
                node.addPending(id.toInt())
            }
            MimeTypes.isApk(mimeType) -> {
                lastFileId = maxOf(lastFileId, id)
                node.addHidden(id.toInt())
            }
        }
        node.setExtraChildCount(node.getExtraChildCount() + 1)
        node.updateLastModified(lastModified)
        node.addSize(size)
    }

    /**
     * Only the first matching branch runs; an image item URI contains imageUri, so reloadImage
     * runs. When listening, the URI is also queued for a single-row read.
     */
    fun onUriChanged(dealUri: Uri) {
        val actionUri = dealUri.toString()
        logTrace("dealOnChange uri = $actionUri")
        when {
            actionUri.contains(audioUri) -> reloadAudio()
            actionUri.contains(imageUri) -> reloadImage()
            actionUri.contains(videoUri) -> reloadVideo()
            actionUri.contains(filesUri) -> reloadFile()
        }
        if (listenUpdates) enqueueUpdate(dealUri)
    }

    fun onInsertUri(dealUri: Uri) {
        logTrace("insertUri uri = $dealUri")
        onUriChanged(dealUri)
    }

    /**
     * Only URIs whose parsed id is not -1 are queued; parse failures are caught and printed, so
     * such a URI is dropped.
     */
    fun enqueueUpdate(uri: Uri) {
        try {
            Log.d("----------", "dealUpdateUri() $uri")
            if (ContentUris.parseId(uri) != -1L) pendingUpdateUris.add(uri)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * When the set is empty the loop waits 32 ms and polls again. Each URI found is read in a
     * child coroutine on Default, so reads run in parallel while the loop keeps polling, until
     * scope4Init is cancelled.
     */
    fun startUpdateListener() {
        if (!listenUpdates) return
        scope4Init.launch {
            while (isActive) {
                val uri = pendingUpdateUris.pollFirst()
                if (uri == null) {
                    delay(32)
                    continue
                }
                Log.d("----------", "dealUpdateListener() $uri")
                launch(Dispatchers.Default) { readUpdatedRow(uri) }
            }
        }
    }

    /**
     * Queries just the row at uri with the loader's projection, no selection and an empty sort
     * order, and files the first row if any. Read errors are printed, and use closes the cursor
     * either way.
     */
    fun readUpdatedRow(uri: Uri) {
        val cursor = ctx.contentResolver.safeQuery(
            uri,
            projection,
            null,
            emptyArray(),
            ""
        )
        cursor?.use {
            try {
                val hasRow = it.moveToFirst()
                Log.d("----------", "dealUpdateCursor() $hasRow $uri")
                if (hasRow) addEntryFromCursor(it)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Appends the size rule to the caller's selection: "_id > 50" becomes " _id > 50 and (_size
     * >0) ". Without media permissions, and on R and later without the read permission or
     * all-files access, it returns without querying. shouldStop is checked before each row, so a
     * cancelled load stops mid-cursor and keeps the rows already added.
     */
    fun queryMediaCursor(mediaUri: Uri, selection: String, shouldStop: () -> Boolean) {
        // Entries with an empty size are always skipped
        val grantedSelection = buildString {
            if (selection.isEmpty()) append("(_size >0)")
            else append(" $selection and (_size >0) ")
        }
        val hasLegacy = StoragePermissions.hasMediaPermissions(ctx) ||
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        val manageGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()
        if (!manageGranted && !hasLegacy) return

        val resolver = ctx.contentResolver
        resolver.safeQuery(mediaUri, projection, grantedSelection, arrayOf(), "")?.use { cursor ->
            while (cursor.moveToNext()) {
                if (shouldStop()) break
                addEntryFromCursor(cursor)
            }
        }
    }

    companion object {
        /**
         * close cancels the whole context, and with it every child launched in this scope.
         */
        class ScopeHolder(override val coroutineContext: CoroutineContext) :
            Closeable, CoroutineScope {
            override fun close() {
                coroutineContext.cancel()
            }
        }

        /**
         * Files-table filter: text or application MIME types, or a path ending in .apk.
         * loadRoot4File uses it alone or after an "_id >" clause.
         */
        const val DOCUMENT_SELECTION = "( \n            (mime_type like 'text/%') or\n            (mime_type like 'application/%') or\n            (_data like '%.apk') \n        )"

        /**
         * Same filter with double-quoted patterns, testing .apk on the display name.
         */
        const val DOCUMENT_SELECTION_QUOTED = "( \n            (mime_type like \"text/%\") or\n            (mime_type like \"application/%\") or\n            (_display_name like '%.apk') \n        )"

        /**
         * Bits of loadedFlags, one per kind; FLAG_FILE_ALT has the same value as FLAG_FILE.
         */
        const val FLAG_NONE = 0
        const val FLAG_FILE_ALT = 1
        const val FLAG_FILE = 1
        const val FLAG_AUDIO = 2
        const val FLAG_IMAGE = 4
        const val FLAG_VIDEO = 8

        const val ROOT_NAME = "Root"

        /**
         * Volatile with a second check inside the lock, so concurrent first calls to getOrCreate
         * build one loader.
         */
        @Volatile
        private var instance: FolderRootLoader? = null
        fun getOrCreate(ctx: Application): FolderRootLoader = instance ?: synchronized(this) {
            instance ?: FolderRootLoader(
                ctx,
                FolderNode.createRoot(),
                FileContentListener(ctx),
                listenUpdates = false
            ).also { instance = it }
        }
    }

    /**
     * RELATIVE_PATH is requested only on Q and later; both arrays hold every column
     * addEntryFromCursor reads by name.
     */
    private val projection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        arrayOf(
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.RELATIVE_PATH,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns._ID
        )
    else
        arrayOf(
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DATE_MODIFIED,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns._ID
        )

    /**
     * Highest image id filed so far; builds the "_id > n" selection of incremental passes.
     */
    private var lastImageId: Long = 0
    /**
     * loadRoot4Image clears this when a pass starts, so a request made during the pass is seen by
     * the tail call.
     */
    @Volatile
    var needLoadImage = false

    /**
     * FLAG_FILE or FLAG_FILE_ALT is 1, so this needs loadedFlags to be 2 + 8 + 4 + 1 = 15, all
     * four full scans done.
     */
    fun isAllRootsLoaded(): Boolean = loadedFlags == FLAG_AUDIO + (FLAG_VIDEO + FLAG_IMAGE + (FLAG_FILE or FLAG_FILE_ALT))
    /**
     * True while an image pass runs, so a second call starts nothing.
     */
    @Volatile
    var initializingImage = false

    /**
     * An empty selection means a full scan. Only a full scan that was not cancelled sets
     * FLAG_IMAGE, under the loader lock because four loads update the same field. The tail call
     * with "_id > lastImageId" runs only if needLoadImage was set again during the pass.
     */
    fun loadRoot4Image(selection: String = "") {
        logTrace("loadRoot4Image selection = $selection, needLoadForRootImage = $needLoadImage" + ",isInitializingRoot4Image = $initializingImage")
        if (needLoadImage && !initializingImage) {
            needLoadImage = false
            initializingImage = true
            scope4Init.launch(Dispatchers.Default) {
                startTimeImage = System.currentTimeMillis()
                queryMediaCursor(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection) { !isActive }
                onRootAttached(rootTree)
                if (selection.isEmpty() && isActive) {
                    synchronized(this@FolderRootLoader) { loadedFlags = loadedFlags or FLAG_IMAGE }
                }
                initializingImage = false
                logTrace("loadRootTree completed loadRoot4Image at  ${System.currentTimeMillis() - startTimeImage}, Thread is ${Thread.currentThread().name} ")
                loadRoot4Image("_id > $lastImageId")
            }
        }
    }

    private var startTimeImage = System.currentTimeMillis()

    @Volatile
    var needLoadAudio = false

    private var lastAudioId: Long = 0

    @Volatile
    var initializingAudio = false

    /**
     * Same flow as loadRoot4Image, with FLAG_AUDIO and lastAudioId.
     */
    fun loadRoot4Audio(selection: String = "") {
        logTrace("loadRoot4Audio selection = $selection, needLoadForRootAudio = $needLoadAudio" + ",isInitializingRoot4Audio = $initializingAudio")
        if (needLoadAudio && !initializingAudio) {
            needLoadAudio = false
            initializingAudio = true
            scope4Init.launch(Dispatchers.Default) {
                startTimeAudio = System.currentTimeMillis()
                queryMediaCursor(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, selection) { !isActive }
                onRootAttached(rootTree)
                if (selection.isEmpty() && isActive) {
                    synchronized(this@FolderRootLoader) { loadedFlags = loadedFlags or FLAG_AUDIO }
                }
                initializingAudio = false
                logTrace("loadRootTree completed loadRoot4Audio at ${(System.currentTimeMillis() - startTimeAudio)}, Thread is ${Thread.currentThread().name} ")
                loadRoot4Audio("_id > $lastAudioId")
            }
        }

    }

    private var startTimeAudio = System.currentTimeMillis()

    /**
     * OR of the flags of finished full scans; audio and image done give 2 or 4 = 6.
     */
    @Volatile
    private var loadedFlags = FLAG_NONE

    @Volatile
    var needLoadFile = false

    private var lastFileId: Long = 0
    @Volatile
    var initializingFile = false

    /**
     * Incremental passes put the id clause first, e.g. "_id > 40 and ( ... )", where ( ... ) is
     * DOCUMENT_SELECTION.
     */
    fun loadRoot4File(selection: String = "") {
        logTrace("loadRoot4File selection = $selection, needLoadForRootFile = $needLoadFile" + ",isInitializingRoot4File = $initializingFile")

        if (needLoadFile && !initializingFile) {
            needLoadFile = false
            initializingFile = true
            scope4Init.launch(Dispatchers.Default) {
                startTimeFile = System.currentTimeMillis()
                queryMediaCursor(
                    MediaStore.Files.getContentUri("external"),
                    if (selection.isEmpty()) DOCUMENT_SELECTION
                    else "$selection and $DOCUMENT_SELECTION"
                ) { !isActive }
                onRootAttached(rootTree)
                if (selection.isEmpty() && isActive) {
                    synchronized(this@FolderRootLoader) { loadedFlags = loadedFlags or FLAG_FILE }
                }
                initializingFile = false
                logTrace("loadRootTree completed loadRoot4File at  ${System.currentTimeMillis() - startTimeFile} , Thread is ${Thread.currentThread().name} ")
                loadRoot4File("_id > $lastFileId")
            }
        }
    }

    @Volatile
    var initializingVideo = false
    /**
     * Set only by reloadVideo and loadRootTreeMedia.
     */
    private var needLoadVideo = false
    private var startTimeVideo = System.currentTimeMillis()

    private var startTimeFile = System.currentTimeMillis()

    /**
     * Same flow as loadRoot4Image with FLAG_VIDEO and lastVideoId, except the flag is set before
     * onRootAttached.
     */
    fun loadRoot4Video(selection: String = "") {
        logTrace("loadRoot4Video selection = $selection, needLoadForRootVideo = $needLoadVideo" + ", isInitializingRoot4Video = $initializingVideo")
        if (needLoadVideo && !initializingVideo) {
            needLoadVideo = false
            initializingVideo = true
            scope4Init.launch(Dispatchers.Default) {
                startTimeVideo = System.currentTimeMillis()
                queryMediaCursor(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, selection) { !isActive }
                if (selection.isEmpty() && isActive) {
                    synchronized(this@FolderRootLoader) { loadedFlags = loadedFlags or FLAG_VIDEO }
                }
                onRootAttached(rootTree)
                initializingVideo = false
                logTrace("loadRootTree completed loadRoot4Video at  ${System.currentTimeMillis() - startTimeVideo} , Thread is ${Thread.currentThread().name} ")
                loadRoot4Video("_id > $lastVideoId")
            }
        }
    }

    private var lastVideoId: Long = 0

    /**
     * Launches on the scope, so the caller returns at once; setting the flag first lets the full
     * file scan start.
     */
    fun loadRootTreeFile() {
        logTrace("loadRootTree start rootTree = ${rootTree}")
        scope4Init.launch(Dispatchers.Default) {
            needLoadFile = true
            loadRoot4File()
        }
    }

    /**
     * Each loadRoot4 call only launches its own coroutine, so video, image and audio full scans
     * run in parallel once launched.
     */
    fun loadRootTreeMedia() {
        logTrace("loadRootTree start rootTree = $rootTree")
        scope4Init.launch(Dispatchers.Default) {
            needLoadVideo = true
            loadRoot4Video()
            needLoadImage = true
            loadRoot4Image()
            needLoadAudio = true
            loadRoot4Audio()
        }
    }

    /**
     * Cancels every running load and the update poller, then installs a new scope so later loads
     * can launch.
     */
    fun release() {
        logTrace("FolderRootLoader release ")
        scope4Init.close()
        logTrace("FolderRootLoader release scope4Init isClose = ${scope4Init.isActive}")
        scope4Init = ScopeHolder(SupervisorJob() + Dispatchers.IO)
        logTrace("FolderRootLoader release new scope4Init status = ${scope4Init.isActive}")
    }


    // Pages through the media tables with parallel workers, each queueing the next page
    private suspend fun prefetchPages() {

        // Per-table page counters. Each loop round stores i and uses the old value, so the first
        // pages are offsets 0, 1000, 2000 and 3000 and each counter ends at 4.
        val offsets = HashMap<Uri, AtomicInteger>()
        val ques = ConcurrentLinkedQueue<Pair<Uri, String>>()

        offsets.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, AtomicInteger(0))
        offsets.put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, AtomicInteger(0))
        offsets.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, AtomicInteger(0))
        offsets.put(MediaStore.Files.getContentUri("external"), AtomicInteger(0))
        for (i in 1 until 5) {

            ques.add(
                Pair(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "limit 1000 offset " + offsets[MediaStore.Images.Media.EXTERNAL_CONTENT_URI]!!.getAndSet(
                        i
                    ) * 1000
                )
            )

            ques.add(
                Pair(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    "limit 1000 offset " + offsets[MediaStore.Audio.Media.EXTERNAL_CONTENT_URI]!!.getAndSet(
                        i
                    ) * 1000
                )
            )

            ques.add(
                Pair(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    "limit 1000 offset " + offsets[MediaStore.Video.Media.EXTERNAL_CONTENT_URI]!!.getAndSet(
                        i
                    ) * 1000
                )
            )

            ques.add(
                Pair(
                    MediaStore.Files.getContentUri("external"),
                    "limit 1000 offset " + offsets[MediaStore.Files.getContentUri("external")]!!.getAndSet(
                        i
                    ) * 1000
                )
            )
        }
        // Sixteen workers on GlobalScope share the queue, so they outlive scope4Init and release
        // does not stop them.
        GlobalScope.launch {
            repeat(16) {
                GlobalScope.launch(Dispatchers.Default) {
                    while (isActive) {
                        val item = ques.poll()

                        if (item != null) {
                            val cursor = ctx.contentResolver.safeQuery(
                                item.first, null, null, null, item.second
                            )
                            // The rows are only stepped through, not filed into the tree.
                            if (cursor != null && cursor.moveToFirst()) {
                                while (cursor.moveToNext());

                                // The compare-and-set loop retries until this worker alone raises
                                // the counter, e.g. from 4 to 5; ++currentOffset then gives 5, so
                                // the next page queued is offset 5000.
                                var currentOffset = offsets[item.first]!!.get()

                                while (!offsets[item.first]!!.compareAndSet(
                                        currentOffset,
                                        currentOffset + 1
                                    )
                                ) {
                                    currentOffset = offsets[item.first]!!.get()
                                }

                                ques.add(
                                    Pair(
                                        item.first,
                                        "limit 1000 offset ${++currentOffset * 1000}"
                                    )
                                )
                                cursor.close()

                            } else {
                                // A worker cancels itself when a page has no first row or the
                                // queue is empty.
                                cancel()
                                cursor?.close()
                            }
                        } else cancel()
                    }
                }
            }
        }
    }

}
