/*
 * Returns the text after the last File.separator, so "a/b.mp4" gives "b.mp4". A path with no
 * separator gives an empty result.
 */
package app.media

import java.io.File

fun getFileName(filePath: String): String {
    return if (filePath.isEmpty()) {
        ""
    } else {
        val separator = File.separator
        val index = filePath.lastIndexOf(separator)
        if (index != -1) {
            filePath.substring(index + 1)
        } else ""
    }
}
