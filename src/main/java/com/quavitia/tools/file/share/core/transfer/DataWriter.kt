/*
 * Writes the byte 0x1 to the given stream again and again for as long as its data reports waiting
 * to receive.
 */
package com.quavitia.tools.file.share.core.transfer

import com.quavitia.tools.file.share.data.TransferData
import java.io.OutputStream

class DataWriter(data: TransferData):TransferTask2(data) {
  override fun writeTo(outputStream: OutputStream) {
    while (data.isWaitingReceive()) {
      outputStream.write(0x1)
    }
  }
}
