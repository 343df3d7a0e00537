package com.fenvaro.p2plib.utils

import android.os.Build
import com.almero.tfiletransporter.transferproto.fileexplore.model.FileExploreFile
import com.squareup.moshi.Moshi
import java.io.File

/** The name this device shows to others. */
fun getDeviceName(): String = "${Build.BRAND} ${Build.MODEL}"

fun getDefaultMoshi(): Moshi = defaultMoshi

fun File.toFileExploreFile(): FileExploreFile = FileExploreFile(name, canonicalPath, length(), lastModified())

object MediaTypes {
    /** The MIME type and kind of a media file, from its extension; null for other files. */
    fun parseMediaType(fileName: String): Pair<String, MediaType>? {
        val ext = fileName.substringAfterLast('.', "").lowercase()
        return when (ext) {
            "jpg", "jpeg" -> "image/jpeg" to MediaType.Image
            "png", "gif", "webp", "bmp" -> "image/$ext" to MediaType.Image
            "mp4", "webm" -> "video/$ext" to MediaType.Video
            "3gp" -> "video/3gpp" to MediaType.Video
            "mkv" -> "video/x-matroska" to MediaType.Video
            "mp3" -> "audio/mpeg" to MediaType.Audio
            "aac", "flac", "ogg", "wav" -> "audio/$ext" to MediaType.Audio
            "m4a" -> "audio/mp4" to MediaType.Audio
            else -> null
        }
    }
}
