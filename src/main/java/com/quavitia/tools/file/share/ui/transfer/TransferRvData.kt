/*
 * Turns one batch of transfer items into the flat list of rows a transfer RecyclerView shows.
 * dataChange saves a record for the batch and stamps its id on every item. It then sorts the items
 * into images, APKs, directories and other files. It emits a header row, a category row plus item
 * rows for each non-empty group, and a closing end row. Each TransferRvData carries a row type,
 * the user, a mime string naming its category, and the items that row displays.
 */
package com.quavitia.tools.file.share.ui.transfer

import android.app.Application
import com.quavitia.tools.file.share.data.createRecord
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.User
import com.quavitia.tools.file.share.data.room.AppDatabase
import com.quavitia.tools.file.share.helper.CoroutinesHelper
import com.quavitia.tools.file.share.helper.isApk
import com.quavitia.tools.file.share.helper.isDirectory
import com.quavitia.tools.file.share.helper.isImage
import kotlinx.coroutines.withContext

class TransferRvData(
    val type: Int,
    val user: User?,
    val mimeType: String,
    val dataList: List<TransferData>
) {
    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_HINT = 1
        const val TYPE_CATEGORY = 2
        const val TYPE_IMAGE_ROW = 3
        const val TYPE_ITEM = 4
        const val TYPE_END = -1

        /**
         * One empty list is shared by every header, category and end row.
         */
        private val EMPTY_ITEMS: List<TransferData> = arrayListOf()

        suspend fun dataChange(
            application: Application,
            type: Int,
            user: User,
            dataList: Collection<TransferData>
        ): List<TransferRvData> {
            // Waits for the record id from the insert on the main dispatcher. Any exception is
            // printed and gives an id of 0, so the rows are still built and the items carry 0 as
            // their recordId.
            val recordId = withContext(CoroutinesHelper.mainDispatcher) {
                return@withContext try {
                    val duplicateCache =
                        AppDatabase.getDatabase(application).cacheDao()
                            .insertRecord(createRecord(type, user))
                    duplicateCache
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                }
            }

            val images = arrayListOf<TransferData>()
            val apks = arrayListOf<TransferData>()
            val packages = arrayListOf<TransferData>()
            val files = arrayListOf<TransferData>()
            // Each item's recordId is set in place, so the caller's objects change too. The checks
            // run in order (image, then APK, then directory, else file), so each item lands in the
            // first group it matches.
            dataList.forEach {
                it.recordId = recordId.toLong()
                (if (it.mimeType.isImage()) images
                else if (it.mimeType.isApk()) apks
                else if (it.mimeType.isDirectory()) packages
                else files).add(it)
            }
            val resultList = arrayListOf<TransferRvData>()
            // The header row reuses the caller's type as its row type and that number's text as
            // its mimeType. It is the only row given a time.
            resultList.add(
                TransferRvData(
                    type,
                    user,
                    "$type",
                    EMPTY_ITEMS
                ).apply {
                    time = System.currentTimeMillis()
                }
            )
            if (images.isNotEmpty()) {
                resultList.add(
                    TransferRvData(
                        TYPE_CATEGORY,
                        user,
                        "image/*",
                        EMPTY_ITEMS
                    )
                )
                // Images are shown in rows of up to five
                var index = 0
                // Example: 12 images give toIndex 5, then 10, then 12 because 10 + 5 >= 12, so the
                // rows hold 5, 5 and 2 items. Each row holds a subList view of images, and images
                // is not changed after this loop.
                while (index < images.size) {
                    val toIndex = if (index + 5 >= images.size) images.size else index + 5
                    resultList.add(
                        TransferRvData(
                            TYPE_IMAGE_ROW,
                            user,
                            "image/*",
                            images.subList(index, toIndex)
                        )
                    )
                    index = toIndex
                }
            }
            if (apks.isNotEmpty()) {
                resultList.add(
                    TransferRvData(
                        TYPE_CATEGORY,
                        user,
                        "application/vnd.android.package-archive",
                        EMPTY_ITEMS
                    )
                )
                // APKs, files and directories each get one TYPE_ITEM row per item, and each row
                // wraps a one-element list.
                resultList.addAll(apks.map {
                    TransferRvData(
                        TYPE_ITEM,
                        user,
                        "",
                        mutableListOf(it)
                    )
                })
            }
            if (files.isNotEmpty()) {
                resultList.add(
                    TransferRvData(
                        TYPE_CATEGORY,
                        user,
                        "text/*",
                        EMPTY_ITEMS
                    )
                )
                resultList.addAll(files.map {
                    TransferRvData(
                        TYPE_ITEM,
                        user,
                        "",
                        mutableListOf(it)
                    )
                })
            }
            // Directories come after plain files in the list, although they are tested before
            // files when sorting.
            if (packages.isNotEmpty()) {
                resultList.add(
                    TransferRvData(
                        TYPE_CATEGORY,
                        user,
                        "vnd.android.document/directory",
                        EMPTY_ITEMS
                    )
                )
                resultList.addAll(packages.map {
                    TransferRvData(
                        TYPE_ITEM,
                        user,
                        "",
                        mutableListOf(it)
                    )
                })
            }

            // The end row always closes the list, with no user. For an empty dataList the result
            // is just the header row and this row.
            resultList.add(
                TransferRvData(
                    TYPE_END,
                    null,
                    "null",
                    EMPTY_ITEMS
                )
            )

            return resultList
        }
    }

    /**
     * dataChange sets this only on the header row, to the current time in milliseconds; every
     * other row keeps null.
     */
    var time: Long? = null
}
