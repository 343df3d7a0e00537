/*
 * String extensions that map storage paths to a normalized form and create directories or files
 * from them, plus folder-name and free-space helpers. The path helpers pass input through
 * resolveStoragePath, which strips or adds the external storage root depending on isQOrLater. They
 * then apply normalizePath, which rebuilds the path from its non-blank segments.
 */
package com.quavitia.tools.file.share.helper

import android.app.Application
import android.os.Environment
import android.os.StatFs
import com.quavitia.tools.file.share.data.TransferData
import java.io.File
import java.io.IOException

/**
 * 规范化路径（合并多余的斜杠，去掉末尾斜杠）
 */
fun String.normalizePath(): String {
    // Example: "//a//b/" becomes "/a/b", while "" and "/" become "" because nothing is folded.
    return split("/")
        .filter { it.isNotBlank() }
        .fold("") { acc, part -> "$acc/$part" }
}

/**
 * 根据当前系统版本，将一个“逻辑路径”转换为应用可访问的“物理路径”
 * 在 Android 10+ 返回相对于外部存储根目录的相对路径（“/” 开头）
 * 在 Android 10 以下返回完整的绝对路径
 */
fun String.resolveStoragePath(): String {
    return if (isQOrLater()) {
        val rootPath = Environment.getExternalStorageDirectory()?.absolutePath
        rootPath?.let {
            // With root R, R + "/Download/a" becomes "/Download/a". A path without R is only
            // normalized.
            this.replace(it, "").normalizePath()
        } ?: this
    } else {
        val rootPath = Environment.getExternalStorageDirectory()?.absolutePath
        rootPath?.let {
            // Before Q, a relative "Download" becomes R + "/Download".
            if (this.startsWith(it)) {
                this
            } else {
                it + "/" + this
            }
        } ?: this
    }.normalizePath()
}

/**
 * 根据给定路径返回对应的目录 File 对象，如果目录不存在则自动创建
 * Android Q 及以上始终返回 null
 */
fun String.getOrCreateDir(): File? {
    return if (isQOrLater()) {
        val rootPath = Environment.getExternalStorageDirectory().absolutePath
        this.startsWith(rootPath)
        null
    } else {
        val dir = File(this.resolveStoragePath())
        // An existing file path is replaced by its parent directory.
        var file = if (dir.exists() && dir.isFile) dir.parentFile ?: return null else dir
        // 如果目录已存在
        if (file.exists() && file.isDirectory) return file
        // 尝试创建目录
        if (file.mkdirs()) file else null
    }
}

/**
 * 创建文件所需父目录（如果不存在），并创建文件本身
 * Android Q 及以上，路径以外部存储根目录开头时返回 null
 */
@Throws(IOException::class)
fun String.createFileAt(): File? {
    if (isQOrLater()) {
        val rootPath = Environment.getExternalStorageDirectory().absolutePath
        if (this.startsWith(rootPath)) {
            return null
        }
    }
    val file = File(this.resolveStoragePath())
    val parent = file.parentFile ?: return null
    if (!parent.exists() && !parent.mkdirs()) return null
    // createNewFile returns false for an existing file, so that case gives null.
    return if (file.createNewFile()) file else null
}

/**
 * 根据传输数据的父级相对路径，提取出其所在文件夹的名称
 * 例如：
 *  - path = "Movies" 时，folderName = "Movies"
 *  - path = "Download/Photos/2024" 时，folderName = "2024"
 *  - path = "/" 时，folderName = "Root"（表示根目录）
 */
fun TransferData.getFolderName(): String {
    // 如果 path 为空字符串或只是根 "/", 返回 Root 表示根目录（无父级文件夹）
    if (path.isEmpty() || path == "/") return "Root"
    // 取父路径，去除开头或尾部多余的 '/'
    val parentPath = if (this.path.contains(this.displayName))
        // Example: path "Download/Photos/a.jpg" with displayName "a.jpg" cuts to
        // "Download/Photos/", normalizes to "/Download/Photos", and yields "Photos".
        this.path.substring(0, this.path.lastIndexOf(this.displayName)).normalizePath()
    else this.path
    val segments = parentPath.split("/")
    var folderName = "Root"
    // segments 中最后一个非空部分就是文件夹名称
    for (seg in segments) {
        if (seg.isNotEmpty()) folderName = seg
    }
    return folderName
}

fun Application.getAvailableStorage(): Long {
    val stat = StatFs(Environment.getExternalStorageDirectory().path)
    return stat.availableBytes
}
