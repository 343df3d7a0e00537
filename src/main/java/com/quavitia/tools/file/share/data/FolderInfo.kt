/*
 * Represents a folder as one transferable item that holds five typed item maps and nested child
 * folders, and moves the whole tree over a stream. toJson and create4Json turn the tree into JSON
 * and back, and create4Json marks idle restored children and items as waiting to receive. sendFile
 * writes a block opened by -97 and the folder hash and closed by -98, frames each waiting item
 * with its type id and that id minus one, and recurses into waiting child folders. receiveFile
 * reads the same framing, keeps the open markers on typeStack, and hands each block to the child
 * or item with the matching hash, skipping blocks it cannot match.
 */
package com.quavitia.tools.file.share.data

import android.app.Application
import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.quavitia.tools.file.share.core.transfer.TransferInterface
import com.quavitia.tools.file.share.helper.bytesToUInt
import com.quavitia.tools.file.share.helper.bytesToULong
import com.quavitia.tools.file.share.helper.intToBytes
import com.quavitia.tools.file.share.helper.longToBytes
import com.quavitia.tools.file.share.helper.readFully
import com.quavitia.tools.file.share.util.log.logDebug
import com.quavitia.tools.file.share.util.log.logInfo
import com.quavitia.tools.folder.FolderNode
import org.json.JSONArray
import org.json.JSONObject
import java.io.InputStream
import java.io.OutputStream
import java.util.LinkedList

@Entity(tableName = "folder", inheritSuperIndices = true)
class FolderInfo : TransferData {

    companion object {
        /**
         * These two maps and the keys of itemsByType must list the same five ids. toJson writes
         * each type under its name, and create4Json maps the name back to the id.
         */
        private val typeNameById = mutableMapOf<Int, String>().apply {
            put(-107, "document")
            put(-99, "video")
            put(-103, "audio")
            put(-101, "image")
            put(-105, "apk")
        }

        private val typeIdByName = mutableMapOf<String, Int>().apply {
            put("document", -107)
            put("video", -99)
            put("audio", -103)
            put("image", -101)
            put("apk", -105)
        }

        fun getSendStatus(info: FolderInfo): Int {
            return resolveSendStatus(info)
        }

        // -83: cancelled, -85: failed, -81: may go on sending
        fun resolveSendStatus(info: FolderInfo): Int {
            // Cancel is checked before error, so an object that is both cancelled and failed
            // reports -83.
            if (info.isCancel()) {
                logInfo("send folder ${info.displayName} isCancel")
                return -83
            }
            if (info.isError()) {
                logInfo("send folder ${info.displayName} isError")
                return -85
            }
            return -81
        }

        fun create(name: String, path: String): FolderInfo {
            // The size starts at 0, unlike the FolderNode factories, which take it from
            // getTotalSize.
            return FolderInfo(name, 0, path)
        }

        fun fromFolderNode(folderNode: FolderNode): FolderInfo {
            return FolderInfo(folderNode.name, folderNode.getTotalSize(), folderNode.path)
        }

        fun fromFolderNodeLinked(folderNode: FolderNode): FolderInfo {
            return FolderInfo(folderNode.name, folderNode.getTotalSize(), folderNode.path).apply {
                this.folderNode = folderNode
            }
        }

        /**
         * Builds each entry with factory, sets mode 2 on it and passes it through transform. If
         * the result is idle, it is marked waiting to receive. The entry built by factory is then
         * stored under its own hash in the map for key's type id. A JSON object without the key
         * leaves the maps unchanged.
         */
        private fun restoreItems(
            json: JSONObject,
            info: FolderInfo,
            transform: (TransferData) -> TransferData,
            key: String,
            factory: (JSONObject) -> TransferData
        ) {
            if (!json.has(key)) {
                logInfo("folder delaIt obj noHas $key as ${info.displayName} ")
                return
            }
            val array = json.getJSONArray(key)
            val size = array.length()
            for (i in 0 until size) {
                val itemJson = array.getJSONObject(i) ?: continue
                val type = typeIdByName[key] ?: continue
                val item = factory(itemJson).apply { mode = 2 }
                val baseData = transform(item)
                if (baseData.isIdle()) {
                    baseData.markWaitReceive()
                }
                // A repeated hash replaces the entry stored earlier.
                info.itemsByType[type]?.put(item.hash, item)
            }
        }

        /**
         * Rebuilds a tree written by toJson. getString and getInt throw JSONException when
         * displayName, path or level is missing, so only size has a fallback.
         */
        fun create4Json(
            json: JSONObject,
            data: (TransferData) -> TransferData,
        ): FolderInfo {
            val displayName = json.getString("displayName")
            // A missing or non-numeric size makes getLong throw, and the catch turns that into 0.
            val size = try {
                json.getLong("size")
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: 0L
            val path = json.getString("path")
            val levelValue = json.getInt("level")
            val result = FolderInfo(displayName, size, path)
            result.level = levelValue
            logInfo("folder create4Json ${result.displayName}")
            if (json.has("child")) {
                val jsonArray = json.getJSONArray("child")
                val size = jsonArray.length()
                for (i in 0 until size) {
                    val childObj = jsonArray.getJSONObject(i)
                    if (childObj != null) {
                        // The recursion marks the children of every nested level, but the root
                        // returned to the caller is never marked here.
                        val folderInfo = create4Json(childObj, data)
                        if (folderInfo.isIdle()) {
                            folderInfo.mode = 2
                            folderInfo.markWaitReceive()
                        }
                        // Children are keyed by the hash derived from their path. The "hash" field
                        // written by toJson is not read here.
                        result.childFolders[folderInfo.hash] = folderInfo
                    }
                }
            } else {
                logInfo("folder delaIt obj noHas child as ${result.displayName} ")
            }
            restoreItems(json, result, data, "image") { ImageInfo.fromJson(it) }
            restoreItems(json, result, data, "document") { DocumentInfo.fromJson(it) }
            restoreItems(json, result, data, "audio") { AudioInfo.fromJson(it) }
            restoreItems(json, result, data, "video") { VideoInfo.fromJson(it) }
            restoreItems(json, result, data, "apk") { ApkInfo.fromJson(it) }
            return result
        }
    }

    /**
     * autoGenerate leaves this at 0 until Room inserts the row, and isIdentified relies on that.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "folder_id")
    var folderId: Long = 0

    @Ignore
    var location: String = ""

    /**
     * Written to and read back from JSON. Only a folder at level 0 wraps the progress callback in
     * sendFile and receiveFile.
     */
    var level = 0

    @ColumnInfo(name = "folder_ids")
    var folderIds: String = ""

    /**
     * Keyed by the child's hash. sendFile writes that key after -97, and receiveFile looks
     * children up by the hash it reads.
     */
    @Ignore
    val childFolders = mutableMapOf<Long, FolderInfo>()

    @Ignore
    val childList = mutableListOf<FolderInfo>()

    @ColumnInfo(name = "image_ids")
    var imageIds: String = ""

    @Ignore
    val images = mutableMapOf<Long, TransferData>()

    @ColumnInfo(name = "video_ids")
    var videoIds: String = ""

    @Ignore
    val videos = mutableMapOf<Long, TransferData>()

    @ColumnInfo(name = "audio_ids")
    var audioIds: String = ""

    @Ignore
    val audios = mutableMapOf<Long, TransferData>()

    @ColumnInfo(name = "document_ids")
    var documentIds: String = ""

    @Ignore
    val documents = mutableMapOf<Long, TransferData>()

    @ColumnInfo(name = "apk_ids")
    var apkIds: String = ""

    @Ignore
    val apks = mutableMapOf<Long, TransferData>()

    /**
     * The values are the same map instances as images, videos, audios, documents and apks, so a
     * change through either name shows in both. Each key is also the start marker written for that
     * type on the stream.
     */
    @Ignore
    val itemsByType: MutableMap<Int, MutableMap<Long, TransferData>> = mutableMapOf<Int, MutableMap<Long, TransferData>>().apply {
        put(-107, documents)
        put(-99, videos)
        put(-103, audios)
        put(-101, images)
        put(-105, apks)
    }

    /**
     * Holds the start markers opened during receiveFile on this instance. Each child folder uses
     * its own stack when its receiveFile runs.
     */
    @Ignore
    private val typeStack = LinkedList<Int>()

    constructor() : this("", 0L, "")

    /**
     * The last super argument comes from the path: the Int hashCode is widened with sign extension
     * and ORed with bit 55. For example, a hashCode of 5 gives 0x80000000000005, while a negative
     * hashCode already has that bit set and is unchanged.
     */
    constructor(
        name: String,
        size: Long,
        path: String
    ) : super("vnd.android.document/directory", name, size, path, path.hashCode().toLong() or 0x80000000000000L)

    @Ignore
    var folderNode: FolderNode? = null

    @Ignore
    var size2: Long = 0

    @Ignore
    var label2: String = ""

    /**
     * Adds level, one array per type name and a "child" array to the base JSON. Each element gets
     * a "hash" field from its map key, and child folders recurse through this same method.
     */
    override fun toJson(): JSONObject {
        val json = super.toJson()
        json.put("level", this@FolderInfo.level)
        logDebug("folder toJson ${this@FolderInfo.displayName}, level= ${this@FolderInfo.level}")
        itemsByType.asIterable().forEach {
            logDebug("folder toJson size = ${it.value.size}, name = ${it.key}, type = ${typeNameById[it.key]}")
            val typeName = typeNameById[it.key] ?: return@forEach
            val array = JSONArray()
            it.value.asIterable().forEach {
                val childObj = it.value.toJson()
                childObj.put("hash", it.key)
                array.put(childObj)
            }
            json.put(typeName, array)
        }
        val folderArray = JSONArray()
        logInfo("folder toJson ${this@FolderInfo.childFolders.size}")
        childFolders.asIterable().forEach {
            val childObj = it.value.toJson()
            childObj.put("hash", it.key)
            folderArray.put(childObj)
        }
        // "child" is written even when there are no child folders.
        json.put("child", folderArray)
        logInfo("toJson folder length = ${json.length()}")
        return json
    }

    override fun writeMetadata(
        out: OutputStream,
        ctx: Application
    ): Long {
        return super.writeMetadata(out, ctx)
    }

    override fun receiveFile(
        ctx: Application,
        input: InputStream,
        error: (Long) -> Unit,
        notifyProgress: (Long, Long) -> Unit,
        call: (Int, Long, TransferData) -> Unit
    ): Int {
        var tNotifyProgress = notifyProgress
        logInfo("receiveFile folder ${this@FolderInfo.displayName} , level = ${this@FolderInfo.level}")
        // Only the outermost folder turns bytes into a percentage. It adds the first callback
        // argument to bytesSinceTick, so with a size of 2000 and 500 bytes received, progress is
        // 25. Children receive the wrapped callback as it is.
        if (level == 0) {
            val oldIpf = tNotifyProgress
            tNotifyProgress = { b, s ->
                bytesSinceTick += b
                progress = (bytesSinceTick.toDouble() / size * 100).toInt()
                oldIpf(b, s)
            }
        }
        logInfo("receiveFile folder tempSend size = ${itemsByType.size}")
        itemsByType.asIterable().forEach {
            logInfo("receiveFile folder ${typeNameById[it.key]} size = ${it.value.size}")
        }
        logInfo("receiveFile folder ${this@FolderInfo.displayName} start")
        // The do-while reads at least one marker. The loop ends once every start marker pushed
        // here has been popped, normally by this folder's own closing -98.
        do {
            val sign = input.readFully(TransferInterface.buffer4
                ).bytesToUInt()
            // The folder test comes before the odd-code test, so -97 is handled as a folder start
            // whichever way isOddNegCode would judge it.
            if (TransferInterface.isNeg97(sign)) {
                logInfo("receiveFile folder isStart4Folder")
                this@FolderInfo.typeStack.addLast(sign)
                val fileHash = input.readFully(TransferInterface.buffer8).bytesToULong()
                // The sender opens with this folder's own hash. Pushing that marker is what keeps
                // the loop running until its matching -98.
                if (fileHash == hash) continue
                val info = this@FolderInfo.childFolders[fileHash]
                if (info != null) {
                    logInfo("receiveFile folder isStart4Folder, ${info.displayName}")
                    // The child reads its own -97 and hash through its closing -98. The -97 pushed
                    // here stays open until the extra -98 the sender writes after each child
                    // folder.
                    info.receiveFile(ctx, input, error, tNotifyProgress, call)
                    continue
                } else {
                    logInfo("receiveFile folder isStart4Folder, child is null")
                }
                error(fileHash)
                // skipFolder reads through this block's end marker, so that marker is popped here
                // instead of by the end branch.
                input.skipFolder()
                this@FolderInfo.typeStack.pollLast()
                call(-85, fileHash, this@FolderInfo)
            } else if (TransferInterface.isOddNegCode(sign)) {
                logInfo("receiveFile folder isStart4File")
                this@FolderInfo.typeStack.addLast(sign)
                // The sign serves as the type key. Only when it is one of the five ids is the hash
                // read and the item received or skipped; the pushed marker is popped when the end
                // code arrives.
                this@FolderInfo.itemsByType[sign]?.let { typeData ->
                    val fileHash = input.readFully(TransferInterface.buffer8).bytesToULong()
                    val data = typeData[fileHash]
                    if (data != null) {
                        logInfo("receiveFile folder isStart4File, ${data.displayName}")
                        data.receiveFile(ctx, input, error, tNotifyProgress, call)
                    } else {
                        logInfo("receiveFile folder isStart4File, data is null")
                        // Unknown items are consumed with skipTransferData so that the stream
                        // stays aligned for the next marker.
                        TransferData.skipTransferData(input)
                    }
                }
            } else if (TransferInterface.isNeg98(sign) || TransferInterface.isEvenNegCode(sign)) {
                // Any end code pops the latest open marker. isNextOf only feeds the log, so a
                // mismatched pair does not stop the loop.
                val expectedSign = this@FolderInfo.typeStack.pollLast()
                if (expectedSign != null) {
                    val correspond = TransferInterface.isNextOf(expectedSign, sign)
                    logInfo("receiveFile folder isEnd4Folder ${TransferInterface.isNeg98(sign)},isEnd4File = ${TransferInterface.isEvenNegCode(sign)},TransferInterface.isCorrespond $correspond")
                }
            } else {
                // Only the 4 bytes of the code are consumed, and the loop goes on with the next
                // read.
                logInfo("stream appear error. Confident code？")
            }
        } while (! typeStack.isEmpty())
        logInfo("receiveFile folder ${this@FolderInfo.displayName}. end")
        // The loop exit always reports and returns -84 for this folder.
        call(-84, this@FolderInfo.hash, this@FolderInfo)
        return -84
    }

    override fun sendFile(
        ctx: Context,
        out: OutputStream,
        notifyProgress: (Long, Long) -> Unit,
        call: (Int, Long, TransferData) -> Unit
    ): Int {
        var tNotifyProgress = notifyProgress
        logInfo("send folder ${this@FolderInfo.displayName} , level = ${this@FolderInfo.level}")
        // Only the outermost folder computes a percentage, from the second callback argument. The
        // divisor doubles once the count passes size: with a size of 1000, 250 gives 25, and 1500
        // gives 1500 / 3000, which is 50.
        if (level == 0) {
            val oldIpf = tNotifyProgress
            tNotifyProgress = { b, s ->
                transferSize += s
                progress = (transferSize.toFloat() / (if (size < transferSize) 2 * transferSize else size) * 100f).toInt()
                oldIpf(b, s)
            }
        }
        val fileHash = hash
        // A cancelled or failed folder writes nothing to the stream and reports its status.
        if (getSendStatus(this@FolderInfo) != -81) {
            call(getSendStatus(this@FolderInfo), fileHash, this@FolderInfo)
            return getSendStatus(this@FolderInfo)
        }
        logInfo("send folder ${this@FolderInfo.displayName} START_")
        // Only entries still waiting to receive are written, both for items and for child folders.
        val predicate: (Map.Entry<Long, TransferData>) -> Boolean = { entry ->
            entry.value.isWaitingReceive()
        }
        // The status is checked again before each item, so a cancel during sending skips the
        // remaining items. The block already opened is still closed by the final -98.
        val action: (Int, Map.Entry<Long, TransferData>) -> Unit = { head, entry ->
            val status = getSendStatus(this@FolderInfo)
            if (status == -81) {
                logInfo("send folder for file.start sign = $head,'displayName = ${entry.value.displayName}, type = ${entry.value.mimeType}'")
                out.write(intToBytes(head))
                out.write(longToBytes(entry.key))
                val sendFile4File = entry.value.sendFile(ctx, out, tNotifyProgress, call)
                logInfo("send folder for file result = $sendFile4File ${sendFile4File == -84}")
                // the end marker of an item is its start marker minus one
                out.write(intToBytes(head - 1))
                logInfo("send folder for file.end ${head - 1}")
            }
        }
        // -97 opens a folder block, -98 closes it
        out.write(intToBytes(-97))
        out.write(longToBytes(this@FolderInfo.hash))
        this@FolderInfo.itemsByType.entries.forEach { firstLevelEntry ->
            val fileTypeHead = firstLevelEntry.key
            // filterTo copies the matching entries into a new map, and the loop runs over that
            // copy.
            val itemsWhatSend = firstLevelEntry.value.filterTo(mutableMapOf(), predicate)
            itemsWhatSend.forEach {
                action(fileTypeHead, it)
            }
        }
        val childFolders4Send = this@FolderInfo.childFolders.filterTo(mutableMapOf(), predicate)
        childFolders4Send.forEach { firstLevelEntry ->
            val folderInfo = firstLevelEntry.value
            logInfo("send folder for folder is 'displayName = ${folderInfo.displayName}, type = ${folderInfo.mimeType}'")
            val status = resolveSendStatus(this@FolderInfo)
            // Both this folder and the child must still be in the -81 state. Otherwise the child
            // is left out entirely, and nothing is written for it.
            if (status == -81 && resolveSendStatus(folderInfo) == -81) {
                logInfo("send folder for folder.start")
                // A child appears as -97 and the key, then the child's own -97, hash, content and
                // -98, then this -98. receiveFile's stack handling expects that doubled framing.
                out.write(intToBytes(-97))
                out.write(longToBytes(firstLevelEntry.key))
                folderInfo.sendFile(
                    ctx,
                    out, tNotifyProgress, call
                )
                out.write(intToBytes(-98))
                logInfo("send folder for folder.end")
            }
        }
        out.write(intToBytes(-98))
        // A cancel or error that happens during sending replaces -84 with the -83 or -85 status.
        val sendFile =
            if (resolveSendStatus(this@FolderInfo) != -81) {
                resolveSendStatus(this@FolderInfo)
            } else {
                -84
            }
        call(sendFile, fileHash, this@FolderInfo)
        return sendFile
    }

    fun isIdentified(): Boolean {
        // True only after both the record id and the Room folder id have been set to nonzero
        // values.
        return recordId != 0L && folderId != 0L
    }

    /**
     * Reads and discards the rest of a folder block whose start marker has already been read,
     * including nested folders and file payloads.
     */
    fun InputStream.skipFolder(): Int {
        logInfo("skipFolder folder ${this@FolderInfo.displayName}. start")
        val stack = LinkedList<Int>()
        // The caller has already read the opening -97, and also its hash in receiveFile. Seeding
        // the stack with -97 balances the block's final -98.
        stack.offerLast(-97)
        var sign: Int
        var foldSyn: Int?
        while (stack.isNotEmpty()) {
            sign = this.readFully(TransferInterface.buffer4).bytesToUInt()
            // End codes close the latest open marker. The isNextOf result is ignored, so only the
            // nesting depth decides when skipping stops.
            if (TransferInterface.isNeg98(sign) || TransferInterface.isEvenNegCode(sign)) {
                foldSyn = stack.pollLast()
                if (foldSyn != null) {
                    TransferInterface.isNextOf(foldSyn, sign)
                }
                continue
            }
            if (TransferInterface.isNeg97(sign)) {
                stack.offerLast(sign)
                // The 8-byte hash after a nested folder start is read and discarded.
                this.readFully(TransferInterface.buffer8)
                continue
            }
            if (TransferInterface.isOddNegCode(sign)) {
                stack.offerLast(sign)
                this.readFully(TransferInterface.buffer8)
                // A file start is followed by its hash and payload. Its end code is popped on a
                // later pass.
                TransferData.skipTransferData(this)
            }
        }
        logInfo("skipFolder folder ${this@FolderInfo.displayName}. end")
        // Returns 1 on every completed skip.
        return 1
    }
}
