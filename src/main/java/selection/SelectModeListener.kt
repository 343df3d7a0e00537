package selection

/** Told when a gallery screen enters or leaves select mode (CGallery.getEditorFragment). */
interface SelectModeListener {
    fun onSelectModeChanged(isSelectMode: Boolean)
}
