/*
 * Keeps received and sent TransferData in maps nested under two Long keys. flushStreams only
 * fetches the message socket's output stream.
 */
package com.quavitia.tools.file.share.core.transfer

import com.quavitia.tools.file.share.data.TransferData
import java.util.concurrent.ConcurrentHashMap

class TransferSessionRegistry(private val ioTransfer:SocketStreams):ManagedComponent<String>(){
  val receivedBySession = ConcurrentHashMap<Long,ConcurrentHashMap<Long,TransferData>>()
  val sentBySession = ConcurrentHashMap<Long,ConcurrentHashMap<Long,TransferData>>()

  fun flushStreams(){
    ioTransfer.write()
  }
}
