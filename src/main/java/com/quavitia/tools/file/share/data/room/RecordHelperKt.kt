/*
 * Prunes a TransferData list in place so only reachable files remain. Paths under
 * /storage/<volume> are checked with File.exists. Other paths are checked by opening each fileUri
 * read-only through the app's content resolver: first in a scan that stops at the first failure,
 * then, only if one failed, in a full rebuild.
 */
package com.quavitia.tools.file.share.data.room

import android.os.ParcelFileDescriptor
import kotlin.Function0 as Callback
import com.quavitia.tools.file.share.helper.closeQuietly
import net.fenvaro.android.xmlparser.application.AbstractApplication
import com.quavitia.tools.file.share.data.TransferData
import java.io.Closeable
import java.io.File
import java.util.regex.Pattern

/**
 * Any exception from close is printed and swallowed, never rethrown.
 */
fun closeQuietly(closeable: Closeable) {
    try {
        closeable.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

val countsById = HashMap<Long, Int>()

//是否需要判断文件是否存在
private val volumePattern = Pattern.compile("(?i)^/storage/([^/]+)")

//过滤出在磁盘里实际存在的file
fun <T : TransferData> filterAvailable(list: MutableList<T>, isCancel: Callback<Boolean>) {
    if (list.isEmpty())
        return

    //检测路径是否在 /storage/ 下
    val first = list.first()
    // Only the first entry's path picks the check for the whole list; matching ignores case, e.g.
    // /STORAGE/emulated/0/a.txt matches.
    val matcher = volumePattern.matcher(first.path)
    if (matcher.find()) {
        if (list.isNotEmpty()) {
            //判断是否有不存在的
            val lack = list.firstOrNull {
                !File(it.path).exists()
            }
            // The list is rebuilt only when some file is missing, so an all-present list is left
            // untouched.
            if (lack != null) {
                val ll = mutableListOf<T>()
                ll.addAll(list.filter { File(it.path).exists() })
                list.clear()
                list.addAll(ll)
            }
        }
        return
    }

    //路径不在 /storage/ 下时，通过 uri 检查文件是否可读
    val resolver = AbstractApplication.getApplication().contentResolver ?: return
    var hasError = false
    // Quick pass: a null fileUri or a descriptor that cannot be opened stops it; a cancel here
    // returns with the list unchanged.
    val firstIterator = list.iterator()
    while (firstIterator.hasNext()) {
        if (isCancel.invoke())
            return
        val uri = firstIterator.next().fileUri
        if (uri != null) {
            val di: ParcelFileDescriptor? = try {
                resolver.openFileDescriptor(uri, "r")?.also { it.closeQuietly() }
            } catch (_: Exception) {
                null
            }
            if (di != null)
                continue
        }
        hasError = true
        break
    }
    if (!hasError)
        return
    //有了出错的记录就需要全部验证
    try {
        val ll = mutableListOf<T>()
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            if (isCancel.invoke())
                return
            val value = iterator.next()
            // Entries without a fileUri are dropped from the result.
            val uri = value.fileUri ?: continue
            var di: ParcelFileDescriptor? = null
            try {
                di = resolver.openFileDescriptor(uri, "r")
            } catch (e: Exception) {
                continue
            } finally {
                if (di != null) {
                    di.closeQuietly()
                }
            }
            if (di != null) {
                ll.add(value)
            }
        }
        // Reached only when the pass was not cancelled; a cancel leaves the original list.
        list.clear()
        list.addAll(ll)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
