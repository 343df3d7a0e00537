package com.quavitia.tools.file.share.core.transfer

import com.quavitia.tools.file.share.core.transfer.msg.FileListMsg
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.room.FolderHelper
import com.quavitia.tools.file.share.helper.application
import kotlinx.coroutines.CoroutineScope

class SendMsgListTask(
    private val list: List<TransferData>,
    private val transfer: IoTransfer,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val sendList = ArrayList<TransferData>()
        list.forEach {
            val fHash = it.hash
            // For a known hash the map takes the new item while sendItem keeps the old entry, so
            // the message carries the old instance.
            val sendItem = transfer.sendFileMap[fHash] ?: it
            transfer.sendFileMap[fHash] = it
            // folders are expanded and awaited before being added to the list
            if (sendItem == it && it is FolderInfo) FolderHelper.createFolderFile(
                scope,
                transfer.application, it, SendMsgListCallback(transfer)
            ).join()

            sendList.add(sendItem)
        }

        val msg = FileListMsg(sendList)
        // The list is stored under the message sequence before the message is sent.
        transfer.folderFileMap[msg.sequence] = sendList
        transfer.msgManager.enqueue(msg)
    }
}
