/*
 * Finds a file name that is not yet taken in directory p by adding a counter before the extension
 * until no file with that name exists.
 */
package filemanager.media

import android.util.Pair
import java.io.File

object FileNameUtils {
	fun createUniqueFile(p: File, displayName: String): Pair<String, File> {
		var name = displayName
		// The split is at the first dot, so "a.tar.gz" becomes "a(0).tar.gz". A leading dot (index
		// 0) keeps the whole name as the base, for example ".nomedia(0)".
		val indexOfDot = name.indexOf('.')
		var suffix = ""
		if (indexOfDot > 0) {
			// 分开文件名和后缀名
			suffix = name.substring(indexOfDot)
			name = name.substring(0, indexOfDot)
		}
		var i = 0
		var fileName = name + suffix
		var dstFile = File(p, fileName)
		while (dstFile.exists()) {
			fileName = "$name($i)$suffix"
			dstFile = File(p, fileName)
			i++
		}
		return Pair(fileName, dstFile)
	}
}
