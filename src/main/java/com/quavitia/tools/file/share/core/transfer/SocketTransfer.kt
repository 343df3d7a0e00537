/*
 * Supplies the IoTransfer base with the input and output streams of a message socket and a file
 * socket. Both sockets are assigned together through setSockets, which must run before any getter
 * or stopJobs. Each getter checks the socket state first, then logs and returns null when the
 * socket is unusable. It also returns null when fetching the stream throws. stopJobs stops the
 * base jobs and then closes both sockets.
 */
package com.quavitia.tools.file.share.core.transfer

import android.app.Application
import android.util.Log
import com.quavitia.tools.file.share.helper.closeQuietly
import com.quavitia.tools.file.share.util.log.logInfo
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

class SocketTransfer(ctx: Application) : IoTransfer(ctx) {

  lateinit var msgSocket: Socket
  lateinit var fileSocket: Socket
  override fun fileInputStream(): InputStream?{
    var inputStream: InputStream? = null
    // A Java socket still reports connected after it has been closed, so both flags are checked.
    if (fileSocket.isConnected&&!fileSocket.isClosed) {
      try {
        inputStream = fileSocket.getInputStream()
      } catch (e: Exception) {
        e.printStackTrace()
      }
      return inputStream
    }else{
      logInfo("IO getFileInputStream isConnected = false")
    }
    return inputStream
  }
  override fun fileOutputStream(): OutputStream? {
    var outputStream: OutputStream? = null
    if (fileSocket.isConnected&&!fileSocket.isClosed) {
      try {
        outputStream = fileSocket.getOutputStream()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }else{
      logInfo("IO getFileOutputStream isConnected = false")
    }
    return outputStream
  }

  override fun msgInputStream(): InputStream? {
    var inputStream: InputStream? = null
    if (msgSocket.isConnected&&!msgSocket.isClosed) {
      try {
        inputStream = msgSocket.getInputStream()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }else{
      logInfo("IO getMsgInputStream isConnected = false")
    }
    return inputStream
  }
  override fun msgOutputStream(): OutputStream? {
    var outputStream: OutputStream? = null
    // Outgoing messages also require the output side not to be shut down, a check the other
    // getters do not make.
    if (  !msgSocket.isClosed&&!msgSocket.isOutputShutdown && msgSocket.isConnected ) {
      try {
        outputStream = msgSocket.getOutputStream()
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }else{
      logInfo("IO getMsgOutputStream isConnected = false")
    }
    return outputStream
  }

  fun setSockets(msgSocket: Socket, fileSocket: Socket) {
    this.msgSocket = msgSocket
    this.fileSocket = fileSocket
  }

  override fun stopJobs() {
    super.stopJobs()
    // If the first close throws, the second close is skipped and the error is only logged.
    try {
      msgSocket.closeQuietly()
      fileSocket.closeQuietly()
    } catch (e: Exception) {
      e.printStackTrace()
      Log.d("transfer_debug", "发生错误:${e.message}")
    }
  }
}
