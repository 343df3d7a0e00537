package app.gallery.listener

/** The photo grid's search header reports a tap on its search button. */
interface SearchListener {
    fun onSearchClick()
}
