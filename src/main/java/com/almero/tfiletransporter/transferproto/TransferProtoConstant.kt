package com.almero.tfiletransporter.transferproto

/**
 * Ports of the share protocol. Only the side that waits binds them.
 */
object TransferProtoConstant {
    const val VERSION = 20230523
    const val BROADCAST_SCANNER_PORT = 28471
    const val BROADCAST_TRANSFER_SERVER_PORT = 28472
    const val QR_CODE_SCAN_SERVER_PORT = 28473
    const val FILE_EXPLORE_PORT = 28474
    const val FILE_TRANSFER_PORT = 28475
    const val P2P_GROUP_OWNER_PORT = 28476
}
