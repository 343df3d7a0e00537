package gallery.listeners2

/**
 * What a confirm dialog reports: onConfirm when its confirm button is pressed, onResult with a
 * yes/no outcome (for the delete dialog, whether its check box was ticked).
 */
interface PermissionListener {
    fun onResult(granted: Boolean)

    fun onConfirm()
}
