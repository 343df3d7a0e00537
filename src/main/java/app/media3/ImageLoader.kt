/*
 * Lists external MediaStore images newest first by DATE_MODIFIED, optionally limited to one file
 * extension chosen by the tab value. Each row is converted to ImageInfo, rows that throw are
 * skipped, and a missing resolver or null cursor gives an empty list.
 */
package app.media3

import android.annotation.SuppressLint
import android.content.Context
import android.provider.MediaStore
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.file.share.helper.closeQuietly

object ImageLoader {

    @SuppressLint("Recycle")
    fun loadImages(context: Context, tab: Int): List<ImageInfo> {
        val selection: String?
        val selectionArgs: Array<String>?

        when (tab) {
            // Tabs 0 and 1, like any value handled by the else branch, apply no filter.
            0, 1 -> {
                // 不过滤
                selection = null
                selectionArgs = null
            }
            // Tabs 2 to 5 each compare the DATA path with LIKE against one suffix; tab 2 passes
            // '%.jpg', so only paths ending in .jpg survive, and the suffix goes in as a bound
            // argument.
            2 -> {
                // jpg -> 用 SQL 提前缩小范围
                selection = "${MediaStore.Images.Media.DATA} LIKE ?"
                selectionArgs = arrayOf("%.jpg")
            }
            3 -> {
                // png
                selection = "${MediaStore.Images.Media.DATA} LIKE ?"
                selectionArgs = arrayOf("%.png")
            }
            4 -> {
                // gif
                selection = "${MediaStore.Images.Media.DATA} LIKE ?"
                selectionArgs = arrayOf("%.gif")
            }
            5 -> {
                // webp
                selection = "${MediaStore.Images.Media.DATA} LIKE ?"
                selectionArgs = arrayOf("%.webp")
            }
            else -> {
                selection = null
                selectionArgs = null
            }
        }

        val resolver = context.contentResolver ?: return ArrayList()

        val cursor = resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ImageInfo.getProjection(),
            selection,
            selectionArgs,
            MediaStore.Images.Media.DATE_MODIFIED + " DESC" // 新 -> 旧
        ) ?: return ArrayList()

        val images = ArrayList<ImageInfo>()
        try {
            if (cursor.moveToFirst()) {
                do {
                    // A row that throws during conversion becomes null and is skipped, so one bad
                    // row does not end the loop.
                    val img = try {
                        ImageInfo.fromCursor(cursor)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    if (img != null) {
                        images.add(img)
                    }
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor.closeQuietly()
        }

        return images
    }
}
