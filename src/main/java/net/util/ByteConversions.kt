package net.util

/**
 * An Int as its four bytes, most significant first (network order), as InetAddress.getByAddress
 * takes an IPv4 address.
 */
fun Int.toBytes(): ByteArray = byteArrayOf(
    (this ushr 24).toByte(),
    (this ushr 16).toByte(),
    (this ushr 8).toByte(),
    this.toByte()
)

/**
 * The first four bytes, most significant first, as an Int: the reverse of [toBytes].
 */
fun ByteArray.toInt(): Int =
    ((this[0].toInt() and 0xFF) shl 24) or
        ((this[1].toInt() and 0xFF) shl 16) or
        ((this[2].toInt() and 0xFF) shl 8) or
        (this[3].toInt() and 0xFF)
