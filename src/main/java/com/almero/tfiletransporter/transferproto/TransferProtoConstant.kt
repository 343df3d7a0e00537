package com.almero.tfiletransporter.transferproto

/**
 * Ports of the share protocol. Only the side that waits binds them.
 */
object TransferProtoConstant {
    const val VERSION = 20230523
    const val BROADCAST_SCANNER_PORT = 6666
    const val BROADCAST_TRANSFER_SERVER_PORT = 6667
    const val QR_CODE_SCAN_SERVER_PORT = 6668
    const val FILE_EXPLORE_PORT = 6669
    const val FILE_TRANSFER_PORT = 6670
    const val P2P_GROUP_OWNER_PORT = 6671
}
