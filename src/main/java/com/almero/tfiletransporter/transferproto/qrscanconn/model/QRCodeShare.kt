package com.almero.tfiletransporter.transferproto.qrscanconn.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * What the QR code holds: protocol version, device name and IPv4 address as an int.
 */
@Keep
@JsonClass(generateAdapter = true)
data class QRCodeShare(val version: Int, val deviceName: String, val address: Int)
