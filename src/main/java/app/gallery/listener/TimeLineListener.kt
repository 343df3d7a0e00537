/*
 * Timeline group callbacks: groups default to disabled, and implementers must handle selection
 * changes over a start-to-end range.
 */
package app.gallery.listener

import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem

interface TimeLineListener {
    fun isGroupEnabled(groupItem: TimeLineGroupItem): Boolean {
        return false
    }

    fun onGroupRangeChanged(start: Int, end: Int, selected: Boolean)
}
