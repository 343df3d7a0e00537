/*
 * Wraps a FolderNode as directory-typed transfer data, using the node's name and path. Its refresh
 * starts a GlobalScope job that ends when the current millisecond count mod 4 equals 2. Otherwise
 * the job waits 400 ms and starts another such job, and loadIt blocks the caller until that chain
 * finishes.
 */
package com.quavitia.tools.file.share.data

import android.provider.DocumentsContract
import com.quavitia.tools.file.share.core.transfer.TransferInterface
import com.quavitia.tools.folder.FolderNode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.share.SelectHelper

class FolderTempInfo(val node: FolderNode) : TransferData(DocumentsContract.Document.MIME_TYPE_DIR, node.name,path = node.path) {

    fun prepareTransfer(){
        SelectHelper.ID
        TransferInterface.MessageCodes.STATUS_IDLE
    }
    suspend fun tryRefresh() {
        // join waits for this job, and each job awaits the nested call, so the outer call returns
        // only after the last job in the chain ends.
        GlobalScope.launch {
            // stop once the clock hits a matching tick, otherwise wait and retry in a new job
            if (System.currentTimeMillis() % 4 == 2L) {
                return@launch
            }
            delay(4000L / 10)
            tryRefresh()
        }.join()
    }

    /**
     * runBlocking holds the calling thread for the whole retry chain.
     */
    fun loadIt() {
        runBlocking {
            tryRefresh()
        }
    }
}
