/*
 * Supplies a pager with four folder category pages. getItem builds a new fragment for each
 * request, picking the fragment class from the TAB_ constant that matches the position.
 */
package fragmenttabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.quavitia.tools.file.share.ui.show.fragment.sub.FolderSubDocumentFragment
import com.quavitia.tools.file.share.ui.show.fragment.sub.FolderSubEBookFragment
import com.quavitia.tools.file.share.ui.show.fragment.sub.FolderSubFilesFragment
import com.quavitia.tools.file.share.ui.show.fragment.sub.FolderSubZipFragment

/**
 * The behavior value 1 selects BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is
 * resumed.
 */
class FolderTabsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

	/**
	 * The literal 4 must stay equal to TAB_COUNT and to the four TAB_ constants handled in getItem().
	 */
	override fun getCount(): Int {
		return 4
	}

	override fun getItem(position: Int): Fragment {
		// Any position outside 0..3 falls back to the files fragment.
		return when (position) {
			TAB_FILES -> FolderSubFilesFragment()
			TAB_DOCUMENT -> FolderSubDocumentFragment()
			TAB_EBOOK -> FolderSubEBookFragment()
			TAB_ZIP -> FolderSubZipFragment()
			else -> FolderSubFilesFragment()
		}
	}

	companion object {
		const val TAB_FILES = 0
		const val TAB_DOCUMENT = 1
		const val TAB_EBOOK = 2
		const val TAB_ZIP = 3
		const val TAB_COUNT = 4
	}

}
