/*
 * Wraps a message socket as a TransferTask. read and write return that socket's streams, and the
 * file socket argument is not kept.
 */
package com.quavitia.tools.file.share.core.transfer

import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

class SocketStreams(msg: Socket, file: Socket) : TransferTask() {
  // 只保留一个“公共消息通道”socket
  val msgSocket = msg

  override fun read(): InputStream {
    return msgSocket.getInputStream()
  }

  override fun write(): OutputStream{
    return msgSocket.getOutputStream()
  }
}
