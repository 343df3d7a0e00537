/*
 * Holds a single file separator string, carried as a JSON object.
 */
package com.almero.tfiletransporter.transferproto.fileexplore.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class HandshakeResp(val fileSeparator: String)
