/*
 * Reads recently modified files from MediaStore, newest first, in pages of PAGE_LIMIT rows. It
 * turns them into a flat list of RecentAddBean groups followed by one footer marker, all kept in a
 * shared in-memory cache. loadRecent appends the next chunk from the shared offset, and
 * reloadRecent clears everything and starts again from offset zero. Each query run takes a new
 * generation number, so bumping that number from resetCache, cancelLoads or a newer run makes the
 * older run stop at its next row and return null. Cache reads and writes lock on the object
 * itself, and callers always receive a copied list.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.getMimeType
import io.FileInfo
import media.scan.MediaQueryHelper
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * 最近添加数据加载器
 * 负责从 MediaStore 分页扫描数据、按时间切分组并缓存
 */
object RecentAddLoader {

    /** 每次查询的最大数量 */
    internal const val PAGE_LIMIT = 50
    /** 最小期望结果数（一页不足时自动翻页） */
    const val MIN_RESULT_COUNT = 10
    /** 最大查询偏移量（防止过度扫描） */
    internal const val MAX_OFFSET = 5000

    /** 分页偏移量 */
    private val queryOffset = AtomicInteger(0)
    /** 当前加载代，用于取消过期的查询 */
    private val loadGeneration = AtomicInteger(0)

    /** 最近添加数据缓存（降序：最新在前） */
    private val cachedRecentList = mutableListOf<RecentAddBean>()
    /** 当前是否正在加载 */
    private val loadingCount = AtomicInteger()

    /** 缓存中的数据列表 */
    val cacheList: List<RecentAddBean> get() = cachedRecentList

    /**
     * 加载最近数据（分页缓存，追加到已有缓存后面）
     * 线程安全，同一时间只允许一个加载任务
     */
    fun loadRecent(ctx: Context): List<RecentAddBean> {
        // Once MAX_OFFSET rows have been consumed, no further MediaStore query is made and the
        // cached groups are returned as they are.
        if (queryOffset.get() >= MAX_OFFSET) {
            return snapshotCache()
        }
        // Only the caller whose compare-and-set moves the counter from 0 to 1 queries; a
        // concurrent caller does not wait and gets the current snapshot instead.
        if (loadingCount.compareAndSet(0, 1)) {
            val list = queryRecentPage(ctx, queryOffset.get())
            // A cancelled run returns null and is merged as an empty list, so the cache gets no
            // new groups.
            mergeIntoCache(list ?: mutableListOf())
            loadingCount.decrementAndGet()
        }
        return snapshotCache()
    }

    /**
     * 重置缓存并强制重新加载最近数据
     */
    fun reloadRecent(ctx: Context): List<RecentAddBean> {
        // Resetting first sets the offset to 0 and bumps the generation, so any run already in
        // progress finds itself stale and discards its rows.
        resetCache()
        // The object's monitor is held for the whole query, so mergeIntoCache and snapshotCache
        // calls from other threads block until the reload finishes.
        synchronized(this) {
            // A raised counter makes isExhausted report true and makes loadRecent's
            // compare-and-set fail during the reload.
            loadingCount.incrementAndGet()
            val list = queryRecentPage(ctx, queryOffset.get())
            mergeIntoCache(list ?: mutableListOf())
            loadingCount.decrementAndGet()
            return snapshotCache()
        }
    }

    /**
     * 取消当前所有进行中的加载任务
     */
    /** A failed load leaves no load running, so the next call can query again. */
    fun onLoadError() {
        loadingCount.set(0)
    }

    /**
     * The running queryRecentPage sees the new generation on its next row, throws, and returns
     * null; the offset and the cache are left unchanged.
     */
    fun cancelLoads() {
        loadGeneration.incrementAndGet()
    }

    /**
     * 生成页面时间口标签
     */
    fun getRelativeTimeText(resources: Resources, dataTimeSec: Long): String {
        // Both sides of the subtraction are in seconds. For example, an age of 5400 falls past
        // 3600 but within 7200 and takes the single-hour string, while an age of 10000 gives 10000
        // / 3600 = 2 for the hour-count string.
        val unix = System.currentTimeMillis() / 1000
        val sInterval = (unix - dataTimeSec).toInt()
        return when {
            sInterval < 120 -> resources.getString(R.string.txt_recent_minute_fuck_rf)
            sInterval < ONE_HOUR -> resources.getString(R.string.txt_recent_minute_rf, sInterval / 60)
            sInterval <= 7200L -> resources.getString(R.string.txt_recent_hour_fuck_rf)
            // HOURS is 86400 seconds, so the ages below one day are labelled with a count of whole
            // hours.
            sInterval < HOURS -> resources.getString(R.string.txt_recent_hour_rf, sInterval / ONE_HOUR)
            sInterval <= 172800L -> resources.getString(R.string.txt_recent_day_fuck_rf)
            else -> resources.getString(R.string.txt_recent_day_rf, sInterval / HOURS)
        }
    }

    /**
     * 是否已达到数据上限或正在加载
     */
    fun isExhausted(): Boolean {
        // Being at the cap and loading both report true here, so a caller asks for more only when
        // neither applies.
        return queryOffset.get() >= MAX_OFFSET || loadingCount.get() > 0
    }

    // ==================== 内部查询实现 ====================

    /**
     * 查询一页数据：内部自动翻页直到数据足够或到达上限，
     * 同时构建按时间切分的 RecentAddBean 列表（保持当前加载代的分组状态）
     *
     * @return 新查询到的 RecentAddBean 列表，如果被取消则返回 null
     */
    private fun queryRecentPage(
        context: Context,
        startOffset: Int
    ): MutableList<RecentAddBean>? {
        val resources = context.resources
        // Incrementing the generation here also invalidates any run started earlier.
        val generation = loadGeneration.incrementAndGet()
        val result = mutableListOf<RecentAddBean>()
        var lastMediaData: FileInfo? = null
        // This placeholder bean is never added to the result, because the first row always opens a
        // new group while lastMediaData is null.
        var nowRecentAddBean = RecentAddBean(0, "", mutableListOf())
        var currentOffset = startOffset

        // The loop counts groups, not files: it stops at 10 or more groups, or at the offset cap.
        // A page with no rows still advances the offset by 50, so when the store runs out the loop
        // continues up to MAX_OFFSET. For example, if pages at offsets 0 and 50 give 4 and 7
        // groups, the loop ends with 11 groups and currentOffset 100.
        while (result.size < MIN_RESULT_COUNT && currentOffset < MAX_OFFSET) {
            forEachMediaRow(context, currentOffset) { cursor ->
                if (loadGeneration.get() != generation) {
                    // The exception is caught inside forEachMediaRow, which ends the row loop. The
                    // generation check just after the page then returns null.
                    throw Exception("cancel it")
                }
                val mediaData = readMediaItem(cursor)
                if (mediaData != null) {
                    // A row joins the open group only if it matches the previous file's directory
                    // and category and is at most ONE_HOUR (3600) older. The grouping state
                    // carries across pages within one run but not across runs.
                    val sameGroup = lastMediaData != null
                            && TextUtils.equals(lastMediaData!!.getDirectory(), mediaData.getDirectory())
                            && TextUtils.equals(lastMediaData!!.category, mediaData.category)
                            && lastMediaData!!.getTime() - mediaData.getTime() <= ONE_HOUR
                    if (!sameGroup) {
                        nowRecentAddBean = RecentAddBean(
                            11,
                            getRelativeTimeText(resources, mediaData.getTime()),
                            mutableListOf()
                        )
                        result.add(nowRecentAddBean)
                    }
                    // Rows arrive newest first, so the label ends up describing the oldest file in
                    // the group.
                    nowRecentAddBean.timeDivision = getRelativeTimeText(resources, mediaData.getTime())
                    nowRecentAddBean.data.add(mediaData)
                    lastMediaData = mediaData
                }
            }
            // A moved offset means a reset or another run has finished in the meantime, so this
            // run's rows would be placed after the wrong data.
            if (loadGeneration.get() != generation || queryOffset.get() != startOffset) {
                return null
            }
            currentOffset += PAGE_LIMIT
        }
        // The shared offset only moves once the whole call has finished uncancelled.
        if (loadGeneration.get() != generation || !queryOffset.compareAndSet(startOffset, currentOffset)) {
            return null
        }

        // 添加页脚标记：若到达上限则为"无更多"标记，否则为"加载更多"标记
        if (currentOffset >= MAX_OFFSET) {
            // The getRowSpan footer marks the end of the data, while the getMinSpan footer marks
            // that more can be loaded. mergeIntoCache strips only the getMinSpan one.
            result.add(RecentAddBean(SpanConstants.getRowSpan(), "", mutableListOf()))
        } else {
            result.add(RecentAddBean(SpanConstants.getMinSpan(), "", mutableListOf()))
        }
        return result
    }

    /**
     * 逐行遍历 MediaStore 查询结果，按 API 版本选用不同的分页查询方式
     */
    private fun forEachMediaRow(context: Context, startOffset: Int, onRow: (Cursor) -> Unit) {
        // With no resolver, onRow is never called and the page contributes nothing.
        val contentResolver = context.contentResolver ?: return
        // 构建查询结果
        val query = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API level Q the limit, offset and sort go through query-argument Bundle keys.
            // Older levels append LIMIT and OFFSET to the sort-order string instead.
            var args: Bundle? = Bundle()
            args?.putInt(ContentResolver.QUERY_ARG_LIMIT, PAGE_LIMIT)
            args?.putInt(ContentResolver.QUERY_ARG_OFFSET, startOffset)
            args?.putStringArray(
                ContentResolver.QUERY_ARG_SORT_COLUMNS,
                arrayOf(MediaStore.Files.FileColumns.DATE_MODIFIED)
            )
            args?.putInt(
                ContentResolver.QUERY_ARG_SORT_DIRECTION,
                ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
            )
            contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                PROJECTION,
                args,
                null
            )
        } else {
            contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                PROJECTION,
                null,
                null,
                "${MediaStore.Files.FileColumns.DATE_MODIFIED} DESC LIMIT $PAGE_LIMIT OFFSET $startOffset"
            )
        }
        // Any exception from onRow, including the cancellation throw, ends the iteration early,
        // and the cursor is still closed afterwards.
        if (query != null && query.moveToFirst()) {
            try {
                do {
                    onRow(query)
                } while (query.moveToNext())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        query?.close()
    }

    /**
     * 根据 MediaStore columns 的数据解析为 FileInfo 对象，过滤无意义记录
     */
    private fun readMediaItem(cursor: Cursor): FileInfo? {
        val rowId: Int = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID))
        val mediaType: Int =
            cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE))
        val modifiedAt: Long =
            cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED))
        val sizeBytes: Long =
            cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE))
        // Rows with a size of zero are skipped.
        if (sizeBytes == 0L) {
            return null
        }
        var displayName: String? =
            cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME))
        var dataPath: String? =
            cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA))
        var relativePath: String?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later a row needs both a display name and RELATIVE_PATH; the full path is
            // built from them only when DATA is null.
            if (displayName == null) return null
            relativePath =
                cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.RELATIVE_PATH))
            if (relativePath == null) return null
            if (dataPath == null) {
                dataPath = buildPath(relativePath, displayName)
            }
        } else {
            if (dataPath == null) return null
            if (displayName == null) {
                // Before Q, the name falls back to the last path segment, and the folder part is
                // the path with "/name" removed. For example, "/storage/emulated/0/DCIM/a.jpg"
                // becomes "/storage/emulated/0/DCIM".
                displayName = extractFileName(dataPath)
            }
            relativePath = removeNameSuffix(dataPath, displayName)
        }
        // Rows whose path is an existing directory are dropped, so only files are listed.
        if (File(dataPath).exists() && File(dataPath).isDirectory) {
            return null
        }
        var mimeType: String? =
            cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE))
        // When MediaStore has no MIME type, it is derived from the display name through
        // getMimeType.
        if (mimeType == null) mimeType = displayName.getMimeType()
        val fileName: String? =
            cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE))
                ?: removeExtension(displayName)
        // On Q, "DCIM/Camera/" gives "Camera"; before Q, "/storage/emulated/0/DCIM" gives "DCIM".
        val folderName = extractFolderName(relativePath)
        return FileInfo().apply {
            id = rowId.toLong()
            size = sizeBytes
            time = modifiedAt
            path = dataPath
            fname = displayName
            fdir = folderName
            isCheck = false
            iconid = MediaQueryHelper.getIconRes(dataPath)
            fileType = mimeType
            fileType = Util.getFileType(dataPath)
            isShowSdName = "Photo" != fileType && "Video" != fileType
        }
    }

    /**
     * 名称去后缀
     */
    private fun removeNameSuffix(path: String, name: String): String {
        return try {
            path.replace("/${name}", "", false)
        } catch (e: Exception) {
            path
        }
    }

    /**
     * 去掉扩展名
     */
    private fun removeExtension(name: String): String {
        var result = name
        val dotPosition = result.indexOf(".")
        if (dotPosition > -1) {
            // The cut is made at the last dot, so "photo.tar.gz" becomes "photo.tar", and a name
            // with no dot is returned unchanged.
            result = result.substring(0, result.lastIndexOf("."))
        }
        return result
    }

    /**
     * 取文件名
     */
    private fun extractFileName(fullPath: String): String {
        return try {
            // Empty segments from leading, trailing or doubled slashes are ignored. An input made
            // only of slashes makes last throw, and the input is then returned as is.
            fullPath.split("/").last { it.isNotEmpty() }
        } catch (e: Exception) {
            fullPath
        }
    }

    /**
     * 取父目录名
     */
    private fun extractFolderName(fullPath: String): String {
        return try {
            fullPath.split("/").last { it.isNotEmpty() }
        } catch (e: Exception) {
            fullPath
        }
    }

    /**
     * 拼接完整路径
     */
    private fun buildPath(parentPath: String, fileName: String): String {
        return "$parentPath/$fileName"
    }

    // ==================== 缓存管理 ====================

    /**
     * 合并新查询的结果到缓存：
     * 1. 在 synchronized 内执行，保证线程安全
     * 2. 移除当前缓存末尾的 "更多" 标记（如有），因为可能有新数据追加进来
     * 3. 将新查询到的列表整体追加到缓存后面
     */
    private fun mergeIntoCache(newItems: List<RecentAddBean>) {
        synchronized(this) {
            // Only a trailing getMinSpan footer is removed before the append. The new run supplies
            // its own footer at the end.
            if (cachedRecentList.isNotEmpty() && cachedRecentList.last().type == SpanConstants.getMinSpan()) {
                cachedRecentList.removeAt(cachedRecentList.size - 1)
            }
            cachedRecentList.addAll(newItems)
        }
    }

    /**
     * 获取缓存的浅拷贝快照
     * 防止外部持有引用导致并发修改问题
     */
    private fun snapshotCache(): List<RecentAddBean> {
        // The returned list is a separate copy, but the beans inside it are the same instances as
        // in the cache.
        return synchronized(this) { cachedRecentList.toList() }
    }

    /**
     * All three resets happen under one lock, so no merge can slip in between clearing the cache
     * and rewinding the offset.
     */
    fun resetCache() {
        synchronized(this) {
            queryOffset.set(0)
            loadGeneration.incrementAndGet()
            cachedRecentList.clear()
        }
    }

    // ==================== Projection 字段 ====================

    private val PROJECTION: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // RELATIVE_PATH is requested only on Q and later, matching the only branch in
        // readMediaItem that reads it.
        arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.RELATIVE_PATH
        )
    } else {
        arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.TITLE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.MEDIA_TYPE
        )
    }

    // ==================== 时间常量偏移常数 ====================

    private const val ONE_HOUR: Long = 60 * 60               // 1 小时（秒）
    /**
     * getRelativeTimeText uses this as the number of seconds in a day. At 172800 or below the
     * single-day string is used; above that the day count is shown, for example 259200 / 86400 =
     * 3.
     */
    private const val HOURS: Long = 24 * 60 * 60             // 相对时间界限值
    private const val WEEKS: Long = 7 * 24 * 60 * 60         // 7 天（秒）
    private const val DAYS: Long = 30 * 24 * 60 * 60         // 30 天（秒）
}
