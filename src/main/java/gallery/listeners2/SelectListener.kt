package gallery.listeners2

/**
 * What the camera pick list reports: a tap on its "take photo" cell, a tap on a sample, and
 * whether selected items hide their 1-based selection number.
 */
interface SelectListener {
    fun onClick()

    fun onSampleClick(position: Int)

    fun hideSelectIndex(): Boolean
}
