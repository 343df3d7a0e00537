package com.almero.tfiletransporter.transferproto.fileexplore.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * The answer to a request to send files: the buffer size the receiving side takes.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SendFilesResp(val bufferSize: Int)
