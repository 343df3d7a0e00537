/*
 * Models one shareable item (a contact, image, audio, video, folder, APK or other file) as a Room
 * row and moves it over a byte stream. The sender calls writeMetadata to emit a length-prefixed
 * JSON header plus an optional thumbnail, then sendFile or sendStream to emit the file as framed
 * chunks. The receiver mirrors this with createFromStream, then receiveFile or receiveStream, or
 * drains an unwanted item with skipTransferData. On the wire, 4-byte signs mark the frames: -81
 * starts a file, -82 precedes a length-prefixed chunk, -84 finishes, and -83 or -85 end the file
 * early. A signed status code tracks each item's lifecycle, positive for sending and negative for
 * receiving, and the send loop reads it between chunks. Speed and progress build up in unpersisted
 * fields through updateProgress.
 */
package com.quavitia.tools.file.share.data

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import com.bumptech.glide.Glide
import com.quavitia.tools.file.share.core.transfer.TransferInterface
import com.quavitia.tools.file.share.helper.FileDeleter
import com.quavitia.tools.file.share.helper.ThumbnailHelper
import com.quavitia.tools.file.share.helper.bytesToUInt
import com.quavitia.tools.file.share.helper.closeQuietly
import com.quavitia.tools.file.share.helper.iconRes
import com.quavitia.tools.file.share.helper.formatSpeed
import com.quavitia.tools.file.share.helper.getAvailableStorage
import com.quavitia.tools.file.share.helper.intToBytes
import com.quavitia.tools.file.share.helper.isApk
import com.quavitia.tools.file.share.helper.isAudio
import com.quavitia.tools.file.share.helper.isContact
import com.quavitia.tools.file.share.helper.isDirectory
import com.quavitia.tools.file.share.helper.isOtherFile
import com.quavitia.tools.file.share.helper.isImage
import com.quavitia.tools.file.share.helper.isQOrLater
import com.quavitia.tools.file.share.helper.isVideo
import com.quavitia.tools.file.share.helper.readFully
import com.quavitia.tools.file.share.helper.checkLength
import com.quavitia.tools.file.share.helper.skipFully
import com.quavitia.tools.file.share.util.log.logInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import net.fenvaro.android.xmlparser.application.AbstractApplication
import org.json.JSONObject

/**
 * Each row points at its TransferRecord through record_id, and that foreign-key child column is
 * indexed.
 */
@Entity(
    foreignKeys = [ForeignKey(
        entity = TransferRecord::class,
        parentColumns = arrayOf("record_id"),
        childColumns = arrayOf("record_id")
    )],
    indices = [Index(
        value = ["record_id"]
    )]
)
/**
 * Subclasses add the type-specific fields. size defaults to 1, so the size check in updateProgress
 * passes for an item built without a size. The default hash has its low 32 bits cleared, and
 * createFromStream overwrites it for every item it parses.
 */
abstract class TransferData(
    @ColumnInfo(name = "mime_type") var mimeType: String,
    @ColumnInfo(name = "display_name") var displayName: String,
    var size: Long = 1,
    var path: String = "",
    var hash: Long = Long.MAX_VALUE and 0x7FFF_FFFF_0000_0000
){
    // Holds the stream parsers, which need no instance, along with the column lists and bit masks
    // shared by every subclass.
    companion object {
        /** MediaStore columns that every item's cursor reader looks up by name. */
        val baseProjection: List<String> = listOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            if (isQOrLater()) MediaStore.MediaColumns.RELATIVE_PATH else MediaStore.MediaColumns.DATA
        )
        /**
         * Each FLAG_n is the single bit 2^n, from bit 48 up to bit 59. The withFlag helpers OR one
         * of these into a value, and the isBit helpers test one.
         */
        const val FLAG_48 = 281474976710656L
        const val FLAG_49 = 562949953421312L
        const val FLAG_50 = 1125899906842624L
        const val FLAG_51 = 2251799813685248L
        const val FLAG_52 = 4503599627370496L
        const val FLAG_53 = 9007199254740992L
        const val FLAG_54 = 18014398509481984L
        const val FLAG_55 = 36028797018963968L
        const val FLAG_56 = 72057594037927936L
        const val FLAG_57 = 144115188075855872L
        const val FLAG_58 = 288230376151711744L
        const val FLAG_59 = 576460752303423488L
        const val MASK_HIGH = 9223090566173032447L

        /**
         * Largest metadata JSON read from a peer. A folder's metadata lists every item in it, so
         * this stays well above the 1 MB cap on thumbnails.
         */
        private const val MAX_INFO_SIZE = 16 * 1024 * 1024

        // MediaStore columns queried for transferable media
        val mediaColumns: List<String> = mutableListOf(
            "_id", "_display_name", "_size", "date_modified", "mime_type", "title", "_data"
        ).apply {
            // On Android Q and later relative_path is appended, so the list has eight names there
            // and seven before; _data stays in both.
            if (isQOrLater()) {
                add("relative_path")
            }
        }

        /**
         * All nine isBit57 variants run the same test: true only when FLAG_57 is set in l,
         * whatever the other bits are. For example, FLAG_57 or FLAG_48 gives true, while FLAG_48
         * alone gives false.
         */
        fun isBit57Set(l: Long): Boolean = (l and FLAG_57) == FLAG_57
        fun isBit57Active(l: Long): Boolean = (l and FLAG_57) == FLAG_57
        fun isBit57Enabled(l: Long): Boolean = (l and FLAG_57) == FLAG_57
        fun isBit57Present(l: Long): Boolean = (l and FLAG_57) == FLAG_57
        fun isBit57Marked(l: Long): Boolean = (l and FLAG_57) == FLAG_57
        fun isBit57Flagged(l: Long): Boolean = (l and FLAG_57) == FLAG_57
        fun isBit57On(l: Long): Boolean = (l and FLAG_57) == FLAG_57
        fun isBit57Valid(l: Long): Boolean = (l and FLAG_57) == FLAG_57
        fun isBit57Ready(l: Long): Boolean = (l and FLAG_57) == FLAG_57
        fun isBit49Set(l: Long): Boolean = (l and FLAG_49) == FLAG_49
        /**
         * Each withFlag helper returns l with that one bit set and every other bit unchanged; a
         * bit that is already set leaves l as it is.
         */
        fun withFlag48(l: Long): Long = l or FLAG_48
        fun withFlag49(l: Long): Long = l or FLAG_49
        fun withFlag50(l: Long): Long = l or FLAG_50
        fun withFlag51(l: Long): Long = l or FLAG_51
        fun withFlag53(l: Long): Long = l or FLAG_53
        fun withFlag54(l: Long): Long = l or FLAG_54
        fun withFlag59(l: Long): Long = l or FLAG_59

        /**
         * Reads one item's header in the layout writeMetadata emits: a 4-byte JSON length, the
         * JSON, a 4-byte thumbnail length, then the thumbnail bytes. The JSON's mimeType picks the
         * subclass, and the result receives transferSize, hash and status -1 before it is passed
         * to call. An unknown mimeType yields null, so call is not invoked, but the thumbnail
         * bytes are still read or skipped so the stream stays positioned at the next frame.
         */
        fun createFromStream(
            ctx: Context,
            input: InputStream,
            call: (TransferData) -> TransferData
        ) {
            logInfo("create TransferData")
            var infoSize = input.readFully(TransferInterface.buffer4).bytesToUInt()
            logInfo("infoSize = $infoSize")
            checkLength(infoSize, MAX_INFO_SIZE)
            val bytes = input.readFully(ByteArray(infoSize))
            // Kotlin's String(ByteArray) and toByteArray() both default to UTF-8, so non-ASCII
            // display names round-trip with toJsonBytes.
            val infoText = String(bytes)
            val tDataSize = input.readFully(TransferInterface.buffer4).bytesToUInt()
            logInfo("create TransferData $infoText")
            val json = JSONObject(infoText)
            var mimeType = json.getString("mimeType")
            // A header without transferSize starts the item at 0 bytes transferred.
            val transferSize = if (json.has("transferSize")) {
                json.getLong("transferSize")
            } else {
                0L
            }
            val dataHash = json.getLong("hash")
            // The checks run in order and the first match wins, so a mimeType satisfying two
            // predicates takes the earlier branch. Folders go through create4Json, which also
            // receives call.
            val tData = when {
                mimeType.isContact() -> {
                    ContactInfo.fromJson(json)
                }

                mimeType.isImage() -> {
                    ImageInfo.fromJson(json)
                }

                mimeType.isAudio() -> {
                    AudioInfo.fromJson(json)
                }

                mimeType.isVideo() -> {
                    VideoInfo.fromJson(json)
                }

                mimeType.isDirectory() -> {
                    FolderInfo.create4Json(json, call)
                }

                mimeType.isApk() -> {
                    ApkInfo.fromJson(json)
                }

                mimeType.isOtherFile() -> {
                    DocumentInfo.fromJson(json)
                }

                else -> null
            }
            tData?.transferSize = transferSize
            tData?.hash = dataHash
            logInfo("thumbSize $tDataSize")
            // Thumbnails from 1 byte up to 1048576 bytes are saved through ThumbnailHelper, and
            // any other length is skipped. For example, 3000 is read and saved, while 2000000 is
            // skipped. A failed save is only printed, leaving thumbnailPath null, so bindThumbnail
            // shows the type icon for this waiting item.
            if (tDataSize in 1..1048576) {
                val thumbBytes = ByteArray(tDataSize)
                input.readFully(thumbBytes)
                try {
                    val time = System.currentTimeMillis()
                    tData?.thumbnailPath = ThumbnailHelper.saveThumbnail(ctx, thumbBytes)
                    logInfo("save thumbnail use time = ${System.currentTimeMillis() - time}")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                logInfo("create thumbnail path = ${tData?.thumbnailPath}, ${tData?.thumbnailPath?.let { File(it).exists() }}")
            } else {
                input.skipFully(tDataSize.toLong())
            }
            // Every parsed item starts in the waiting-to-receive state before it is handed to
            // call.
            tData?.status = -1
            tData?.let { call.invoke(it) }
        }

        /**
         * Drains the rest of one item. -81 is ignored, each -82 is followed by a 4-byte size whose
         * bytes are skipped, and -83, -84 or -85 ends the loop. Every exit, including an unknown
         * sign or a failed skip, returns -85, so callers only learn that the item was not
         * received.
         */
        fun skipTransferData(input: InputStream): Int {
            var readSign: Int;
            while (true) {
                readSign = input.readFully(TransferInterface.buffer4).bytesToUInt()
                when (readSign) {
                    -85, -84, -83 -> {
                        logInfo("skipTransferData status = $readSign")
                        return -85
                    }

                    -82 -> {
                        try {
                            val dataSize =
                                input.readFully(TransferInterface.buffer4).bytesToUInt().toLong()
                            val skipFully = input.skipFully(dataSize)
                            logInfo("skipTransferData $skipFully")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return -85
                        }
                    }

                    -81 -> {
                        logInfo("skipTransferData FILE_START_")
                    }

                    else -> {
                        logInfo("skipTransferData error")
                        return -85
                    }
                }
            }
        }

    }

    // Produces the JPEG thumbnail that writeMetadata sends, or null. APK icons are rendered at
    // 64x64, but only before Android Q and only with a non-empty path. Images are scaled to 24x24,
    // and videos and contacts to 80x80, all at quality 100. Glide's submit().get() blocks until
    // the bitmap loads, so this runs off the main thread. Other types, a null fileUri or a failed
    // load give null, and writeMetadata then sends a zero length.
    open fun buildThumbnailBytes(ctx: Application) : ByteArray? {
        var bytes: ByteArray? = null
        // Any of the three checks routes here, so an ApkInfo with a generic mimeType still takes
        // the APK branch.
        if (mimeType.isApk() || displayName.isApk() || this is ApkInfo) {
            val packageArchiveInfo = ctx.packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
            Log.d("alexlin","呵呵:${packageArchiveInfo}")
            Log.d("alexlin","呵呵2:${packageArchiveInfo?.packageName}")
            if (!isQOrLater() && path.isNotEmpty()) {
                val packageArchiveInfo =
                    ctx.packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
                val drawable = packageArchiveInfo?.applicationInfo?.loadIcon(ctx.packageManager)
                if (drawable != null) {
                    val baos = ByteArrayOutputStream()
                    drawable.toBitmap(64, 64).compress(Bitmap.CompressFormat.JPEG, 100, baos)
                    bytes = baos.toByteArray()
                }
            }
        }
        else {
            if (mimeType.isImage() || mimeType.isVideo() || mimeType.isContact()) {
                if (fileUri != null) {
                    var bit: Bitmap? = null
                    try {
                        // 24x24 applies when the mimeType is an image or the object is an
                        // ImageInfo; everything else reaching here uses 80x80.
                        bit = if (mimeType.isImage() || this is ImageInfo) {
                            Glide.with(ctx).asBitmap().load(fileUri).submit(24, 24).get()
                        } else {
                            Glide.with(ctx).asBitmap().load(fileUri).submit(80, 80).get()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (bit != null) {
                        val baos = ByteArrayOutputStream()
                        bit.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                        bytes = baos.toByteArray()
                    }
                }
            }
        }
        return bytes
    }

    @ColumnInfo(name = "record_id")
    var recordId: Long = 0

    @ColumnInfo(name = "media_id")
    var mediaId: Long = 0

    // Content URI used to open the stream for sending or receiving and to load previews;
    // receiveFile and sendFile end with -85 while it is null.
    var fileUri: Uri? = null

    var thumbnailUri: Uri? = null

    @ColumnInfo(name = "is_temporary")
    var temporary = false

    // Seconds since the epoch, not milliseconds, taken when the object is created.
    @ColumnInfo(name = "last_modified")
    var lastModified = System.currentTimeMillis() / 1000

    @ColumnInfo(name = "transfer_size")
    var transferSize: Long = 0L

    // Signed lifecycle code. 0 is idle. 1, 2, 3 and 5 are waiting, active, cancelled and finished
    // on the send side, and 4 is the setError code. -1, -2, -3, -4 and -5 are waiting, receiving,
    // cancelled, transfer error and finished on the receive side.
    @ColumnInfo(name = "status")
    var status = 0

    var mode = 1

    // Fields marked @Ignore are not stored by Room and take their initial values again on every
    // object loaded from the database.
    @Ignore
    var label: String? = null

    @Ignore
    var progress = 0

    @Ignore
    var speedText = "0B/S"

    @Ignore
    var thumbnailPath: String? = null

    // -1 means no tick has started; updateProgress sets it on its first call and restarts it after
    // each report.
    @Ignore
    private var lastTickMillis: Long = -1

    // Bytes moved since lastTickMillis; they are reported and cleared once at least 1.5 seconds
    // have passed.
    @Ignore
    var bytesSinceTick: Long = 0

    // Moves to -1 unless the item has finished receiving or is receiving now, so a cancelled or
    // failed item is put back to waiting.
    fun setWaitReceive() {
        if (isReceiveFinish() || isReceiving()) {
            logInfo("setWaitReceive() finish or receive status = $status, name = $displayName ")
            return
        }
        status = -1
    }

    // Moves to 1 unless the item has finished sending or is active. For example, 3 or 4 becomes 1,
    // while 2 or 5 stays.
    fun setWaitSend() {
        if (isFinish() || isActive()) {
            logInfo("setWaitSend() finish or sending status = $status, name = $displayName ")
            return
        }
        status = 1
    }

    // Same guard and result as setWaitSend.
    fun setWaitSendRetry() {
        if (isFinish() || isActive()) {
            logInfo("setWaitSend() finish or sending status = $status, name = $displayName ")
            return
        }
        status = 1
    }

    // Picks the cancelled code by side: any positive code becomes 3, any negative one -3, and idle
    // 0 stays. Finished items (5 or -5) are never changed.
    fun setCancelled() {
        if (isEnd()) {
            return
        } else if (status > 0) {
            status = 3
        } else if (status < 0) {
            status = -3
        }
    }

    // Unconditional, unlike the guarded setters, so it also overrides a cancel or an error.
    fun setReceiveFinish() {
        status = -5
    }

    fun setReceiveCancelled() {
        if (isEnd()) {
            return
        }
        status = -3
    }

    fun setSendCancelled() {
        if (isEnd()) {
            return
        }
        status = 3
    }

    // sendStream checks isError before each read and stops with -85 once this is set.
    fun setError() {
        if (isEnd()) {
            return
        }
        status = 4
    }

    // Same sign rule as setCancelled: a positive code becomes 2, a negative one -2, and 0 stays
    // idle.
    fun setActive() {
        if (isEnd()) {
            return
        } else if (status > 0) {
            status = 2
        } else if (status < 0) {
            status = -2
        }
    }

    // complete, markWaitReceive and markWaitSend skip the guards, so they also overwrite finished
    // and cancelled states.
    fun complete() {
        status = 5
    }

    fun markWaitReceive() {
        status = -1
    }

    fun markWaitSend() {
        status = 1
    }

    fun isError(): Boolean {
        return status == 4
    }

    fun isTransferError(): Boolean {
        return status == -4
    }

    fun isActive(): Boolean {
        return status == 2
    }

    fun isReceiving(): Boolean {
        return status == -2
    }

    // Both helpers test status 1, so this is true only while waiting to send; -1 is not included.
    fun isPending(): Boolean {
        return isWaitingSend() || isWaiting()
    }

    fun isWaiting(): Boolean {
        return status == 1
    }

    fun isWaitingReceive(): Boolean {
        return status == -1
    }

    fun isWaitReceive(): Boolean {
        return status == -1
    }

    fun isWaitingSend(): Boolean {
        return status == 1
    }

    fun isIdle(): Boolean {
        return status == 0
    }

    // Covers -2 through 2, meaning waiting, active and idle on either side, but no cancelled,
    // error or finished code.
    fun isActiveStatus(): Boolean {
        return Math.abs(status) <= 2
    }

    fun isCancel(): Boolean {
        return status == 3
    }

    fun isCancelled(): Boolean {
        return isCancel() || isReceiveCancel()
    }

    fun isReceiveCancel(): Boolean {
        return status == -3
    }

    // Only the two finished codes count as ended; cancelled and error codes do not, so the guarded
    // setters can still change them.
    fun isEnd(): Boolean {
        return isFinish() || isReceiveFinish()
    }

    fun isModeTwo(): Boolean {
        return mode == 2
    }

    /**
     * 创建自定义的文件传输发送数据对象
     */
    fun toJsonBytes(): ByteArray {
        val json = toJson()
        return json.toString().toByteArray()
    }

    // Same fields as toJson except hash, so items with equal metadata but different hashes give
    // equal bytes.
    fun toJsonBytesWithoutHash(): ByteArray {
        val json = JSONObject()
        json.put("size", this.size)
        json.put("mimeType", this.mimeType)
        json.put("displayName", this.displayName)
        json.put("path", this.path)
        json.put("mediaId", this.mediaId)
        return json.toString().toByteArray()
    }

    // Subclasses extend this. createFromStream reads mimeType and hash back with getString and
    // getLong, which throw when a key is missing, so both must stay present.
    open fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("size", this.size)
        json.put("mimeType", this.mimeType)
        json.put("displayName", this.displayName)
        json.put("path", this.path)
        json.put("hash", this.hash)
        json.put("mediaId", this.mediaId)
        return json
    }

    // Writes the header that createFromStream reads: a 4-byte length from intToBytes, the JSON,
    // then a 4-byte thumbnail length and its bytes, or a zero length when there is no thumbnail.
    // The return counts payload bytes only, without the two length fields. For example, 120 bytes
    // of JSON plus a 3000-byte thumbnail return 3120.
    open fun writeMetadata(
        out: OutputStream,
        ctx: Application
    ): Long {
        // output transfer info
        val jsonBytes = toJsonBytes()
        logInfo("toTransfer ${jsonBytes.size} ${String(jsonBytes)} ${intToBytes(jsonBytes.size).bytesToUInt()}")
        out.write(intToBytes(jsonBytes.size))
        out.write(jsonBytes)
        var tSize = 0
        // output transfer thumbnail
        val thumbnailBytes = buildThumbnailBytes(ctx)
        if (thumbnailBytes != null) {
            logInfo("toTransfer, t size = ${thumbnailBytes.size}")
            out.write(intToBytes(thumbnailBytes.size))
            out.write(thumbnailBytes)
            tSize = thumbnailBytes.size
        } else {
            logInfo("toTransfer, t is null")
            out.write(intToBytes(0))
        }
        return jsonBytes.size.toLong() + tSize
    }

    // Expects the -81 start sign first. Any other sign returns -85 without writing, and calls
    // error and call only for -83, -84 or -85. After the start sign it tries
    // FileDeleter.deleteOld, opens fileUri for writing, and hands off to receiveStream. If no
    // stream opens, the remaining data is drained with skipTransferData so the next item starts at
    // a frame boundary, and status becomes -4.
    open fun receiveFile(
        ctx: Application,
        input: InputStream,
        error: (Long) -> Unit,
        notifyProgress: (Long, Long) -> Unit,
        call: (Int, Long, TransferData) -> Unit
    ): Int {
        val hash = this.hash
        logInfo("receiveFile start")
        val sign = input.readFully(TransferInterface.buffer4).bytesToUInt()
        logInfo("receiveFile sign = $sign")
        if (sign != -81) {
            logInfo("receiveFile != FILE_START_")
            if (sign == -85 || sign == -83 || sign == -84) {
                error.invoke(hash)
                call.invoke(sign, hash, this)
            } else if (sign == -82) {
                logInfo("receiveFile FILE_TRANSFER_ ????")
            } else {
                logInfo("receiveFile sign ????")
            }
            return -85
        }
        logInfo("receiveFile = FILE_START_")
        var out: OutputStream? = null
        val freeStorage = ctx.getAvailableStorage()
        logInfo("receiveFile freeSize = $freeStorage")

        try {
            // A failure here is only printed; receiving continues either way.
            FileDeleter.deleteOld(ctx, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (this.fileUri != null) {
            try {
                out = ctx.contentResolver.openOutputStream(this.fileUri!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (this.fileUri == null || out == null) {
            logInfo("receiveFile out is null ${out == null}, uri is null ${this.fileUri == null}")
            error.invoke(hash)
            skipTransferData(input);
            this.status = -4
            call.invoke(-85, hash, this)
            return -85
        }
        return receiveStream(out, input, hash, notifyProgress, call)
    }

    // Reads sign-framed data into out until an end sign. Each -82 frame is copied in pieces of up
    // to 1024 bytes. -84 sets progress to 100 after a last speed report, -85 or -83 stop early,
    // and unknown signs are only logged. The finally block closes out in every case; an exception
    // from either stream propagates after that, and call is not reached.
    fun receiveStream(
        out: OutputStream,
        input: InputStream,
        hash: Long,
        notifyProgress: (Long, Long) -> Unit,
        call: ((Int, Long, TransferData) -> Unit)? = null
    ): Int {
        // Free space is read once, so the limit below is measured against space at the start, not
        // as data is written.
        val freeStorage: Long =
            AbstractApplication.getApplication().getAvailableStorage()
        logInfo("receiveFile start stream")
        val buf = ByteArray(1024)
        var sign: Int = -85
        try {
        while (true) {
            sign = input.readFully(TransferInterface.buffer4).bytesToUInt()
            when (sign) {
                -85, -83 -> {
                    logInfo("receiveFile end FILE_CANCEL_T_")
                    break
                }

                -84 -> {
                    logInfo("receiveFile end FILE_FINISH_T_")
                    val time = System.currentTimeMillis()
                    // Reports the tail that updateProgress has not yet flushed, which can fall
                    // under the 1.5-second threshold; with no tick started or no pending bytes,
                    // nothing is reported.
                    if (this.lastTickMillis > 0 && this.bytesSinceTick > 0) {
                        notifyProgress(time - this.lastTickMillis, this.bytesSinceTick)
                    } else {
                        logInfo("receive end progress error $lastTickMillis $bytesSinceTick")
                    }
                    // 更新 lastTickMillis 和 bytesSinceTick
                    this.lastTickMillis = time
                    this.bytesSinceTick = 0
                    this.progress = 100
                    sign = -84
                    break
                }

                -82 -> {
                    val bytes =
                        input.readFully(TransferInterface.buffer4).bytesToUInt()
                    // A negative length, or one that would push the running total past the
                    // starting free space, abandons the item: the rest is drained, out is closed
                    // and -85 is returned. For example, transferSize 300 MB plus a 1 MB frame
                    // against 300.5 MB free stops here.
                    if (bytes < 0 || transferSize + bytes > freeStorage) {
                        skipTransferData(input)
                        out.closeQuietly()
                        sign = -85
                        break
                    }
                    var remaining = bytes
                    while (remaining > 0) {
                        // For example, a 2500-byte frame is copied as 1024, 1024 and 452 bytes.
                        val chunk = minOf(remaining, buf.size)
                        input.readFully(buf, chunk)
                        out.write(buf, 0, chunk)
                        remaining -= chunk
                    }
                    this.transferSize += bytes
                    updateProgress(bytes, notifyProgress)
                }

                -81 -> {
                    logInfo("receiveFile FILE_START_")
                }

                else -> {
                    // Nothing more is read for an unknown sign, so the next 4 bytes are taken as
                    // the next sign.
                    logInfo("receiveFile sign $sign")
                }
            }
        }
        } finally {
        out.closeQuietly()
        }
        call?.invoke(sign, hash, this)
        return sign
    }


    // Sender counterpart of receiveFile. Without a fileUri or an openable stream it writes
    // headerNeg85, reports -85 and returns; otherwise sendStream does the work and closes the
    // input.
    open fun sendFile(
        ctx: Context,
        out: OutputStream,
        notifyProgress: (Long, Long) -> Unit,
        call: (Int, Long, TransferData) -> Unit
    ): Int {
        Log.d("alexlin","hashCode"+System.currentTimeMillis().toString())
        val hash = this.hash
        if (fileUri == null) {
            logInfo("sendFile uri = null")
            out.write(TransferInterface.headerNeg85)
            Log.d("alexlin","FILE_ERROR_T_")
            call.invoke(-85, hash, this)
            return -85
        }

        val input = try {
            ctx.contentResolver.openInputStream(fileUri!!)
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
        if (input == null) {
            logInfo("sendFile input = null")
            out.write(TransferInterface.headerNeg85)
            call.invoke(-85, hash, this)
            return -85
        }
        return sendStream(input, out, hash, notifyProgress, call)
    }

    // Writes headerNeg81, then one headerNeg82 frame per read (a 4-byte length and up to 1024
    // bytes) until end of input, then headerNeg84, and returns -84. With needSkip, the first
    // transferSize bytes of input are skipped, so sending continues after what was already
    // counted. Status is checked before each read: 3 ends with headerNeg83 and -83, and 4 ends
    // with headerNeg85 and -85. Any exception reports and returns -85 without writing an end
    // header.
    fun sendStream(
        input: InputStream,
        out: OutputStream,
        hash: Long,
        notifyProgress: (Long, Long) -> Unit,
        call: ((Int, Long, TransferData) -> Unit)? = null,
        needSkip: Boolean = false
    ): Int {
        try {
        // notify receiver that file is coming.
        out.write(TransferInterface.headerNeg81)
        logInfo("sendFile transferSize = $transferSize")
        if (needSkip) {
            val skipFully = input.skipFully(transferSize)
            logInfo("sendFile skipSize = $skipFully")
        }
            val buf = ByteArray(1024)
            while (true) {
                if (isCancel()) {
                    logInfo("sendFile isCancel $displayName")
                    out.write(TransferInterface.headerNeg83)
                    input.closeQuietly();
                    call?.invoke(-83, hash, this)
                    return -83
                }
                if (isError()) {
                    logInfo("sendFile isError $displayName")
                    out.write(TransferInterface.headerNeg85)
                    input.closeQuietly();
                    call?.invoke(-85, hash, this)
                    return -85
                }
                val bytes = input.read(buf)
                // A read of 0 writes no frame; only a negative count marks the end of input.
                if (bytes > 0) {
                    out.write(TransferInterface.headerNeg82)
                    out.write(intToBytes(bytes))
                    out.write(buf, 0, bytes)
                    this.transferSize += bytes
                }
                updateProgress(bytes, notifyProgress)
                if (bytes < 0) {
                    val time = System.currentTimeMillis()
                    if (this.lastTickMillis > 0 && this.bytesSinceTick > 0) {
                        notifyProgress(time - this.lastTickMillis, this.bytesSinceTick)
                    } else {
                        logInfo("send end progress error $lastTickMillis $bytesSinceTick")
                    }
                    // 更新 lastTickMillis 和 bytesSinceTick
                    this.lastTickMillis = time
                    this.bytesSinceTick = 0
                    this.progress = 100
                    break
                }
            }
            out.write(TransferInterface.headerNeg84)
        } catch (e: Exception) {
            e.printStackTrace()
            call?.invoke(-85, hash, this)
            return -85
        } finally {
            input.closeQuietly();
        }
        call?.invoke(-84, hash, this)
        return -84
    }


    // Adds bytes to the pending count. Once 1.5 seconds have passed since the tick began and
    // something is pending, it sets speedText to bytes per second, updates progress, passes the
    // elapsed milliseconds and byte count to notifyProgress, and starts a new tick. For example,
    // 3,000,000 bytes over 1500 ms gives 2,000,000 B/s.
    fun updateProgress(
        bytes: Int,
        notifyProgress: (Long, Long) -> Unit
    ) {
        this.bytesSinceTick += bytes
        if (this.lastTickMillis == -1L) {
            this.lastTickMillis = System.currentTimeMillis()
        }
        if ((System.currentTimeMillis() - this.lastTickMillis) >= 1500 && this.bytesSinceTick > 0) {

            this.speedText = formatSpeed(
                this.bytesSinceTick / ((System.currentTimeMillis() - this.lastTickMillis) / 1000.0)
            )
            // Progress stays unchanged while either total is 0, which also avoids dividing by
            // zero. For example, 250 of 1000 gives 25, and a transferSize above size gives 99.
            if (this.transferSize != 0L && this.size != 0L) {
                this.progress = if (this.size < this.transferSize) 99 else {
                    (this.transferSize / this.size.toDouble() * 100).toInt()
                }
            }
            notifyProgress(
                System.currentTimeMillis() - this.lastTickMillis,
                bytesSinceTick
            )
            this.lastTickMillis =
                System.currentTimeMillis()
            this.bytesSinceTick = 0
        }
    }

    // Clears only status, transferSize and progress; the tick fields and speedText keep their
    // values.
    fun reset() {
        this.status = 0
        this.transferSize = 0L
        this.progress = 0
    }

    fun isReceiveFinish() : Boolean{
        return status == -5
    }

    fun isFinish() : Boolean{
        return status == 5
    }

    // Receive-side items at -1 to -3 show the thumbnail saved by createFromStream, except contacts
    // and APKs, which use the type icon, as does a missing thumbnailPath. Other states choose by
    // type: the saved thumbnail for audio and video, the ApkInfo icon, the file itself for images
    // and videos, the contact URI with the icon as placeholder, and otherwise the icon.
    open fun bindThumbnail(iv: ImageView) {
        if (status == -1 || status == -2 || status == -3) {
            if (thumbnailPath == null) {
                iv.setImageResource(iconRes())
            } else if (mimeType.isContact()) {
                iv.setImageResource(iconRes())
            } else if (this is ApkInfo) {
                iv.setImageResource(iconRes())
            } else {
                Glide.with(iv).load(thumbnailPath).into(iv)
                Log.d("alexlin",":thumbnail:${thumbnailPath}")
            }
        }else if (thumbnailPath != null && (this is AudioInfo || this is VideoInfo)) {
            Log.d("alexlin","视频:thumbnail:${thumbnailPath}")
            // 加载媒体缩略图
            Glide.with(iv).load(thumbnailPath).into(iv)
        } else if (this is ApkInfo) {
            //加载apk图标
            val drawable = this.icon
            if (drawable == null) {
                iv.setImageResource(iconRes())
            } else {
                iv.setImageDrawable(drawable)
            }
        } else if (mimeType.isImage() || mimeType.isVideo()) {
            // Before Android Q, an .mpg item is loaded from path parsed as a URI instead of from
            // fileUri.
            if (!isQOrLater() && (displayName.endsWith(".mpg") || path.endsWith(".mpg"))) {
                Log.d("alexlin","安卓11以下的mpg")
                Glide.with(iv).load(Uri.parse(path)).into(iv)
            }else{
                Log.d("alexlin","视频:fileUri:${fileUri}")
                Glide.with(iv).load(fileUri).into(iv)
            }
        } else if (mimeType.isContact()) {
            if (fileUri == null) {
                iv.setImageResource(iconRes())
            } else {
                Glide.with(iv).load(fileUri)
                    .placeholder(iconRes()).into(iv)
            }
        } else {
            iv.setImageResource(iconRes())
        }
    }

    // -4 is the same code receiveFile sets when it cannot open output; isTransferError and
    // hasError report it.
    fun setAborted() {
        status = -4
    }

    fun hasError(): Boolean {
        return isError() || isTransferError()
    }

    // ApkInfo and VideoInfo answer true, and so does any other item without a thumbnailPath.
    // Otherwise the answer is whatever ThumbnailHelper.deleteThumbnail returns for that path, so
    // calling this hands the saved file to that helper.
    fun hasThumbnail(): Boolean {
        if (this is ApkInfo) {
            return true
        } else if (this is VideoInfo) {
            return true
        } else {
            return this.thumbnailPath?.let { ThumbnailHelper.deleteThumbnail(it) } ?: true
        }
    }

    // Only mime_type is put here; subclasses add their own columns on top.
    open fun toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("mime_type", this.mimeType)
        return values
    }

    open fun toLogString(): String {
        return "size = $size, displayName = $displayName, mimeType = $mimeType, path = $path, hash = $hash"
    }

    // Read-only aliases for size and hash.
    val sizeBytes: Long
        get() = size

    val contentHash: Long
        get() = hash

    // Because T is reified, the cast is checked at run time and throws ClassCastException when the
    // item is not a T.
    inline fun <reified T> cast(): T = this as T
}
