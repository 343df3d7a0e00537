/*
 * Derives a lowercase extension and a MIME type from a file on disk, and shows short toasts
 * through the application context.
 */
package com.fenvaro.video.videoutils

import android.content.Context
import android.webkit.MimeTypeMap
import android.widget.Toast
import java.io.File
import java.util.Locale

fun getMimeType(file: File): String {
    return getFileExtension(file)?.let {
        if (!MimeTypeMap.getSingleton().getMimeTypeFromExtension(it).isNullOrEmpty()) {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(it)!!
        } else {
            "file/*"
        }
    } ?: "file/*"
}

fun getFileExtension(file: File?): String? {
    if (file == null) return null
    if (!file.exists()) return null
    if (file.isDirectory) return null
    val name = file.name
    if (name == "") return null
    if (name.startsWith(".")) return null
    val dotIndex = name.indexOf(".")
    return if (dotIndex == -1) null else name.substring(dotIndex + 1).lowercase(Locale.US)
}

fun Context.showToast(resId: Int) {
    Toast.makeText(applicationContext, resId, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(text: String) {
    Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show()
}
