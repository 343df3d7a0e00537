/*
 * Response payload carrying one integer, maxConnection, which Moshi converts to and from JSON.
 */
package com.almero.tfiletransporter.transferproto.fileexplore.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DownloadFilesResp(val maxConnection: Int)
