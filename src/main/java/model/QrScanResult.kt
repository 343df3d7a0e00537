package model

import java.net.InetSocketAddress

/**
 * A device found by LAN search or by QR scan: where it listens and the name it gave.
 */
data class QrScanResult(
    val remoteAddress: InetSocketAddress,
    val deviceName: String
)
