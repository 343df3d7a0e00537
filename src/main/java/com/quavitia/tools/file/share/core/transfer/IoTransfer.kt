/*
 * Runs a file transfer over two pairs of streams that subclasses supply: a message channel for
 * file lists, acknowledgements, cancel and resend requests and user info, and a file channel for
 * file bodies. createVerifyJob writes each outgoing file list under a unique timestamp key. The
 * peer's MSG_LIST_RECEIVE_FILE reply echoes that key, and createReceiveJob then moves the batch's
 * hashes into pendingIds, so createSendJob streams those bodies in frames that createHeartbeatJob
 * on the other side parses. MsgManager handles typed messages over the same message streams, and
 * both paths share receiveFileMap, sendFileMap, pendingIds and the LiveData fields. Several
 * TransferInterface constants are imported under aliases; for example USER_SERVER_SEND_TYPE is
 * MSG_HEARTBEAT and MSG_LIST_FILE is MSG_RECEIVE_START.
 */
package com.quavitia.tools.file.share.core.transfer

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.quavitia.tools.file.share.core.cmd.ConnectInfoExchange
import com.quavitia.tools.file.share.core.transfer.TransferInterface.Companion.MSG_CANCEL_SEND as MSG_CANCEL_FILE
import com.quavitia.tools.file.share.core.transfer.TransferInterface.Companion.MSG_HEARTBEAT as USER_SERVER_SEND_TYPE
import com.quavitia.tools.file.share.core.transfer.TransferInterface.Companion.MSG_NEG_83 as FILE_CANCEL_T_
import com.quavitia.tools.file.share.core.transfer.TransferInterface.Companion.MSG_NEG_84 as FILE_FINISH_T_
import com.quavitia.tools.file.share.core.transfer.TransferInterface.Companion.MSG_NEG_85 as FILE_ERROR_T_
import com.quavitia.tools.file.share.core.transfer.TransferInterface.Companion.MSG_RECEIVE_START as MSG_LIST_FILE
import com.quavitia.tools.file.share.core.transfer.TransferInterface.Companion.MSG_SEND_START as MSG_LIST_RECEIVE_FILE
import com.quavitia.tools.file.share.core.transfer.TransferInterface.Companion.MSG_SPLIT_A as MSG_RECEIVE_ERROR_FILE
import com.quavitia.tools.file.share.core.transfer.msg.BaseMsg
import com.quavitia.tools.file.share.core.transfer.msg.DisconnectMessage
import com.quavitia.tools.file.share.core.transfer.msg.FileDataMsg
import com.quavitia.tools.file.share.core.transfer.msg.FileListMsg
import com.quavitia.tools.file.share.core.transfer.msg.HeartbeatMessage
import com.quavitia.tools.file.share.core.transfer.msg.MsgManager
import com.quavitia.tools.file.share.core.transfer.msg.ResumeMsg
import com.quavitia.tools.file.share.core.transfer.msg.TimeMsg
import com.quavitia.tools.file.share.core.transfer.msg.UserMsg
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.room.FolderHelper
import com.quavitia.tools.file.share.helper.FileDeleter
import com.quavitia.tools.file.share.helper.ThumbnailHelper
import com.quavitia.tools.file.share.helper.application
import com.quavitia.tools.file.share.helper.bytesToUInt
import com.quavitia.tools.file.share.helper.checkLength
import com.quavitia.tools.file.share.helper.bytesToULong
import com.quavitia.tools.file.share.helper.intToBytes
import com.quavitia.tools.file.share.helper.longToBytes
import com.quavitia.tools.file.share.helper.readFully
import com.quavitia.tools.file.share.util.log.logInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 基于 IO 流的传输
 * */
abstract class IoTransfer(ctx: Application) : TransferInterface(ctx) {

    /** 消息队列（[Pair]的first 表示消息类型，second表示信息值 */
    private val sendMessageQueue = ConcurrentLinkedQueue<Pair<Int, String>>()

    /**数据列表消息 . key:time*/
    private val sendFileListMap: ConcurrentHashMap<Long, List<TransferData>> = ConcurrentHashMap()

    /**
     * Assigned once in init and never replaced here. Its receive and send loops run only after
     * startMsgReceiving and startMsgSending are called, separately from the four create*Job
     * coroutines.
     */
    var msgManager: MsgManager

    init {
        // The streams are passed as lambdas, so each time MsgManager invokes one it calls the
        // subclass getter again instead of holding one stream captured at construction.
        msgManager = MsgManager(
            scope = viewModelScope,
            out = { msgOutputStream() },
            input = { msgInputStream() },
            listener = { msg, manager ->
                when (msg) {
                    is ResumeMsg -> {
                        // The position is used as a hash key into sendFileMap, and that send
                        // record is marked with setError; an unknown key changes nothing.
                        msg.position?.let { pos ->
                            val file = sendFileMap[pos]
                            file?.setError()
                        }
                    }

                    is FileListMsg -> {
                        val transferDataList = msg.fileList
                        val list = mutableListOf<TransferData>()
                        transferDataList.forEach { data ->
                            val temp = receiveFileMap[data.hash]
                            temp?.let {
                                it.markWaitReceive()
                            } ?: run {
                                receiveFileMap[data.hash] = data
                            }
                            val record = temp ?: data
                            // Only records not in mode two that are still waiting to receive go to
                            // transferQueue.addOutgoing; the others are shown in the list but not
                            // queued.
                            if (!record.isModeTwo() && record.isWaitReceive()) {
                                transferQueue.addOutgoing(record)
                            }
                            list.add(record)
                        }
                        // The 0 in the pair marks a list coming from the peer, as in the
                        // MSG_LIST_FILE branch of createReceiveJob, while lists this side sends
                        // are posted with 1.
                        fileListLive.postValue(0 to list)
                    }

                    is TimeMsg -> {
                        // The timestamp selects a batch in folderFileMap. Each file is wrapped
                        // into FileDataMsg messages on MsgManager's queue and its hash goes into
                        // pendingIds, so createSendJob then streams its body on the file channel.
                        val list = folderFileMap[msg.timestamp]
                        if (list != null) {
                            val msgs = FileDataMsg.wrapFiles(list)
                            msgs.forEach { dataMsg ->
                                manager.enqueue(dataMsg)
                            }
                            fileListLive.postValue(1 to list)
                            list.forEach {
                                pendingIds.offer(it.hash)
                            }
                        } else {
                            logInfo("() FileListVerifyMsg list =null. " + msg.timestamp + " " + folderFileMap.size)
                        }
                    }

                    is HeartbeatMessage -> {
                        // A heartbeat ends the session only when nothing is left to send: this
                        // side replies with DisconnectMessage and signals 1. While hashes are
                        // pending the heartbeat is ignored.
                        if (pendingIds.isEmpty()) {
                            manager.enqueue(DisconnectMessage())
                            integerSignal.signal(1)
                            Log.d("dev_user", "FinishMsg")
                        }
                    }

                    is DisconnectMessage -> {
                        // A DisconnectMessage is not answered, so the close takes one round: the
                        // side that is idle answers a heartbeat with Disconnect, and the other
                        // side signals 1 when that arrives and it has nothing pending.
                        if (pendingIds.isEmpty()) {
                            integerSignal.signal(1)
                            Log.d("dev_user", "FinishVerifyMsg")
                        }
                    }

                    is UserMsg -> {
                        userLive.postValue(msg.user)
                    }

                    is FileDataMsg -> {
                        // The label is a thumbnail path and msg.timestamp is used as the
                        // receiveFileMap key. If that transfer has already ended, the thumbnail is
                        // deleted and finishCode becomes 1; otherwise the path is stored on the
                        // record. An unknown key is ignored.
                        msg.label?.let {
                            val data = receiveFileMap[msg.timestamp]
                            if (data != null) {
                                if (data.isEnd()) {
                                    ThumbnailHelper.deleteThumbnail(it)
                                    finishCode = 1
                                } else {
                                    data.thumbnailPath = it
                                }
                            }
                        }
                    }
                }
            }
        )

    }

    /**
     * Both return MsgManager's jobs so the caller can cancel them; neither starts the stream-based
     * jobs below.
     */
    fun startMsgReceiving(): Job = msgManager.startReceiving()

    fun startMsgSending(): Job = msgManager.startSending()

    @Volatile
    private var finishCode: Int? = null

    /**
     * Reports unfinished while a raw message or a file list still waits for createVerifyJob, even
     * if the base class would report finished. The checks short-circuit left to right, so super is
     * asked only when both are empty.
     */
    override fun isTransferFinish(notify: Boolean): Boolean {
        return sendMessageQueue.isEmpty()
                && sendFileListMap.isEmpty()
                && super.isTransferFinish(notify)
    }

    /** 十进制文本形式的 Long 的最大长度 */
    private val maxLongTextLength = Long.MIN_VALUE.toString().length

    /** 重发信息（hashCode/transferSize/size）JSON 文本的最大长度 */
    private val maxResendInfoLength = JSONObject()
        .put("hashCode", Long.MIN_VALUE)
        .put("transferSize", Long.MIN_VALUE)
        .put("size", Long.MIN_VALUE)
        .toString().length

    /**
     * Reads a 4-byte length, lets checkLength reject anything longer than maxLongTextLength (20,
     * the characters in "-9223372036854775808"), then parses that many bytes as decimal text. For
     * example, length 5 followed by "12345" gives 12345L. Text that is not a number makes toLong
     * throw. This reads back the length and text that createVerifyJob writes after the type.
     */
    private fun readHashValue(inputStream: InputStream): Long {
        val size = inputStream.readFully(buffer4).bytesToUInt()
        logInfo("@@@ getHash length $size")
        checkLength(size, maxLongTextLength)
        val array = ByteArray(size)
        inputStream.readFully(array)
        val hashText = String(array)
        logInfo("@@@ getHash str $hashText")
        return hashText.toLong()
    }

    /**
     * Subclasses provide these four streams. Every caller here treats null as a lost connection
     * and posts false to verifyFinishLive; the file pair carries bodies and the msg pair carries
     * lists and control frames.
     */
    abstract fun fileInputStream(): InputStream?

    abstract fun fileOutputStream(): OutputStream?

    abstract fun msgInputStream(): InputStream?

    abstract fun msgOutputStream(): OutputStream?


    fun sendMsgListAsync(active: MutableList<TransferData>) {
        // The stream is fetched only to bail out early when the channel is down; the stream itself
        // is not used here.
        val outputStream = msgOutputStream()
        if (outputStream == null) {
            verifyFinishLive.postValue(false)
            return
        }
        // Calls the base implementation directly, so this list does not go through
        // sendFileListMap; SendMsgListTask sends it instead.
        super.replaceWithActive(active)
        // Runs on the IO dispatcher inside viewModelScope, so the task is cancelled when the
        // ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            SendMsgListTask(active, this@IoTransfer).invoke(this)
        }
    }

    /**
     * 接收到文件数据后，文件传输相关处理
     * */
    private fun receiveFileData(
        hashValue: Long,
        inputStream: InputStream,
        data: TransferData
    ) {
        // The body is read from the shared file stream, and receiveWaitingFiles reads the next
        // sign as soon as this returns, so the body must be fully consumed by then. Read errors
        // queue MSG_RECEIVE_ERROR_FILE with the error text for the sender.
        data.setActive()
        logInfo("receiveFile data ${data.displayName} ${data.javaClass.simpleName}")
        data.receiveFile(this.application,
            inputStream,
            { sendMessage(MSG_RECEIVE_ERROR_FILE, it.toString()) },
            { size, duration ->
                transferQueue.recordProgress(size, duration)
                sendStatusLive.postValue(data to transferQueue)
            },
            { sign, size, tData ->
                when (sign) {
                    // A cancelled receive leaves the outgoing queue and is removed from
                    // receiveFileMap together with its children, so later frames for its hash take
                    // the unknown-hash path.
                    FILE_CANCEL_T_ -> {
                        transferQueue.removeOutgoing(tData)
                        tData.setReceiveCancelled()
                        removeWithChildren(receiveFileMap, tData)
                        receiveLive.postValue(tData)
                        logInfo("receiveFile FILE_CANCEL_T_ hash = $hashValue, info = ${data.toLogString()}")
                    }
                    FILE_FINISH_T_ -> {
                        // Status -5 marks a finished receive. The record is then persisted through
                        // dataHelper, and the finish state is checked again.
                        tData.status = -5
                        sendStatusLive.postValue(tData to transferQueue)
                        tData.hasThumbnail()
                        dataHelper.insertData(tData)
                        logInfo("receiveFile FILE_FINISH_T_ hash = $hashValue, info = ${data.toLogString()}")
                        isTransferFinish()
                    }
                    FILE_ERROR_T_ -> {
                        // Status -4 marks a failed receive; the partly written file is deleted and
                        // cancelLive notifies observers.
                        tData.status = -4
                        isTransferFinish()
                        transferQueue.removeOutgoing(tData)
                        cancelLive.postValue(tData)
                        FileDeleter.delete(this.application, tData)
                        logInfo("receiveFile FILE_ERROR_T_ hash = $hashValue, info = ${data.toLogString()}")
                    }
                }
            })
        // Checked after every file, so the session can end as soon as the last body is in.
        isTransferFinish()
    }

    /**
     * 数据待发送时，发送头部等标准信息后，数据发送相关处理
     * */
    private fun sendFileData(
        hashValue: Long,
        data: TransferData,
        outputStream: OutputStream
    ) {
        // The caller has already written header65 and the 8-byte hash; this writes only the body,
        // and DealSendFileCallback handles the outcome for this hash.
        data.setActive()
        data.sendFile(
            this.application,
            outputStream,
            { size, duration ->
                transferQueue.recordSession(size, duration)
                sendStatusLive.postValue(data to transferQueue)
            },
            DealSendFileCallback(hashValue, data, this@IoTransfer)
        )
    }

    override fun createVerifyJob(): Job {
        // Single writer for raw frames and file lists on the message channel; sendMessage and
        // replaceWithActive only queue work for it.
        return viewModelScope.launch(Dispatchers.IO) {
            logInfo("createSendL thread name = " + Thread.currentThread().name)
            while (isActive) {
                // Idle wait: polls both queues every 32 ms instead of blocking.
                while (sendMessageQueue.isEmpty() && sendFileListMap.isEmpty()) {
                    delay(32)
                }
                try {
                    logInfo("msgList ${sendMessageQueue.size} , sFileL ${sendFileListMap.size}")
                    // Messages are drained before file lists, and after each list continue@send
                    // goes back to messages, so a control frame waits behind at most one list.
                    send@ while (sendMessageQueue.isNotEmpty() || sendFileListMap.isNotEmpty()) {
                        while (sendMessageQueue.isNotEmpty()) {
                            val outputStream = msgOutputStream()
                            if (outputStream == null) {
                                verifyFinishLive.postValue(false)
                                logInfo("createSendL getMsgOutputStream == null disconnect ")
                                break@send
                            }
                            val msg = sendMessageQueue.poll()
                            if (msg != null) {
                                logInfo("createSendL msg ${msg.second}")
                                // Entries with the heartbeat type write the client hello from
                                // ConnectInfoExchange, and their text is ignored; every other
                                // entry becomes a type, length and text frame.
                                if (msg.first == USER_SERVER_SEND_TYPE) {
                                    ConnectInfoExchange.writeClientHello(this@IoTransfer.application, outputStream)
                                } else {
                                    // Frame layout: 4-byte type, 4-byte byte count, then the text
                                    // encoded with Kotlin's default UTF-8. For example, type 33
                                    // with "123" writes 33, then 3, then three bytes, and the peer
                                    // reads the text back with readHashValue.
                                    outputStream.write(intToBytes(msg.first))
                                    val byteArray = msg.second.toByteArray()
                                    outputStream.write(intToBytes(byteArray.size))
                                    outputStream.write(byteArray)
                                    logInfo(
                                        "@@@ createSendL 2 "
                                                + intToBytes(msg.first).bytesToUInt() + " "
                                                + intToBytes(byteArray.size).bytesToUInt() + " "
                                                + String(byteArray)
                                    )
                                }
                            }
                        }
                        while (sendFileListMap.isNotEmpty()) {
                            logInfo("发送文件列表 " + sendFileListMap.keys.firstOrNull())
                            // Takes whichever key the ConcurrentHashMap yields first, which is not
                            // insertion order, and removes it. If another thread has already
                            // removed it, the inner loop drops that key and tries the next until a
                            // list is found or the map is empty.
                            var keySet = sendFileListMap.keys.firstOrNull() ?: break@send
                            var sendFileList: List<TransferData>? = sendFileListMap.remove(keySet)
                            // 取不到列表时丢弃该键并改取下一个
                            while (sendFileList == null && sendFileListMap.size > 0) {
                                sendFileListMap.remove(keySet)
                                keySet = sendFileListMap.keys.firstOrNull() ?: break@send
                                sendFileList = sendFileListMap.remove(keySet)
                            }
                            if (sendFileList != null) {
                                logInfo("发送文件列表 " + sendFileList.size)
                                val outputStream = msgOutputStream()
                                if (outputStream == null) {
                                    verifyFinishLive.postValue(false)
                                    logInfo("createSendL getMsgOutputStream == null disconnect")
                                    break@send
                                } else {
                                    val sendFileQueue = ConcurrentHashMap<Long, TransferData>()
                                    // 发送列表头
                                    outputStream.write(intToBytes(MSG_LIST_FILE))
                                    // List frame layout: MSG_LIST_FILE, 8-byte key, 4-byte count,
                                    // then each entry's metadata. This matches the MSG_LIST_FILE
                                    // branch of createReceiveJob and its createFromStream calls.
                                    outputStream.write(longToBytes(keySet))
                                    // 文件个数
                                    outputStream.write(intToBytes(sendFileList.size))
                                    for (transferData in sendFileList) {
                                        logInfo(
                                            "发送文件列表 文件："
                                                    + transferData.hash + " "
                                                    + transferData.displayName + ", hashS = " + transferData.toLogString()
                                        )
                                        if (transferData is FolderInfo) {
                                            // join() waits for the folder file before its metadata
                                            // is written, so the metadata reflects the created
                                            // file.
                                            FolderHelper.createFolderFile(
                                                this,
                                                this@IoTransfer.application,
                                                transferData,
                                                CreateSendCallback(this@IoTransfer)
                                            ).join()
                                        }
                                        // Only entries for which writeMetadata returns a positive
                                        // value are registered. If sendFileMap already holds a
                                        // record for that hash that has ended, the old record
                                        // stays and goes into the batch; otherwise the new entry
                                        // replaces it.
                                        transferData.writeMetadata(
                                            outputStream,
                                            this@IoTransfer.application
                                        ).takeIf { it > 0 }?.let {
                                            val key = transferData.hash
                                            val value = sendFileMap[key]
                                            if (value == null || !value.isEnd()) {
                                                sendFileMap[key] = transferData
                                                sendFileQueue[key] = transferData
                                            } else {
                                                sendFileQueue[key] = value
                                            }
                                        }
                                    }
                                    // The batch waits here under the list key until the peer
                                    // echoes the key in MSG_LIST_RECEIVE_FILE; only then are its
                                    // hashes queued for sending.
                                    nestedFileMap[keySet] = sendFileQueue
                                    logInfo(
                                        "createSendL sendFile fileSendQueue " + pendingIds.isEmpty() + ", "
                                                + "fileSendMap size = ${sendFileMap.size} "
                                    )
                                }
                            }
                            if (sendMessageQueue.isNotEmpty()) {
                                continue@send
                            }
                        }
                    }
                } catch (e: IOException) {
                    // An IOException only posts false and logs; the outer while loop keeps running
                    // and waits for new queue items.
                    verifyFinishLive.postValue(false)
                    logInfo("createSendL $e disconnect")
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 接收文件数据
     * */
    override fun createHeartbeatJob(): Job {
        // Reader for the file channel. Sign 64 opens a batch that receiveWaitingFiles consumes,
        // and sign 66 triggers a finish check.
        return viewModelScope.launch(Dispatchers.IO) {
            logInfo("receiveFile thread name = " + Thread.currentThread().name)
            while (isActive) {
                val inputStream = fileInputStream()
                if (inputStream == null) {
                    logInfo("receiveFile input = null disconnect")
                    verifyFinishLive.postValue(false)
                    continue
                }
                try {
                    val value = try {
                        inputStream.readFully(buffer4).bytesToUInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        -1
                    }
                    logInfo("receiveFile sign = $value")
                    // A failed read becomes -1. Unlike the other disconnect paths this posts true,
                    // checks finish with notify false and waits 500 ms before reading again.
                    if (value == -1) {
                        logInfo("receiveFile error 流出问题 -1")
                        verifyFinishLive.postValue(true)
                        isTransferFinish(false)
                        delay(500)
                    } else if (value == 64) {
                        logInfo("receiveFile fileReceiveWaiting.size=" + this@IoTransfer.receiveFileMap.size)
                        receiveWaitingFiles(inputStream)
                    } else if (value == 66) {
                        isTransferFinish()
                    } else {
                        logInfo("receiveFile error 流出问题 $value")
                        delay(500)
                    }
                } catch (e: Exception) {
                    logInfo("" + e.message)
                }
            }
        }
    }

    /**
     * Each entry is sign 65, an 8-byte hash and a body, written by sendWaitingFiles. An unknown
     * hash is reported back with MSG_RECEIVE_ERROR_FILE and its body is skipped, so the stream
     * stays aligned for the next sign. The loop ends at the first sign other than 65, and that
     * sign is consumed here.
     */
    private fun receiveWaitingFiles(inputStream: InputStream) {
        logInfo("receiveFile deal4ReceiveWait start")
        var sign = inputStream.readFully(buffer4).bytesToUInt()
        while (sign == 65) {
            val hashValue = inputStream.readFully(buffer8).bytesToULong()
            logInfo("receiveFile fileHash=$hashValue, temp.size = ${this@IoTransfer.receiveFileMap.size}")
            val data = receiveFileMap[hashValue]
            if (data == null) {
                logInfo("receiveFile data  = null")
                sendMessage(MSG_RECEIVE_ERROR_FILE, hashValue.toString())
                TransferData.skipTransferData(inputStream)
            } else {
                receiveFileData(hashValue, inputStream, data)
            }
            sign = inputStream.readFully(buffer4).bytesToUInt()
        }
        isTransferFinish()
    }

    /**
     * Reader for the message channel: each frame starts with a 4-byte sign, and the rest of the
     * frame is read by the matching branch below.
     */
    override fun  createReceiveJob(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            logInfo("receiveMsg thread name = " + Thread.currentThread().name)
            var value: Int
            while (isActive) {
                val inputStream = msgInputStream()
                if (null == inputStream) {
                    logInfo("receiveMsg getMsgInputStream = null disconnect")
                    verifyFinishLive.postValue(false)
                    // With no message stream it waits 10 s before trying again.
                    delay(10000)
                    continue
                }
                value = 0
                try {
                    value = try {
                        inputStream.readFully(buffer4).bytesToUInt()
                    } catch (e: IOException) {
                        logInfo("" + e.message)
                        -1
                    }
                    logInfo("@@@ receiveMsg sign = $value")
                    // A failed read of the sign waits 1 s and starts the loop again.
                    if (value == -1) {
                        logInfo("@@@ receiveMsg -1")
                        msgInputStream()
                        delay(1000)
                        continue
                    }
                    when (value) {
                        USER_SERVER_SEND_TYPE -> {
                            logInfo("@@@ receiveMsg USER_SERVER_SEND_TYPE")
                            val userInfo = ConnectInfoExchange.readUserInfo(inputStream)
                            userLive.postValue(userInfo)
                        }
                        MSG_RECEIVE_ERROR_FILE -> {
                            logInfo("@@@ receiveMsg MSG_RECEIVE_ERROR_FILE")
                            // The peer could not receive this hash; the matching send record is
                            // marked with setError. A hash text that cannot be read falls back to
                            // a fixed value instead of aborting the loop.
                            val hashValue = try {
                                readHashValue(inputStream)
                            } catch (e: Exception) {
                                logInfo("MSG_RECEIVE_ERROR_FILE error hash")
                                e.printStackTrace()
                                0L
                            }
                            sendFileMap[hashValue]?.setError()
                        }
                        50 -> {
                            logInfo("@@@ receiveMsg MSG_RE4ERROR_RECEIVE_FILE")
                        }
                        MSG_LIST_FILE -> {
                            logInfo("接收 文件列表")
                            val timestamp =
                                inputStream.readFully(buffer8).bytesToULong()
                            logInfo("接收 time = $timestamp")
                            val list = mutableListOf<TransferData>()
                            // file count
                            val listSize = inputStream.readFully(buffer4).bytesToUInt()
                            logInfo("接收 listSize = $listSize")
                            // An empty list is neither posted nor acknowledged. A non-empty one is
                            // acknowledged with its key as text, which the sender's
                            // MSG_LIST_RECEIVE_FILE branch uses to release the batch.
                            if (listSize > 0) {
                                // 初始化列表
                                for (i in 0 until listSize) {
                                    logInfo("接收 i=$i listSize=$listSize")
                                    TransferData.createFromStream(
                                        this@IoTransfer.application, inputStream,
                                        ReceiveMsgMapper(this@IoTransfer, list)
                                    )
                                }
                                fileListLive.postValue(0 to list)
                                sendMessage(
                                    MSG_LIST_RECEIVE_FILE,
                                    timestamp.toString())
                            }
                            logInfo("@@@ receiveMsg MSG_LIST_FILE end")
                        }
                        MSG_LIST_RECEIVE_FILE -> {
                            logInfo("@@@ receiveMsg MSG_LIST_RECEIVE_FILE")
                            // The key is read as text, as sendMessage wrote it. Removing the batch
                            // means a repeated acknowledgement finds nothing. For each entry an
                            // existing sendFileMap record is reused, marked waiting to send and
                            // queued in pendingIds for createSendJob.
                            val timestamp = readHashValue(inputStream)
                            val map: Map<Long, TransferData>? = nestedFileMap.remove(timestamp)
                            map?.values?.forEach { data ->
                                val hashValue = data.hash
                                var temp = sendFileMap[hashValue]
                                if (temp == null) {
                                    sendFileMap[hashValue] = data
                                    temp = data
                                }
                                temp.markWaitSend()
                                pendingIds.offer(hashValue)
                                if (temp.isWaitingReceive()) {
                                    transferQueue.addIncoming(data)
                                }
                            }
                        }
                        MSG_CANCEL_FILE -> {
                            logInfo("@@@ receiveMsg MSG_CANCEL_FILE")
                            val timestamp = readHashValue(inputStream)
                            // Cancels the file named by the received value, passing false as the
                            // second argument.
                            cancelFile(timestamp, false)
                            logInfo("MSG_CANCEL_FILE $timestamp")
                        }
                        33 -> {
                            logInfo("@@@ receiveMsg MSG_RE4CANCEL_SEND_FILE")
                            val hashKey = readHashValue(inputStream)
                            val data = receiveFileMap[hashKey]
                            // The peer asks for a fresh copy. A finished record is ignored;
                            // otherwise the record is reset to status -1, requeued, and its
                            // partial file deleted.
                            if (data != null && !data.isFinish()) {
                                data.status = -1
                                transferQueue.addOutgoing(data)
                                try {
                                    FileDeleter.delete(this@IoTransfer.application, data)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // Progress and transferSize are reset before building the reply,
                                // so message 34 tells the sender to start again from zero.
                                data.progress = 1
                                data.transferSize = 0
                                val jsonObject = JSONObject()
                                jsonObject.put("hashCode", data.hash)
                                jsonObject.put("transferSize", data.transferSize)
                                jsonObject.put("size", data.size)
                                sendMessage(
                                    34,
                                    jsonObject.toString()
                                )
                            }
                        }
                        34 -> {
                            logInfo("@@@ receiveMsg MSG_RE4CANCEL_RECEIVE_FILE")
                            val length = inputStream.readFully(buffer4).bytesToUInt()
                            // The JSON is capped by maxResendInfoLength: hashCode, transferSize
                            // and size each at 20 characters plus keys and punctuation give 97
                            // characters, whatever the key order.
                            checkLength(length, maxResendInfoLength)
                            val bytes = ByteArray(length)
                            inputStream.readFully(bytes)
                            val jsonStr = String(bytes)
                            logInfo("@@@ receiveMsg MSG_RE4CANCEL_RECEIVE_FILE reSend：jsonStr = $jsonStr")
                            val jsonObject = JSONObject(jsonStr)
                            // size is optional and, when present, is added to transferQueue's byte
                            // count.
                            if (jsonObject.has("size")) {
                                val size = jsonObject.getLong("size")
                                transferQueue.addBytes(size)
                            }
                            val hashCode = jsonObject.getLong("hashCode")
                            val send: TransferData? = sendFileMap[hashCode]
                            if (send != null) {
                                // An unfinished send record is reset to status 1 with zero
                                // progress, and its hash goes back into pendingIds, so
                                // createSendJob sends the whole body again.
                                if (!send.isEnd()) {
                                    logInfo("@@@ receiveMsg MSG_RE4CANCEL_RECEIVE_FILE reSend：hash = $hashCode, ${send.displayName}, hashS = ${send.toLogString()}")
                                    send.status = 1
                                    jsonObject.getLong("transferSize")
                                    send.progress = 1
                                    send.transferSize = 0
                                    pendingIds.offer(hashCode)
                                }
                            }
                        }
                        16 -> {
                            logInfo("@@@ receiveMsg MSG_DISCONNECT disconnect")
                            // Sign 16 is treated as a disconnect from the peer.
                            verifyFinishLive.postValue(false)
                        }
                        80 -> {
                            pendingIds.isEmpty()
                        }
                        81 -> {
                        }
                        else -> {
                            // Unknown sign: posts false, skips 4 bytes to try to realign with the
                            // next frame, then waits 1 s.
                            verifyFinishLive.postValue(false)
                            val skip =
                                inputStream.skip(Integer.BYTES.toLong())
                            delay(1000)
                            logInfo("@@@ receiveMsg 流出问题 $value, skip = $skip disconnect")
                        }
                    }

                } catch (e: Exception) {
                    // Any error while reading a frame skips 4 bytes, if the stream allows it, to
                    // try to realign, and posts false. The loop then goes on with the next sign.
                    val skip: Long? = try {
                        inputStream.skip(4L)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                        null
                    }
                    val skipOnError = skip ?: 0L
                    logInfo("@@@ receiveMsg 流出问题 $value " + e.message + "，skipOnError = $skipOnError disconnect")
                    verifyFinishLive.postValue(false)
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Sender for the file channel: polls pendingIds every 32 ms and writes all pending files as
     * one batch opened by header64 and closed by header66.
     */
    override fun createSendJob(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            logInfo("sendFile thread name = " + Thread.currentThread().name)
            while (isActive) {
                if (pendingIds.isEmpty()) {
                    delay(32)
                    continue
                }
                val outputStream = fileOutputStream()
                if (null == outputStream) {
                    verifyFinishLive.postValue(false)
                    logInfo("sendFile getFileOutputStream = null disconnect")
                } else {
                    if (pendingIds.isNotEmpty()) {
                        try {
                            logInfo("sendFile by fileSendWaiting")
                            // 处理待发送文件
                            outputStream.write(header64)
                            sendWaitingFiles(outputStream)
                            outputStream.write(header66)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    isTransferFinish()
                }
            }
        }
    }

    /**
     * Drains pendingIds one hash at a time. Hashes with no sendFileMap record, or whose record is
     * not pending, are dropped without writing anything. A failed write marks the record with
     * setError and rethrows, which ends this batch; any hashes not yet polled stay queued for the
     * next round.
     */
    private fun sendWaitingFiles(outputStream: OutputStream) {
        while (pendingIds.isNotEmpty()) {
            val hashValue = pendingIds.poll()
            hashValue?.let {
                val data = sendFileMap[hashValue]
                if (data != null) {
                    if (data.isPending()) {
                        try {
                            outputStream.write(header65)
                            //写文件头部信息
                            outputStream.write(longToBytes(hashValue))
                            logInfo("deal4SendWait data hash = $hashValue, data = ${data.toLogString()}")
                            sendFileData(hashValue, data, outputStream)
                        } catch (e: Exception) {
                            data.setError()
                            throw e
                        }
                    } else {
                        logInfo("deal4SendWait status = ${data.status} data hash = $hashValue, data = ${data.toLogString()}")
                    }
                }

            }
        }
    }

    /**
     * Only queues the message; createVerifyJob does the write.
     */
    override fun sendMessage(type: Int, content: String) {
        val pair = type to content
        sendMessageQueue.offer(pair)
    }

    /**
     * Typed messages go through MsgManager's own queue, not through the raw frames written by
     * createVerifyJob.
     */
    override fun dispatchMessage(msg: BaseMsg) {
        msgManager.enqueue(msg)
    }

    /**
     * Returns before updating the base list when the message channel is down. Otherwise the list
     * is queued for createVerifyJob under a timestamp key. LiveData.setValue is used, so callers
     * must be on the main thread.
     */
    override fun replaceWithActive(list: MutableList<TransferData>) {
        val outputStream = msgOutputStream()
        if (outputStream == null) {
            verifyFinishLive.postValue(false)
            return
        }
        super.replaceWithActive(list)
        // The key is made unique by counting up: if 1000 and 1001 are already queued, the list is
        // stored under 1002. The peer echoes this key in its acknowledgement.
        var sendMsgTime = System.currentTimeMillis()
        while (sendFileListMap.containsKey(sendMsgTime)) {
            sendMsgTime += 1
        }
        logInfo("sendMsgList $sendMsgTime ${list.size}")
        list.forEach {
            logInfo(it.displayName)
        }
        sendFileListMap[sendMsgTime] = list
        fileListLive.value = 1 to list
    }

    override fun start() {
        super.start()
    }

}
