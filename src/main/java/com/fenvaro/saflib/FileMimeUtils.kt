/*
 * Maps a File to a MIME type through its lowercase extension, and shows short toasts from any
 * Context using its application context.
 */
package com.fenvaro.saflib

import android.content.Context
import android.webkit.MimeTypeMap
import android.widget.Toast
import java.io.File
import java.util.Locale

/** Resolve MIME type from file extension. */
fun getMimeType(file: File): String {
    val ext = getFileExtension(file) ?: return "file/*"
    val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
    return if (!mime.isNullOrEmpty()) mime else "file/*"
}

/** Get lowercase file extension without dot. */
fun getFileExtension(file: File?): String? {
    if (file == null || !file.exists() || file.isDirectory) return null
    val name = file.name
    if ("" == name) return null
    if (name.startsWith(".")) return null
    // The last dot wins: "Photo.JPG" gives "jpg" and "a.tar.gz" gives "gz".
    val lastDotPosition = name.lastIndexOf(".")
    if (lastDotPosition == -1) return null
    return name.substring(lastDotPosition + 1).lowercase(Locale.US)
}

fun Context.showToast(resId: Int) {
    Toast.makeText(applicationContext, resId, Toast.LENGTH_SHORT).show()
}

fun Context.showToastMessage(string: String) {
    Toast.makeText(applicationContext, string, Toast.LENGTH_SHORT).show()
}
