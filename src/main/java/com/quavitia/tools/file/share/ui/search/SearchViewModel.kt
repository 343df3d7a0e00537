/*
 * Searches the device's media store and installed packages for a query and publishes grouped
 * results through LiveData. startSearch resets the pending-loader counter, closes the previous
 * CoroutineScopeHolder, installs a fresh queue into results and launches five IO coroutines for
 * video, audio, images, documents and packages. Each loader builds FileNode entries, wraps a
 * non-empty list in a CategoryTypeNode and then, under the shared lock, decrements the counter and
 * hands the category to dealData, which appends it to the queue and posts it. Categories arrive in
 * whatever order the loaders finish, and a loader whose coroutine is no longer active publishes
 * nothing.
 */
package com.quavitia.tools.file.share.ui.search

import android.annotation.SuppressLint
import android.app.Application
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.AudioInfo
import com.quavitia.tools.file.share.data.DocumentInfo
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.file.share.data.VideoInfo
import com.quavitia.tools.file.share.helper.CoroutineScopeHolder
import com.quavitia.tools.file.share.helper.application
import com.quavitia.tools.file.share.helper.isApk
import com.quavitia.tools.file.share.helper.isOtherFile
import com.quavitia.tools.file.share.helper.isDocument
import com.quavitia.tools.file.share.util.log.logInfo
import com.chad.library.adapter.base.entity.node.BaseNode
import node.CategoryTypeNode
import node.FileNode
import node.LoadingNode
import loader.ApkLoader
import com.quavitia.tools.file.share.helper.closeQuietly
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SearchViewModel(ctx: Application) : AndroidViewModel(ctx) {

    /**
     * Replaced on every startSearch; loaders launch into whichever holder is current, and before
     * the first search it is null, so scope?.launch starts nothing.
     */
    var scope: CoroutineScopeHolder? = null
    /**
     * The same queue instance is mutated in place by dealData and re-posted, so observers always
     * receive the queue of the latest search.
     */
    val results = MutableLiveData<ConcurrentLinkedQueue<BaseNode>>()

    // Number of loaders that have not delivered their result yet
    private val activeLoads = AtomicInteger(0)
    private fun hasActiveLoads() = activeLoads.get() > 0

    /**
     * Compare-and-set loop that subtracts one, rereading the value and retrying whenever another
     * thread changed it between the get and the compareAndSet; for example, after three of the
     * five loaders publish, the count is 2.
     */
    private fun decrementActiveLoads() {
        var gotActiveLoads = activeLoads.get()
        while (true) {
            val updated = gotActiveLoads - 1
            if (activeLoads.compareAndSet(gotActiveLoads, updated)) {
                return
            }
            gotActiveLoads = activeLoads.get()
        }
    }

    /**
     * Drops any LoadingNode from the current queue, appends item when one is given and posts the
     * queue; loaders call it without an item when they found nothing, so the observer still gets
     * an update.
     */
    private fun dealData(item: BaseNode? = null) {
        logInfo("SearchViewModel dealData")
        // Returns early only before the first search, since startSearch sets a queue synchronously
        // before any loader can run.
        val latest = results.value ?: return
        removeLoadingItem(latest)
        if (item != null) {
            latest.add(item)
        }
        if (hasActiveLoads() && latest.isEmpty()) {
        }
        // postValue hands the queue to the main thread; several posts made before it runs are
        // delivered as a single update carrying the latest state.
        results.postValue(latest)
    }

    /**
     * Guards both the reset in startSearch and each loader's publish step, so a late loader cannot
     * append to a queue while a new search is replacing it.
     */
    private val lock = Any()

    /**
     * The synchronized block is the expression body, which is why it ends with Unit.
     */
    fun startSearch(query: String) = synchronized(lock) {
        logInfo("SearchViewModel load")
        setActiveLoads(0)
        scope?.close()
        scope = CoroutineScopeHolder(SupervisorJob() + Dispatchers.Default)
        val newState: ConcurrentLinkedQueue<BaseNode> = ConcurrentLinkedQueue()
        // setValue rather than postValue, so this must be called on the main thread; with an empty
        // query the empty queue is published, the counter stays 0 and no loader starts.
        results.value = newState
        if ( query.isNotEmpty()){

            // Quotes are doubled so the query stays inside the SQL string literal
            val escapedQuery = query.replace("'", "''")
            // The query may match anywhere in title or display name; for a query of it's, the
            // clause becomes title like '%it''s%' or _display_name LIKE '%it''s%'. Any % or _
            // typed by the user is left as a LIKE wildcard.
            val selection = "title like '%$escapedQuery%' or _display_name LIKE '%$escapedQuery%'"

            // Set to the number of loaders launched below; each loader subtracts one when it
            // publishes.
            setActiveLoads(5)
            loadVideo(query, selection)
            loadMusic(query, selection)
            loadImage(query, selection)
            loadOther(query, selection)
            // Packages are matched in Kotlin on their label with a case-sensitive contains, so no
            // SQL selection is passed.
            loadApk(query)

        }

        Unit
    }

    private fun loadApk(query: String) {
        scope?.launch(Dispatchers.IO) {
            logInfo("SearchViewModel loadApk")
            val lastTime = System.currentTimeMillis()
            // The loader receives a lambda reading this coroutine's isActive, letting it check
            // cancellation while it works.
            val apkNodes = ApkLoader
                .load({ isActive }, application)
                .filter { it.label?.contains(query) == true }
                .let { list ->
                    list.map {
                            FileNode(
                                it,
                                queryKey = query,
                            )
                        }
                }
            // An empty match list yields null, which dealData treats as having no item to add.
            val categoryNode = apkNodes
                .takeIf { it.isNotEmpty() }?.let {
                    CategoryTypeNode(
                        application.getString(R.string.packages_sm)
                    ).apply {
                        children.addAll(it)
                    }
                }
            logInfo("SearchViewModel loadApk ${System.currentTimeMillis() - lastTime}, , ${apkNodes.size}")
            synchronized(lock) {
                // Checked inside the lock so that a coroutine that is no longer active neither
                // decrements the counter nor adds to the queue.
                if (!isActive) {
                    return@synchronized
                }
                decrementActiveLoads()

                dealData(categoryNode)
            }
        }
    }

    @SuppressLint("Recycle")
    private fun loadImage(query: String, selection: String) {
        scope?.launch(Dispatchers.IO) {
            logInfo("SearchViewModel loadImage")
            val lastTime = System.currentTimeMillis()
            val resourceShareItems = application
                .contentResolver
                .query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    ImageInfo.getProjection(), selection, null,
                    MediaStore.Files.FileColumns.DATE_MODIFIED + "  DESC"
                )?.let { cursor ->
                    val infos = mutableListOf<FileNode>()
                    // Any exception while reading rows, including the cancel exception thrown
                    // below, is printed and the rows gathered so far are still returned; after a
                    // cancel the isActive check before publishing drops them.
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                if (!isActive) {
                                    logInfo("SearchViewModel loadImage cancel")
                                    // Throwing is what breaks out of the do-while loop early.
                                    throw Exception("cancel load")
                                }

                                val item = ImageInfo.fromCursor(cursor).run {
                                    FileNode(
                                        this,
                                        2,
                                        query
                                    )
                                }
                                infos.add(item)
                            } while (cursor.moveToNext())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Runs on every path, so the cursor is closed whether the loop finishes,
                        // throws or is cancelled.
                        cursor.closeQuietly()
                    }

                    infos
                }

            logInfo("SearchViewModel loadImage takes ${System.currentTimeMillis() - lastTime} ,${resourceShareItems?.size}")
            synchronized(lock) {
                if (!isActive) {
                    return@synchronized
                }
                decrementActiveLoads()

                // The list is null when the content resolver returned no cursor, which is handled
                // the same as no matches.
                if (resourceShareItems != null && resourceShareItems.isNotEmpty()) {
                    dealData(
                        CategoryTypeNode(
                            application.getString(R.string.photos_sm)
                        ).apply {
                            children.addAll(resourceShareItems)
                        }
                    )
                } else {
                    dealData()
                }
            }
        }
    }

    @SuppressLint("Recycle")
    private fun loadMusic(query: String, selection: String) {
        // This try covers only the launch call; failures inside the coroutine body are handled by
        // the inner try blocks.
        try {
            scope?.launch(Dispatchers.IO) {
                logInfo("SearchViewModel loadMusic")
                val lastTime = System.currentTimeMillis()
                val resourceShareItems = application
                    .contentResolver
                    .query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        AudioInfo.projection, selection, null,
                        MediaStore.Files.FileColumns.DATE_MODIFIED + "  DESC"
                    )?.let { cursor ->
                        val infos = mutableListOf<FileNode>()
                        try {
                            if (cursor.moveToFirst()) {
                                do {
                                    if (!isActive) {
                                        logInfo("SearchViewModel loadMusic cancel")
                                        throw Exception("cancel load")
                                    }
                                    val item = AudioInfo.fromCursor(cursor).run {
                                        FileNode(
                                            this,
                                            queryKey = query
                                        )
                                    }
                                    infos.add(item)
                                } while (cursor.moveToNext())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            cursor.closeQuietly()
                        }

                        infos
                    }

                logInfo("SearchViewModel loadMusic ${System.currentTimeMillis() - lastTime},${resourceShareItems?.size}")
                synchronized(lock) {
                    if (!isActive) {
                        return@synchronized
                    }
                    decrementActiveLoads()

                    // Same publish step as the image loader: a non-empty list becomes an audio
                    // category, otherwise only the queue is reposted.
                    if (resourceShareItems != null && resourceShareItems.isNotEmpty()) {
                        dealData(
                            CategoryTypeNode(
                                application.getString(R.string.audio_sm)
                            ).apply {
                                children.addAll(resourceShareItems)
                            }
                        )
                    } else {
                        dealData()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("Recycle")
    private fun loadOther(query: String, selection: String) {
        scope?.launch(Dispatchers.IO) {
            logInfo("SearchViewModel loadOther")
            val lastTime = System.currentTimeMillis()
            // Filled in place by the cursor lambda below, so it holds whatever rows were read even
            // if reading stops partway.
            var resourceShareItems: MutableList<FileNode> = mutableListOf()
            try {
                // Restricts the Files table to archive, PDF, text, office, RTF, HTML and XML MIME
                // types; the name clause is wrapped in its own parentheses so its OR cannot escape
                // the AND.
                val where = "  (\n        (\n            (mime_type = 'application/zip') \n        ) OR (\n            (mime_type = 'application/pdf') or\n            (mime_type = 'text/plain') \n        ) OR ( \n            (mime_type = 'application/msword') or \n            (mime_type = 'application/vnd.openxmlformats-officedocument.wordprocessingml.document') or\n            (mime_type = 'application/vnd.ms-excel') or\n            (mime_type = 'application/x-excel') or\n            (mime_type = 'application/vnd.openxmlformats-officedocument.spreadsheetml.sheet') or\n            (mime_type = 'application/vnd.ms-powerpoint') or\n            (mime_type = 'application/vnd.openxmlformats-officedocument.presentationml.presentation') or\n            (mime_type = 'application/rtf') or\n            (mime_type = 'text/html') or\n            (mime_type = 'text/xml')\n        )\n        )\n     and ($selection)"

                // The labelled lambda is invoked immediately with () and returns nothing; its only
                // effect is adding to resourceShareItems.
                application
                    .contentResolver
                    .query(
                        MediaStore.Files.getContentUri("external"),
                        DocumentInfo.projection, where, null,
                        MediaStore.Files.FileColumns.DATE_MODIFIED + "  DESC"
                    )?.let { cursor ->
                        return@let resourceShareItems@{
                            try {
                                if (cursor.moveToFirst()) {
                                    do {
                                        if (!isActive) {
                                            logInfo("SearchViewModel loadMusic cancel")
                                            throw Exception("cancel load")
                                        }

                                        val mimeType: String? = cursor.getString(
                                            cursor.getColumnIndex(
                                                MediaStore.Files.FileColumns.MIME_TYPE
                                            )
                                        )
                                        if (mimeType != null) {
                                            // A failure on a single row is caught here and the
                                            // loop moves to the next row, whereas the outer catch
                                            // ends the whole loop.
                                            try {
                                                // Rows pass two filters: the cursor's MIME type must
                                                // not be an APK and must count as an other file,
                                                // then the parsed DocumentInfo must count as a
                                                // document.
                                                if (!mimeType.isApk() && mimeType.isOtherFile()) {

                                                    val documentInfo =
                                                        DocumentInfo.fromMediaCursor(cursor)
                                                    if (documentInfo.mimeType.isDocument()) {
                                                        resourceShareItems.add(
                                                            FileNode(
                                                                documentInfo,
                                                                queryKey = query,
                                                            )
                                                        )
                                                    }
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    } while (cursor.moveToNext())
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                cursor.closeQuietly()
                            }
                        }()
                    }
            } catch (e: Exception) {
                // Catches failures of the query call itself, leaving the list empty so the loader
                // still publishes and decrements.
                e.printStackTrace()
            }
            logInfo("SearchViewModel loadOther ${System.currentTimeMillis() - lastTime}, , ${resourceShareItems.size}")
            synchronized(lock) {
                if (!isActive) {
                    return@synchronized
                }
                decrementActiveLoads()


                if (resourceShareItems.isNotEmpty()) {
                    dealData(
                        CategoryTypeNode(
                            application.getString(R.string.documents_sm)
                        ).apply {
                            children.addAll(resourceShareItems)
                        }
                    )
                }
                // The two checks together act as an if-else: non-empty results become a documents
                // category, empty results only repost the queue.
                if (resourceShareItems.isEmpty()) {
                    dealData()
                }
            }

        }
    }

    @SuppressLint("Recycle")
    private fun loadVideo(query: String, selection: String) {
        // Same structure as the image loader, with no second FileNode argument and a video
        // category label.
        scope?.launch(Dispatchers.IO) {

            logInfo("SearchViewModel loadVideo")
            val lastTime = System.currentTimeMillis()
            val resourceShareItems = application
                .contentResolver
                .query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    VideoInfo.getProjection(), selection, null,
                    MediaStore.Files.FileColumns.DATE_MODIFIED + "  DESC"
                )?.let { cursor ->
                    val infos = mutableListOf<FileNode>()
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                if (!isActive) {
                                    logInfo("SearchViewModel loadVideo cancel")
                                    throw Exception("cancel load")
                                }
                                val item = VideoInfo.fromCursor(cursor).run {
                                    FileNode(
                                        this,
                                        queryKey = query
                                    )
                                }
                                infos.add(item)
                            } while (cursor.moveToNext())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        cursor.closeQuietly()
                    }

                    infos
                }

            logInfo("SearchViewModel loadVideo takes ${System.currentTimeMillis() - lastTime} ,${resourceShareItems?.size}")
            synchronized(lock) {
                if (!isActive) {
                    return@synchronized
                }
                decrementActiveLoads()

                // Null when the query returned no cursor; both null and empty lists repost the
                // queue without adding a category.
                if (resourceShareItems != null && resourceShareItems.isNotEmpty()) {
                    dealData(
                        CategoryTypeNode(
                            application.getString(R.string.video_sm)
                        ).apply {
                            children.addAll(resourceShareItems)
                        }
                    )
                } else {
                    dealData()
                }
            }
        }
    }

    /**
     * Scans the whole queue and keeps the last LoadingNode it sees, so only one loading entry is
     * removed per call even if several are present.
     */
    private fun removeLoadingItem(latest: ConcurrentLinkedQueue<BaseNode>) {
        var loadingItem: BaseNode? = null
        if (latest.isNotEmpty()) {
            for (item in latest) {
                if (item is LoadingNode) {
                    loadingItem = item
                }
            }
        }
        loadingItem?.apply {
            if (this is LoadingNode) {
                latest.remove(this)
            }
        }
    }

    /**
     * Compare-and-set loop that overwrites the counter with value, retrying until no other thread
     * changed it in between.
     */
    private fun setActiveLoads(value: Int) {
        while (true) {
            val current = activeLoads.get()
            if (activeLoads.compareAndSet(current, value)) {
                return
            }
        }
    }

    /**
     * Closes the current holder when the ViewModel is destroyed, so its loaders stop being tied to
     * this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        scope?.close()
    }
}
