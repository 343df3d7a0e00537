/*
 * Holds a text message with its send time, serialized through Moshi.
 */
package com.almero.tfiletransporter.transferproto.fileexplore.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SendMsgReq(
    val sendTime: Long,
    val msg: String
)
