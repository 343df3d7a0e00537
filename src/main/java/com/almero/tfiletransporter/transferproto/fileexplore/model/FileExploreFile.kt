/*
 * Describes one file entry by name, path, size and last-modify time, with a mutable type that
 * defaults to 1.
 */
package com.almero.tfiletransporter.transferproto.fileexplore.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FileExploreFile(val name: String, val path: String, val size: Long, val lastModify: Long,
                           var type: Int = 1)
