/*
 * Base ViewModel for a file-transfer session. It holds the LiveData outputs, the concurrent maps
 * of items being sent and received, and the coroutine jobs that run the link. Subclasses supply
 * the transport through sendMessage, dispatchMessage and four job factories. start posts an
 * initial status, sends a heartbeat and creates the jobs once under a lock, and stopJobs cancels
 * them under the same lock. destroy tells the peer to disconnect, deletes partial received files
 * and then stops the jobs, while cancelFile and resendCancel mark items and notify the peer using
 * the codes defined in the companion object.
 */
package com.quavitia.tools.file.share.core.transfer

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import common.IntegerSignal
import com.quavitia.tools.file.share.core.transfer.msg.BaseMsg
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.User
import com.quavitia.tools.file.share.data.room.DataHelper
import com.quavitia.tools.file.share.helper.FileDeleter
import com.quavitia.tools.file.share.helper.intToBytes
import com.quavitia.tools.file.share.util.log.logInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Every outgoing message issued by this base class goes through the abstract sendMessage, so
 * subclasses decide how each code and string body reach the peer.
 */
abstract class TransferInterface(application: Application) :
    AndroidViewModel(application) {

    @JvmField val dataHelper: DataHelper = DataHelper.getInstance(application)

    @JvmField val userLive = MutableLiveData<User>()

    /**
     * In this class the only value emitted is 1, from isTransferFinish, once no pending ids remain
     * and no received item is active or waiting.
     */
    @JvmField val integerSignal = IntegerSignal<Int>()

    @JvmField val verifyFinishLive = MutableLiveData<Boolean>()

    @JvmField val transferFinishLive = MutableLiveData<Boolean>()

    @JvmField val fileListLive = MutableLiveData<Pair<Int, Collection<TransferData>>>()

    /**
     * The same instance is posted with each sendStatusLive value from start, and resendCancel adds
     * re-queued items to it.
     */
    @JvmField val transferQueue = TransferStats()


    /**
     * start posts a pair whose first element is null, so observers must accept a null
     * TransferData.
     */
    @JvmField val sendStatusLive = MutableLiveData<Pair<TransferData?, TransferStats>>()

    @JvmField val receiveLive = MutableLiveData<TransferData>()

    @JvmField val cancelLive = MutableLiveData<TransferData>()

    @JvmField val finishLive = MutableLiveData<Unit>()

    @JvmField val nestedFileMap = ConcurrentHashMap<Long, ConcurrentHashMap<Long, TransferData>>()

    @JvmField val folderFileMap = ConcurrentHashMap<Long, Collection<TransferData>>()

    //收集发送文件列表
    @JvmField val pendingIds = ConcurrentLinkedQueue<Long>()
    /**
     * replaceWithActive looks entries up by TransferData.hash, so keys here are expected to be
     * that value, and cancelFile checks this map before receiveFileMap.
     */
    @JvmField val sendFileMap= ConcurrentHashMap<Long, TransferData>()

    //收集接收文件列表
    @JvmField val receiveFileMap = ConcurrentHashMap<Long, TransferData>()


    private var started = false
    /**
     * Each job is null when it has not been created or has been cancelled; start and stopJobs read
     * and write these fields only inside synchronized(this).
     */
    private var sendJob: Job? = null
    private var heartbeatJob: Job? = null
    private var receiveJob: Job? = null
    private var verifyJob: Job? = null

    /**
     * Suspends for at least about 1.01 s (10 ms plus 1000 ms) before the jobs are cancelled, so it
     * must be called from a coroutine that can outlive the screen.
     */
    suspend fun destroy(context: Application) {
        Log.d("jdoe", "TransferInterface destroy")
        sendMessage(MSG_CANCEL_RECEIVE, "MSG_DISCONNECT")
        receiveFileMap.values.forEach {
            if (it.hasThumbnail()) {
            }

            // Only received items still in an active state lose their partial file and fileUri,
            // but every received item ends with status -4, whatever its earlier state.
            if (it.isActiveStatus()) {
                FileDeleter.delete(context, it)
                it.fileUri = null
            }

            it.status = -4
        }

        delay(10)
        sendMessage(MSG_CANCEL_RECEIVE, "MSG_DISCONNECT")

        delay(1000)
        stopJobs()
    }

    /**
     * Both maps are checked for an ended entry before either is cancelled, so an ended entry with
     * this id in either map stops the call. An unknown id does nothing and sends no message, and
     * notify = false cancels only locally.
     */
    fun cancelFile(dataId: Long, notify: Boolean = true) {
        val send = sendFileMap[dataId]
        if (send != null && send.isEnd()) {
            logInfo("cancelFile is Finish")
            return
        }

        val receive = receiveFileMap[dataId]
        if (receive != null && receive.isEnd()) {
            logInfo("cancelFile is Finish")
            return
        }

        // If the id exists in both maps, only the send entry is cancelled, because of the early
        // return.
        sendFileMap[dataId]?.also {
            removeWithChildren(sendFileMap, it)
            if (notify) {
                // 传发送给接收取消指令
                sendMessage(MSG_CANCEL_SEND, dataId.toString())
            }
            return
        }

        receiveFileMap[dataId]?.also {
            removeWithChildren(receiveFileMap, it)
            if (notify) {
                // 传发送给接收取消指令
                sendMessage(MSG_CANCEL_SEND, dataId.toString())
            }
            return
        }

    }

    /**
     * Despite its name, this never removes anything from localFilesMap. It calls setCancelled on
     * the item and recursively on every file in itemsByType and every child folder. For example, a
     * folder with two files and one subfolder holding one file gets five setCancelled calls.
     */
    fun removeWithChildren(
        localFilesMap: ConcurrentHashMap<Long, TransferData>,
        data: TransferData
    ) {
        data.setCancelled()
        if (data is FolderInfo) {
            data.itemsByType.values
                .forEach {
                    it.values.forEach { it1 -> removeWithChildren(localFilesMap, it1) }
                }

            data.childFolders.values
                .forEach { removeWithChildren(localFilesMap, it) }
        }
    }

    /**
     * Every item in the list is reset first. Then each item whose hash is in sendFileMap is taken
     * out and the live map entry is appended instead, so replaced items move to the end. For
     * example, [A, B, C] with B in the map becomes [A, C, B'], and B' itself is not reset. If
     * hashes repeat, only the last item per hash is kept in the lookup map.
     */
    open fun replaceWithActive(list: MutableList<TransferData>) {
        val map = HashMap<Long, TransferData>()
        for (t in list) {
            t.reset()
            map[t.hash] = t
        }

        for (key in map.keys) {
            sendFileMap[key]?.let {
                list.remove(map[key])
                list.add(it)
            }
        }
    }

    fun onData(data: TransferData) {

    }

    /**
     * These getters return the fields themselves, not copies, so callers share the same live
     * objects and maps.
     */
    fun getFileListLive(): MutableLiveData<Pair<Int, Collection<TransferData>>> {
        return fileListLive
    }

    fun getReceiveLive(): MutableLiveData<TransferData> {
        return receiveLive
    }

    fun getDataHelper(): DataHelper {
        return dataHelper
    }

    fun getVerifyFinishLive(): MutableLiveData<Boolean> {
        return verifyFinishLive
    }

    fun getCancelLive(): MutableLiveData<TransferData> {
        return cancelLive
    }

    fun getReceiveFileMap(): ConcurrentHashMap<Long, TransferData> {
        return receiveFileMap
    }

    fun getSendFileMap(): ConcurrentHashMap<Long, TransferData> {
        return sendFileMap
    }

    fun getPendingIds(): ConcurrentLinkedQueue<Long> {
        return pendingIds
    }

    fun getNestedFileMap(): ConcurrentHashMap<Long, ConcurrentHashMap<Long, TransferData>> {
        return nestedFileMap
    }

    fun getFolderFileMap(): ConcurrentHashMap<Long, Collection<TransferData>> {
        return folderFileMap
    }

    fun getIntegerSignal(): IntegerSignal<Int> {
        return integerSignal
    }

    fun getFinishLive(): MutableLiveData<Unit> {
        return finishLive
    }

    fun getTransferQueue(): TransferStats {
        return transferQueue
    }

    fun getSendStatusLive(): MutableLiveData<Pair<TransferData?, TransferStats>> {
        return sendStatusLive
    }

    fun getTransferFinishLive(): MutableLiveData<Boolean> {
        return transferFinishLive
    }

    fun getUserLive(): MutableLiveData<User> {
        return userLive
    }


    /**
     * Each job is created only if its field is null, so repeated calls do not duplicate jobs. The
     * status post and heartbeat message, however, run on every call and before the lock is taken.
     * postValue lets this run off the main thread.
     */
    open fun start() {
        sendStatusLive.postValue(Pair(null, transferQueue))
        logInfo("TransferInterface start")
        sendMessage(MSG_HEARTBEAT, "USER_SERVER_SEND_TYPE")
        synchronized(this) {
            if (receiveJob == null) {
                receiveJob = createReceiveJob()
            }
            if (verifyJob == null) {
                verifyJob = createVerifyJob()
            }
            if (sendJob == null) {
                sendJob = createSendJob()
            }
            if (heartbeatJob == null) {
                heartbeatJob = createHeartbeatJob()
            }
        }
    }

    /**
     * Nulling each field after cancel lets a later start create fresh jobs. Sharing the lock with
     * start keeps the two from interleaving.
     */
    open fun stopJobs() {
        synchronized(this) {
            receiveJob?.cancel()
            receiveJob = null
            verifyJob?.cancel()
            verifyJob = null

            sendJob?.cancel()
            sendJob = null

            heartbeatJob?.cancel()
            heartbeatJob = null

        }

    }

    /**
     * The return value depends only on pendingIds being empty. The count of active or waiting
     * received items only decides whether to emit. For example, with no pending ids and one item
     * still waiting, this returns true without emitting.
     */
    open fun isTransferFinish(notify: Boolean = true): Boolean {
        if (pendingIds.isEmpty()) {
            var size = receiveFileMap.values.count {
                if (it.isActiveStatus()) {
                    return@count true
                }
                if (it.isWaitReceive()) {
                    return@count true
                }
                return@count false
            }
            if (size == 0 && notify) {
                integerSignal.emit(1)
                Log.d("jdoe", "FinishVerifyMsg")
            }
            return true
        }
        return false
    }

    abstract fun dispatchMessage(msg: BaseMsg)

    abstract fun createHeartbeatJob(): Job

    abstract fun createSendJob(): Job

    abstract fun createVerifyJob(): Job

    /**
     * Called with a companion code and a string body: a fixed text, a decimal id or hash, or the
     * JSON built in resendCancel.
     */
    abstract fun sendMessage(type: Int, content: String)

    abstract fun createReceiveJob(): Job

    fun classifyItems(vararg args: TransferData) {
        val cancelList = ArrayList<TransferData>()
        val reSendList = ArrayList<TransferData>()
        args.forEach {
            // An item that is both isError and isTransferError goes to reSendList, because when
            // stops at the first match.
            when {
                it.isError() -> reSendList.add(it)
                it.isTransferError() -> cancelList.add(it)
                else -> {}
            }
        }
        cancelList.forEach { }
        reSendList.forEach { }
    }

    fun resendCancel(vararg args: TransferData) {
        val sendL = ArrayList<TransferData>()
        val receiveL = ArrayList<TransferData>()
        args.forEach {
            // isCancel is tested first, so an item matching both goes to the send list. Items
            // matching neither are ignored.
            when {
                it.isCancel() -> {
                    logInfo("reSendCancel is sendL ${it.displayName}")
                    sendL.add(it)
                }
                it.isReceiveCancel() -> {
                    logInfo("reSendCancel is receiveL ${it.displayName}")
                    receiveL.add(it)
                }
                else -> {}
            }
        }
        // Items cancelled on the sending side are queued as incoming and reported to the peer by
        // hash with MSG_RE_CANCEL.
        sendL.forEach {
            transferQueue.addIncoming(it)
            sendMessage(MSG_RE_CANCEL, it.hash.toString())
        }

        receiveL.forEach {
            transferQueue.addOutgoing(it)
            it.markWaitReceive()
            // transferSize must be zeroed before the JSON is built, so the message always carries
            // 0. For example, it sends {"hashCode":123,"transferSize":0,"size":4096}.
            it.progress = 1
            it.transferSize = 0
            val data = JSONObject().apply {
                put("hashCode", it.hash)
                put("transferSize", it.transferSize)
                put("size", it.size)
            }

            sendMessage(MSG_RE_SEND, data.toString())
        }
    }

    companion object {
        const val MSG_HANDSHAKE = 0
        const val MSG_ACK = 1
        /**
         * Codes from MSG_ACK up to MSG_FILE_ERROR are chained, giving 2 to 7, so changing one
         * shifts all that follow.
         */
        const val MSG_HEARTBEAT = MSG_ACK + 1

        const val MSG_VERIFY = MSG_HEARTBEAT + 1

        const val MSG_FILE_INFO =MSG_VERIFY+1
        const val MSG_FILE_DATA = MSG_FILE_INFO + 1
        const val MSG_FILE_END = MSG_FILE_DATA + 1
        const val MSG_FILE_ERROR = MSG_FILE_END + 1
        const val MSG_FOLDER_INFO = 67
        const val MSG_FOLDER_DATA = MSG_FOLDER_INFO + 1
        const val MSG_FOLDER_END = MSG_FOLDER_INFO + 2
        const val MSG_FOLDER_ERROR = MSG_FOLDER_INFO + 3

        const val MSG_CANCEL_RECEIVE = 16
        const val MSG_RECEIVE_START = MSG_CANCEL_RECEIVE + 1
        /**
         * MSG_RECEIVE_ACK (71) and MSG_SEND_ACK (72) derive from MSG_FOLDER_INFO, not from
         * MSG_CANCEL_RECEIVE, and continue the folder series 67 to 70. Moving MSG_FOLDER_INFO
         * moves them too.
         */
        const val MSG_RECEIVE_ACK = MSG_FOLDER_INFO +4
        const val MSG_SEND_START = MSG_CANCEL_RECEIVE + 2
        const val MSG_SEND_ACK = MSG_FOLDER_INFO +5
        const val MSG_PAUSE = 80
        const val MSG_RESUME = MSG_CANCEL_RECEIVE + 3
        const val MSG_PAUSE_ACK = 81
        const val MSG_QUERY = MSG_CANCEL_RECEIVE + 4
        const val MSG_NEG_81 = -81
        const val MSG_CANCEL_SEND = 32
        const val MSG_RE_CANCEL = 33
        const val MSG_NEG_82 = -82
        const val MSG_RE_SEND = 34
        const val MSG_NEG_83 = -83
        const val MSG_NEG_84 = -84
        const val MSG_SPLIT_A = 49
        const val MSG_NEG_85 = -85
        const val MSG_SPLIT_B = 48
        const val MSG_SPLIT_C = 50
        const val MSG_NEG_97 = -97
        const val MSG_SPLIT_D = 51
        const val MSG_NEG_98 = -98
        const val MSG_NEG_99 = -99
        const val MSG_NEG_100 = -100
        const val MSG_NEG_101 = -101
        const val MSG_NEG_102 = -102
        const val MSG_NEG_103 = -103
        const val TYPE_HEADER_64 = 64
        const val MSG_NEG_104 = -104
        const val MSG_NEG_105 = -105
        const val MSG_NEG_106 = -106
        const val MSG_NEG_107 = -107
        const val MSG_NEG_108 = -108
        const val MSG_NEG_113 = -113
        const val MSG_NEG_114 = -114
        const val MSG_NEG_115 = -115
        const val MSG_NEG_116 = -116
        const val TYPE_HEADER_65 = 65
        const val MSG_NEG_117 = -117
        const val MSG_NEG_118 = -118
        const val BUFFER_LIMIT = 1024
        const val TYPE_HEADER_66 = 66


        /**
         * These arrays are built once when the companion initializes and are shared by every
         * caller, so they must not be written to. 0x40 equals TYPE_HEADER_64, and the others
         * follow the same pattern.
         */
        val header64: ByteArray = intToBytes(0x40)

        val header65: ByteArray = intToBytes(0x41)

        val header66: ByteArray = intToBytes(0x42)

        /**
         * -0x51 is -81, the same value as MSG_NEG_81. The following headers step down by one to
         * -85.
         */
        val headerNeg81: ByteArray = intToBytes(-0x51)

        val headerNeg82: ByteArray = intToBytes(-0x52)

        val headerNeg83: ByteArray = intToBytes(-0x53)

        val headerNeg84: ByteArray = intToBytes(-0x54)

        val headerNeg85: ByteArray = intToBytes(-0x55)

        /**
         * A fresh array on every use: the message and file readers run at the same time.
         */
        val buffer8: ByteArray get() = ByteArray(8)

        /**
         * Like buffer8, each read allocates a new 4-byte array, so a caller must keep the
         * reference it filled instead of reading the property again.
         */
        val buffer4: ByteArray get() = ByteArray(4)

        // Codes count downwards, so the following code is one less
        fun next(code: Int): Int = code - 1

        /**
         * Consistent with next: for example, isNextOf(-99, -100) is true and isNextOf(-100, -99)
         * is false.
         */
        fun isNextOf(prevId: Int, nextId: Int) = prevId - 1 == nextId

        /**
         * -98 is not in this set and is tested separately by isNeg98.
         */
        fun isEvenNegCode(code: Int) =
            code == MSG_NEG_100 || code == MSG_NEG_102 || code == MSG_NEG_104 || code == MSG_NEG_106 || code == MSG_NEG_108

        fun isNeg98(code: Int) = code == MSG_NEG_98

        // True when every bit outside 0x54 is set
        fun isMaskedCode(code: Int) = (code and 0x54.inv()) == MSG_NEG_85

        /**
         * -97 is not in this set and is tested separately by isNeg97.
         */
        fun isOddNegCode(code: Int) =
            code == MSG_NEG_107 || code == MSG_NEG_99 || code == MSG_NEG_101 || code == MSG_NEG_103 || code == MSG_NEG_105

        fun isNeg97(code: Int) = code == MSG_NEG_97
    }
}
