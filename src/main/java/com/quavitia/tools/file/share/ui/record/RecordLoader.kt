/*
 * Builds flat lists of RecordItem rows for record screens, in which a header row with a title and
 * a count is followed by the entries it groups. loadRecordByType picks a loader by type constant.
 * Most loaders take TransferData lists from DataHelper and split them into per-day sections, while
 * the folder loader merges three concurrently loaded sources through groupByDate into shared
 * concurrent maps before flattening them newest day first. The APK loader compares each stored
 * archive's version code with the installed package's and sorts the archive into to-be-installed,
 * update-available or installed groups.
 */
package com.quavitia.tools.file.share.ui.record

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.ApkInfo
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.room.DataHelper
import com.quavitia.tools.file.share.helper.isQOrLater
import com.quavitia.tools.file.share.helper.normalizePath
import com.quavitia.tools.file.share.helper.secondsToMillis
import com.quavitia.tools.file.share.util.log.logInfo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.fenvaro.android.xmlparser.application.AbstractApplication

object RecordLoader {
    const val TYPE_FOLDER = 0
    const val TYPE_DOCUMENT = 1
    const val TYPE_APK = 2
    const val TYPE_CONTACT = 3
    const val TYPE_MEDIA = 4

    /**
     * Shared and mutable: formatDate overwrites its time on every call before reading fields from
     * it.
     */
    val CALENDAR = Calendar.getInstance()
    /**
     * Indexed by Calendar.MONTH plus one, so formatDate never reads the empty first slot.
     */
    val MONTH_NAMES = listOf(
        "",
        "Jan.",
        "Feb.",
        "Mar.",
        "Apr.",
        "May.",
        "Jun.",
        "Jul.",
        "Aug.",
        "Sept.",
        "Oct.",
        "Nov.",
        "Dec."
    )

    /**
     * An unknown type yields an empty list rather than an error. Three of the five types go
     * through buildDateSections, each with its own item type.
     */
    suspend fun loadRecordByType(context: Context, type: Int): List<RecordItem> = when (type) {
        TYPE_FOLDER -> loadFolderRecord(context)
        TYPE_DOCUMENT -> loadDocumentRecord(context)
        TYPE_APK -> loadApkRecord(context)
        TYPE_CONTACT -> loadContactRecord(context)
        TYPE_MEDIA -> loadFileRecord(context)
        else -> ArrayList()
    }

    /**
     * Sections the video list from DataHelper by day and tags each entry row with item type 2.
     */
    private fun loadDocumentRecord(context: Context): MutableList<RecordItem> =
        buildDateSections(DataHelper.getInstance(context).getVideos(), 2)

    private fun loadFileRecord(context: Context): MutableList<RecordItem> =
        buildDateSections(DataHelper.getInstance(context).getAudios(), 1)

    private fun loadContactRecord(context: Context): MutableList<RecordItem> =
        buildDateSections(DataHelper.getInstance(context).getImages(), 3)

    @SuppressLint("QueryPermissionsNeeded")
    private suspend fun loadApkRecord(context: Context): MutableList<RecordItem> {
        // Returns an empty list when the application has no PackageManager.
        val packageManager = AbstractApplication.getApplication().packageManager
            ?: return ArrayList()

        // Maps each package name reported with MATCH_UNINSTALLED_PACKAGES to its version code as a
        // string. A package whose version read throws is left out, so its archives later count as
        // not installed.
        val installedVersions = withContext(Dispatchers.IO) {
            val map = HashMap<String, String>()
            val packages = packageManager.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES)
            for (installedPackage in packages) {
                try {
                    val version =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) installedPackage.longVersionCode else installedPackage.versionCode
                    map[installedPackage.packageName] = version.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            map
        }

        val apkList = withContext(Dispatchers.IO) {
            DataHelper.getInstance(context).getApks()
        }

        // The groups go into a LinkedHashMap in a fixed order, so the output always lists
        // to-be-installed, then update-available, then installed, whatever order the APKs arrive
        // in.
        val groupedRecords = withContext(Dispatchers.IO) {
            val result = LinkedHashMap<String, MutableList<RecordItem>>()
            val toBeInstalled = context.getString(R.string.to_be_installed_sm)
            val updateAvailable = context.getString(R.string.update_available_sm)
            val installed = context.getString(R.string.installed_sm)
            result[toBeInstalled] = ArrayList()
            result[updateAvailable] = ArrayList()
            result[installed] = ArrayList()

            for (apkInfo in apkList) {
                // An APK whose file does not exist is dropped from every group rather than listed
                // as to be installed.
                val file = getFile(apkInfo) ?: continue
                val packageInfo = packageManager.getPackageArchiveInfo(
                    file.absolutePath,
                    PackageManager.GET_ACTIVITIES
                )

                // An archive that the PackageManager cannot parse is still listed, under
                // to-be-installed.
                if (packageInfo == null) {
                    result[toBeInstalled]?.add(RecordItem(1, folder = apkInfo))
                    continue
                }

                // The parsed package name replaces the stored one and is the key for the
                // installed-version lookup below.
                apkInfo.packageName = packageInfo.packageName
                val archiveVersion = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        packageInfo.longVersionCode.toString()
                    } else {
                        packageInfo.versionCode.toString()
                    }
                } catch (e: Exception) {
                    result[toBeInstalled]?.add(RecordItem(1, folder = apkInfo))
                    e.printStackTrace()
                    continue
                }

                if (archiveVersion.isEmpty()) {
                    result[toBeInstalled]?.add(RecordItem(1, folder = apkInfo))
                    continue
                }

                if (!installedVersions.containsKey(apkInfo.packageName)) {
                    result[toBeInstalled]?.add(RecordItem(1, folder = apkInfo))
                    continue
                }

                apkInfo.installed = true
                val installedVersion = installedVersions[apkInfo.packageName].orEmpty()
                // Version codes are compared as numbers when both parse, else as text
                val installedCode = installedVersion.toLongOrNull()
                val archiveCode = archiveVersion.toLongOrNull()
                // For example, installed "3" and archive "5" both parse, 3 < 5 holds, and the APK
                // goes to update-available. If either side fails to parse, String ordering
                // applies, which follows character order rather than magnitude.
                val isOlder = if (installedCode != null && archiveCode != null) {
                    installedCode < archiveCode
                } else {
                    installedVersion < archiveVersion
                }
                if (isOlder) {
                    // systemApp serves here as the update-available marker on the ApkInfo.
                    apkInfo.systemApp = true
                    result[updateAvailable]?.add(RecordItem(1, folder = apkInfo))
                } else {
                    result[installed]?.add(RecordItem(1, folder = apkInfo))
                }
            }

            // Every entry in the installed group ends with installed true and systemApp false,
            // whatever flags it carried before.
            result[installed]?.forEach { item ->
                val apkInfo = item.getFolder()
                if (apkInfo is ApkInfo) {
                    apkInfo.installed = true
                    apkInfo.systemApp = false
                }
            }
            result
        }

        // Each non-empty group becomes a type 0 header whose count is the group size, followed by
        // its entries. Empty groups produce no header.
        val records = mutableListOf<RecordItem>()
        groupedRecords.entries.forEach {
            if (it.value.isNotEmpty()) {
                Log.d("zhangsan", "it.key :${it.key}")
                records.add(
                    RecordItem(
                        0,
                        it.key,
                        it.value.size
                    )
                )
                records.addAll(it.value)
            }
        }
        return records
    }

    private suspend fun loadFolderRecord(context: Context): MutableList<RecordItem> {
        // Keyed by day string, then by source item type (4, 5 or 6). topGroupIds collects the same
        // day keys in sorted order.
        val orderedGroups = ConcurrentHashMap<String, HashMap<Int, MutableList<RecordItem>>>()
        val topGroupIds = ConcurrentSkipListSet<String>()
        val records = ArrayList<RecordItem>()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val loadStart = System.currentTimeMillis()

        // Group keys 4, 5 and 6 all yield record items of type key shr 2
        val jobs = ArrayList<Job>(3)
        // The three sources load concurrently and write into the same two shared collections.
        jobs.add(GlobalScope.launch(Dispatchers.IO) {
            val documents = DataHelper.getInstance(context).getDocuments()
            groupByDate(dateFormat, orderedGroups, topGroupIds, documents, 4)
            logInfo("RecordLoader loadDocument ITEM_DEFAULT_RECORD ${System.currentTimeMillis() - loadStart}")
        })

        jobs.add(GlobalScope.launch(Dispatchers.Default) {
            val contacts = DataHelper.getInstance(context).getContacts()
            groupByDate(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()), orderedGroups, topGroupIds, contacts, 5)
            logInfo("RecordLoader loadContact ITEM_DEFAULT_RECORD ${System.currentTimeMillis() - loadStart}")
        })

        jobs.add(GlobalScope.launch(Dispatchers.Default) {
            val folders = DataHelper.getInstance(context).getFolderInfos()
            groupByDate(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()), orderedGroups, topGroupIds, folders, 6)
            logInfo("RecordLoader loadFolderRecord loadFolder ${System.currentTimeMillis() - loadStart}")
        })

        // Joining all three jobs before flattening ensures that every source has finished writing
        // into orderedGroups.
        jobs.forEach { it.join() }

        try {
            // yyyy-MM-dd strings sort chronologically in the skip-list set, so reversed() yields
            // the newest day first. Each day header's count is the sum over all item-type lists of
            // that day. If an exception occurs, its stack trace is printed and the rows built so
            // far are returned.
            topGroupIds.filterNotNull().reversed().forEach { groupTitle ->
                val group = orderedGroups[groupTitle]
                if (group != null) {
                    val titleItem = RecordItem(title = groupTitle)
                    records.add(titleItem)
                    group.values.forEach { items ->
                        titleItem.selectCount += items.size
                        records.addAll(items)
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return records
    }

    private fun getFile(apk: ApkInfo): File? {
        var file: File? = null
        // On Q or later the file is located as external storage root, then apk.path, then the
        // label with an ensured APK suffix, normalized. Earlier versions treat apk.path as the
        // full file path.
        file = if (isQOrLater()) {
            File(
                (
                    Environment.getExternalStorageDirectory().absolutePath + "/" + apk.path + "/" + with(ApkInfo) { (apk.label ?: "").ensureApkSuffix() }
                ).normalizePath()
            )
        } else {
            File(apk.path)
        }
        // A missing file yields null, which makes loadApkRecord skip that APK.
        if (!file.exists()) {
            file = null
        }
        return file
    }

    /**
     * Items are expected to be ordered so that entries of one day are adjacent; a day that
     * reappears later starts a second section. For example, two items on one day and then one on
     * the next give header(2), item, item, header(1), item.
     */
    fun <T : TransferData> buildDateSections(items: List<T>, itemType: Int): MutableList<RecordItem> {
        if (items.isEmpty()) {
            return ArrayList()
        }

        val result = ArrayList<RecordItem>()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // Seeding the first header from the first item makes the loop's first comparison match, so
        // no duplicate header is added.
        var currentGroup = RecordItem(
            title = dateFormat.format(Date(secondsToMillis(items.first().lastModified)))
        )
        result.add(currentGroup)

        items.forEach { item ->
            val day = dateFormat.format(Date(secondsToMillis(item.lastModified)))
            if (day != currentGroup.title) {
                currentGroup = RecordItem(title = day)
                result.add(currentGroup)
            }
            currentGroup.selectCount++
            result.add(RecordItem(itemType, folder = item))
        }
        return result
    }

    /**
     * Wraps the entries already held by folderInfo as TYPE_DOCUMENT rows, with no reload and no
     * header.
     */
    fun buildFolderItems(folderInfo: FolderInfo): List<RecordItem> {
        val items = ArrayList<RecordItem>()
        val allItems = collectItems(folderInfo)
        val records = ArrayList<RecordItem>(10)
        allItems.forEach { records.add(RecordItem(TYPE_DOCUMENT, folder = it)) }
        items.addAll(records)
        return items
    }

    suspend fun loadFolderD(
        context: Context,
        info: FolderInfo,
        isAddTitle: Boolean = true
    ): MutableList<RecordItem> {
        // Clearing first keeps children from an earlier load out of the rows that collectItems
        // reads back after loadFolderRoot4Child.
        info.clearFolderInfo()
        val records = mutableListOf<RecordItem>()
        DataHelper.getInstance(context).apply {
            loadFolderRoot4Child(context, info)
            val allItems = collectItems(info)
            val items = ArrayList<RecordItem>(10)
            allItems.forEach { folderEntry ->
                items.add(RecordItem(TYPE_DOCUMENT, folder = folderEntry))
            }
            records.addAll(items)
        }
        // The optional header is type 0, titled with the label (empty when null), counts every
        // child row and is placed first.
        if (isAddTitle) {
            val folderItem = RecordItem(0, info.label ?: "")
            folderItem.selectCount = records.size
            records.add(0, folderItem)
        }
        return records
    }

    /**
     * Empties exactly the six collections that collectItems reads.
     */
    fun FolderInfo.clearFolderInfo() {
        childFolders.clear()
        images.clear()
        videos.clear()
        audios.clear()
        apks.clear()
        documents.clear()
    }

    /**
     * Children come out grouped by kind: folders, images, videos, audios, APKs, then documents.
     */
    private fun collectItems(info: FolderInfo): List<TransferData> {
        val items = ArrayList<TransferData>()
        items.addAll(info.childFolders.values)
        items.addAll(info.images.values)
        items.addAll(info.videos.values)
        items.addAll(info.audios.values)
        items.addAll(info.apks.values)
        items.addAll(info.documents.values)
        return items
    }

    /**
     * For example, a calendar MONTH of 0 picks MONTH_NAMES[1], "Jan.", followed by the day and the
     * year.
     */
    private fun formatDate(timestamp: Long): String {
        val calendar = CALENDAR.apply {
            timeInMillis = secondsToMillis(timestamp)
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based while MONTH_NAMES starts with an empty slot
        return "${MONTH_NAMES[month + 1]} $day,  $year"
    }

    /**
     * Can run from several coroutines at once. ConcurrentHashMap handles day insertion and a
     * per-day lock guards the inner HashMap. Every item type 4, 5 or 6 shifted right by 2 gives
     * row type 1.
     */
    private fun <T : TransferData> groupByDate(
        dateFormat: SimpleDateFormat,
        orderedGroups: ConcurrentHashMap<String, HashMap<Int, MutableList<RecordItem>>>,
        topGroupIds: ConcurrentSkipListSet<String>,
        items: List<T>,
        itemType: Int
    ) {
        items.forEach { item ->
            val groupId = dateFormat.format(Date(secondsToMillis(item.lastModified)))
            var group = orderedGroups[groupId]
            // putIfAbsent returns null on first insert, so loop once more to read the stored map
            while (group == null) {
                group = orderedGroups.putIfAbsent(groupId, HashMap())
                topGroupIds.add(groupId)
            }

            // All three loading jobs can reach the same per-day HashMap, so writes to it are
            // serialized by locking on that map.
            synchronized(group) {
                var children = group[itemType]
                if (children == null) {
                    children = ArrayList()
                    group[itemType] = children
                }
                children.add(RecordItem(itemType shr 2, folder = item))
            }
        }
    }
}
