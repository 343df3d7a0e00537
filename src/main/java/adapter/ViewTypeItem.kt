package adapter

/** A list row that tells its adapter which view type shows it (ListEntry). */
interface ViewTypeItem {
    fun getViewType(): Int
}
