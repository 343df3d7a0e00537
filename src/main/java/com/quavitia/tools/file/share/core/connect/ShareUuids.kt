/*
 * Fixed service UUIDs shared by client and server; both sides must use the same pair to connect.
 */
package com.quavitia.tools.file.share.core.connect

import java.util.UUID

object ShareUuids {
    @JvmField
    val msgUuid: UUID = UUID.fromString("00001107-0000-1000-8000-00805F9B34FB")

    @JvmField
    val fileUuid: UUID = UUID.fromString("00001106-0000-1000-8000-00805F9B34FB")
}
