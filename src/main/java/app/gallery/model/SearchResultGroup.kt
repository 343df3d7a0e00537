/*
 * Groups search hits under a title, with image and video counts, and builds a copy of the title
 * with each search word coloured.
 */
package app.gallery.model

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.fenvaro.photos.gallery.data.bean.MediaItem

data class SearchResultGroup(
    var searchText: String = "",
    var title: String? = null,
    var count: Int = 0,
    var imageCount: Int = 0,
    var videoCount: Int = 0,
    val mediaList: MutableList<MediaItem> = mutableListOf(),
    var type: Int = 0
) {
    // Colours the first case-insensitive match of each search word inside the title.
    fun highlight(color: Int = DEFAULT_COLOR): SpannableString {
        // With no title or no search text there is nothing to match, so the title comes back
        // unstyled, or the search text if the title is null.
        if (title.isNullOrBlank() || searchText.isBlank()) {
            return SpannableString(title ?: searchText)
        }

        val target = (title ?: searchText).toString()
        val delimiters = listOf(' ', '-', '.', ',')
        // Splitting on space, hyphen, dot and comma turns "red-car" into red and car, and blank
        // pieces from repeated delimiters are dropped.
        val result = searchText.split(*delimiters.toCharArray()).filter { it.isNotBlank() }
        val spannable = SpannableString(target)

        result.forEach { keyword ->
            val index = target.indexOf(keyword, ignoreCase = true)
            if (index != -1) {
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    index,
                    index + keyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannable
    }

    override fun toString(): String {
        return "SearchResultGroupItem(searchText=$searchText, title=$title, count=$count, imageCount=$imageCount, videoCount=$videoCount, mediaList=$mediaList, type=$type)"
    }

    companion object {
        const val DEFAULT_COLOR: Int = Color.GRAY
    }
}
