package fragmenttabs

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.quavitia.tools.file.share.ui.show.fragment.sub.ApkSubInstalledFragment
import com.quavitia.tools.file.share.ui.show.fragment.sub.ApkSubPackageFragment
import com.quavitia.tools.file.share.ui.show.fragment.sub.LocalRecentFragment

/**
 * The value returned by getCount() is the shared currentTab, not a fixed count, so changing it alters
 * every instance.
 */
class LocalTabsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

	override fun getCount(): Int {
		return currentTab
	}

	/**
	 * Positions 0 and 1 map to their own fragments; any other position yields LocalRecentFragment.
	 */
	override fun getItem(position: Int): Fragment {
		return when (position) {
			TAB_INSTALLED -> ApkSubInstalledFragment()
			TAB_PACKAGE -> ApkSubPackageFragment()
			else -> LocalRecentFragment()
		}
	}

	companion object {
		const val TAB_INSTALLED = 0
		const val TAB_PACKAGE = 1
		/**
		 * This is mutable and lives in the companion object, so one value is shared by all
		 * adapters.
		 */
		var currentTab = TAB_PACKAGE
	}

}
