/*
 * Holds a file together with an integer state that toggleState flips between 1 and 0, leaving any
 * other value such as 3 unchanged.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import io.FileInfo

class PaperSelectableItem(var state: Int, val info: FileInfo) {

    companion object {
        const val MODE_CHECKED: Int = 1
        const val MODE_NORMAL: Int = 0
        const val MODE_DISABLED: Int = 3
    }

    fun toggleState() {
        this.state = when (this.state) {
            1 -> 0
            0 -> 1
            else -> state
        }
    }
}
