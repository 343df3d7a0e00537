/*
 * Exposes the message and file streams of two Bluetooth sockets to the IoTransfer base, and closes
 * both sockets when its jobs stop. setSockets must run first, because the getters and stopJobs
 * read lateinit fields.
 */
package com.quavitia.tools.file.share.core.transfer

import android.app.Application
import android.bluetooth.BluetoothSocket
import com.quavitia.tools.file.share.helper.closeQuietly
import java.io.InputStream
import java.io.OutputStream

class BluetoothTransfer(ctx: Application) : IoTransfer(ctx) {

  lateinit var msgSocket: BluetoothSocket
  lateinit var fileSocket: BluetoothSocket
  /**
   * Returns null instead of a stream when the socket is not connected, so callers must handle
   * null.
   */
  override fun fileInputStream(): InputStream?{
    return if (!fileSocket.isConnected) null else fileSocket.inputStream //别人传给我们
  }
  override fun fileOutputStream(): OutputStream? {
    return if (!fileSocket.isConnected) null else fileSocket.outputStream
  }

  override fun msgInputStream(): InputStream? {
    return if (!msgSocket.isConnected) null else msgSocket.inputStream
  }
  override fun msgOutputStream(): OutputStream? {
    return if (!msgSocket.isConnected) null else msgSocket.outputStream
  }

  fun setSockets(msgSocket: BluetoothSocket, fileSocket: BluetoothSocket) {
    this.msgSocket = msgSocket
    this.fileSocket = fileSocket
  }

  /**
   * The base jobs stop first, then both sockets close.
   */
  override fun stopJobs() {
    super.stopJobs()
    msgSocket.closeQuietly()
    fileSocket.closeQuietly()
  }
}
