package ui.tabs

import androidx.lifecycle.ViewModel
import com.quavitia.tools.file.share.R

/**
 * Titles of the folder page's tabs, in FolderTabsAdapter's order: files, documents, e-books,
 * archives.
 */
class FolderViewModel : ViewModel() {

    val tabTextIds: IntArray = intArrayOf(
        R.string.files, R.string.documents_sm, R.string.e_books_sm, R.string.archive_sm
    )
}
