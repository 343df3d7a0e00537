/*
 * Queues transfer ids, keyed by TransferData hash, and drains them in order, writing each idle
 * task to the message socket's output stream.
 */
package com.quavitia.tools.file.share.core.transfer

import com.quavitia.tools.file.share.data.TransferData
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingDeque

class ChunkQueue(private val ioTransfer:SocketStreams):ManagedComponent<TransferTask2>(){
  val pendingIds = LinkedBlockingDeque<Long>()
  val tasksById = ConcurrentHashMap<Long,TransferTask2>()

  fun enqueueLast(data: TransferData) {
    pendingIds.addLast(data.hash)
    // A hash that already has a task keeps its existing state; only new hashes are marked as
    // waiting to send.
    if (tasksById.containsKey(data.hash)) {
      // 任务存在，说明中途中断了，后续继续发送
    } else {
      data.markWaitSend()
    }
  }

  fun enqueueFirst(data: TransferData) {
    // addFirst makes this id the next one drainQueue polls.
    pendingIds.addFirst(data.hash)
    if (tasksById.containsKey(data.hash)) {
      // 任务存在，说明中途中断了，开始续传
    } else {
      data.markWaitSend()

    }
  }

  fun drainQueue(){
    while (pendingIds.isNotEmpty()){
      val taskId = pendingIds.pollFirst()
      val task = tasksById[taskId?:0L]
      if (task != null) {
        val data = task.data
        if (data.isIdle()) {
          task.writeTo(ioTransfer.write())
        }
      }
    }
  }
}
