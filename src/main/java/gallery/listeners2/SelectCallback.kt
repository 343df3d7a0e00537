package gallery.listeners2

/**
 * What the select-mode top bar (SelectTopView) reports: cancel, select all, unselect all.
 */
interface SelectCallback {
    fun onCancel()

    fun onSelectAll()

    fun onUnselectAll()
}
