/*
 * Request payload naming the files to download and a buffer size, which Moshi converts to and from
 * JSON.
 */
package com.almero.tfiletransporter.transferproto.fileexplore.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DownloadFilesReq(val downloadFiles: List<FileExploreFile>, val bufferSize: Int)
