/*
 * Top-level helpers for Android version checks, quiet closing, formatting timestamps and byte
 * counts, clipboard, toast and dark-mode access on a Context, cursor iteration, extension-based
 * file classification and media scanning. They share no state. forEachRow depends on closeQuietly
 * to release the cursor once iteration ends. The JvmName annotation makes these functions visible
 * to Java as static members of FileUtils3.
 */
@file:JvmName("FileUtils3")

package com.quavitia.tools.locallan.utilities

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.media.MediaScannerConnection
import android.os.Build
import android.widget.Toast
import java.io.Closeable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The maximum number of seconds to be accepted as a valid timestamp  */
const val MAX_SECONDS_TIMESTAMP = Int.MAX_VALUE

/**
 * Hard-wired to false, so any caller that gates on it never takes its debug branch.
 */
fun isDebugMode(): Boolean {
    return false
}

fun isAndroid10OrLater() = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q

fun isAndroid11OrLater() = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R

/**
 * Any Exception thrown by close is printed and swallowed, so the caller never sees it; Errors
 * still propagate.
 */
fun Closeable.closeQuietly() {
    try {
        this.close()
    } catch (e: RuntimeException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 格式化时间
 * time 基本为 currentTimeMillis，也有极少为秒的时候
 */
@SuppressLint("SimpleDateFormat")
fun formatTimestamp(time: Long): String {
    // 判断秒或毫秒
    val putTime = if (time < MAX_SECONDS_TIMESTAMP) time * 1000L else time
    // 格式化
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
    // Values below Int.MAX_VALUE are read as seconds and scaled to milliseconds, so 1700000000
    // becomes 1700000000000, while a value already that large passes through unchanged; the result
    // uses the default time zone.
    return format.format(Date(putTime))
}

/** 格式化实体字节到可读字符串输出  */
fun formatFileSize(size: Long): String {
    // Thresholds are binary (1024). For example, 1536 gives "1.50 KB" and 153600 gives "150 KB",
    // because values over 100 drop their decimals; GB always keeps two decimals. String.format
    // uses the default locale, so the decimal separator can vary, and negative sizes fall through
    // to the "B" branch.
    return when {
        size >= 1024 * 1024 * 1024 -> {
            val sizeOnGigaBytes = size / (1024 * 1024 * 1024).toDouble()
            String.format("%.2f GB", sizeOnGigaBytes)
        }
        size >= 1024 * 1024 -> {
            val sizeOnMegaBytes = size / (1024 * 1024).toDouble()
            val format: String
            format = if (sizeOnMegaBytes > 100) {
                "%.0f MB"
            } else {
                "%.2f MB"
            }
            String.format(format, sizeOnMegaBytes)
        }
        size >= 1024 -> {
            val sizeOnKiloBytes = size / 1024.toDouble()
            val format = if (sizeOnKiloBytes > 100) {
                "%.0f KB"
            } else {
                "%.2f KB"
            }
            String.format(format, sizeOnKiloBytes)
        }
        else -> String.format("%d B", size)
    }
}

/**
 * Replaces the primary clip with plain text under the fixed label "Label".
 */
fun Context.copyToClipboard(content: String) {
    val cm = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val data = ClipData.newPlainText("Label", content)
    cm.setPrimaryClip(data)
}


/**
 * Calls r once per row, starting at the first. An empty cursor never calls r. Exceptions from
 * moving or from r are printed and swallowed. Because the function is inline, a return inside r
 * still runs finally, so the cursor is closed in every case and must not be used afterwards.
 */
inline fun Cursor.forEachRow(r: (Cursor) -> Unit) {
    try {
        if (this.moveToFirst()) {
            do {
                r(this)
            } while (this.moveToNext())
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        this.closeQuietly()
    }
}

/**
 * 0: path containing "/"
 * 1: archive (zip, rar)
 * 2: doc of excel
 * 3: doc of txt
 * 4: doc of ppt
 * 5: doc of pdf
 * 6: music
 * 7: music of aac
 * 8: html
 * 9: doc of word
 * 10: doc of json
 * 11: image
 * 12: video
 * 13: apk
 * - 1: others
 */
fun String.getFileTypeCode(): Int {
    // Any string containing "/" returns 0 before its extension is checked. The extension is
    // everything after the first dot, so "a.tar.gz" gives "tar.gz" and returns -1, and a name with
    // no dot also returns -1.
    if (!this.contains("/")) {
        val lower = this.lowercase(Locale.ROOT)
        val index = lower.indexOf(".")
        if (index >= 0 && index < lower.length) {
            val ext = lower.substring(index + 1, lower.length)
            when (ext) {
                "pdf" -> return 5
                "doc", "docx" -> return 9
                "json" -> return 10
                "xls", "xlsx" -> return 2
                "ppt" -> return 4
                "txt" -> return 3
                // music
                "mp3", "ogg", "m3u" -> {
                    return 6
                }
                // video
                "3gp", "avi", "wmv", "mp4" -> {
                    return 12
                }
                // pictures
                "bmp", "png", "jpg", "svg", "gif", "jpeg", "webp" -> {
                    return 11
                }
                "aac" -> {
                    return 7
                }
                 "apk" -> {
                    return 13
                }
                "html" -> {
                    return 8
                }
                // archives
                "rar", "zip" -> {
                    return 1
                }
                else -> return -1
            }
        }
        return -1
    }
    return 0
}

/**
 * Paths with slashes are accepted here, but the extension still starts at the first dot, so
 * "/x/my.dir/a.png" yields "dir/a.png" and returns false; svg and gif count as images in
 * getFileTypeCode but not here.
 */
fun String.isImageFile(): Boolean {
    val lower = this.lowercase(Locale.ROOT)
    val index = lower.indexOf(".")
    if (index >= 0 && index < lower.length) {
        val ext = lower.substring(index + 1, lower.length)
        return when (ext) {
            "bmp", "png", "jpg", "jpeg", "webp" -> {
                true
            }
            else -> false
        }
    }
    return false
}

/**
 * Only the night bits of uiMode are compared, so an undefined night mode counts as not dark.
 */
fun Context.isDarkMode(): Boolean {
    val nightModeFlags: Int =
        this.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
}

fun Context.showToast(string: String) {
    // Shows the toast through the application context rather than the receiver itself.
    Toast.makeText(this.applicationContext, string, Toast.LENGTH_SHORT).show()
}

/**
 * Null MIME types let the scanner infer each file's type from its extension; the listener, if
 * given, is called per scanned path.
 */
fun scanFiles(context: Context?, listener: MediaScannerConnection.OnScanCompletedListener?, vararg pathsArray: String) {
    MediaScannerConnection.scanFile(context, pathsArray, null, listener)
}
