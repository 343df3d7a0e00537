/*
 * Base for tasks that write their TransferData to a given output stream.
 */
package com.quavitia.tools.file.share.core.transfer

import com.quavitia.tools.file.share.data.TransferData
import java.io.OutputStream

abstract class TransferTask2(val data:TransferData) {
  abstract fun writeTo(outputStream: OutputStream)
}
