package listener

/**
 * The album list's selection bar (SelectAlbumControlBar): what to do with the selected albums.
 */
interface AlbumSelectListener {
    fun onRename()

    fun onDelete()

    fun onMarkTop()
}
