/*
 * Renames files through SAF without overwriting. renameFile keeps the old extension, then
 * uniqueFile adds a number to the name until no file of that name exists in the parent directory.
 */
package filemanager.tools.fenvaro.net.filemanager.Utils

import android.app.Activity
import com.fenvaro.saflib.SAFUtils
import java.io.File

object FileNameHelper {
    // 获取唯一文件名的递归方法
    fun uniqueFile(parentFile: File, firstName: String, name: String, i: Int): File {
        var newFile = File(parentFile, name)
        // Each clash retries with the counter plus one, always built from firstName. If
        // "photo.jpg" exists it tries "photo(1).jpg", then "photo(2).jpg". A name without a dot,
        // such as "notes", becomes "notes(1)".
        if (newFile.exists()) {
            val newName: String = if (firstName.contains(".")) {
                "${firstName.split(".").first()}(${i + 1}).${firstName.split(".").last()}"
            } else {
                "${firstName.split("/").first()}(${i + 1})"
            }
            newFile = uniqueFile(parentFile, firstName, newName, i + 1)
        }
        return newFile
    }

    // 重命名文件
    fun renameFile(activity: Activity, path: String, newName: String): File? {
        var name = File(path).name
        var newNameWithExt = newName

        // 处理文件后缀
        if (name.contains(".")) {
            // The extension starts at the first dot, so renaming "a.tar.gz" to "b" gives
            // "b.tar.gz".
            val extension = name.substring(name.indexOf("."))
            newNameWithExt += extension
        }

        // 获取文件的父目录
        val parentFile = File(path).parentFile ?: return null

        // 获取唯一文件名
        val toFile = uniqueFile(parentFile, newNameWithExt, newNameWithExt, 0)

        // 执行重命名操作
        return if (SAFUtils.renameFile(activity, path, toFile.name)) {
            toFile
        } else {
            null
        }
    }
}
