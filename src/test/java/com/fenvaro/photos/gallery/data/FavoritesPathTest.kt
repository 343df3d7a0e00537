/*
 * Runs the file manager's home screen under Robolectric with one photo (id 7) in DCIM/Camera. The
 * test marks the photo as favourite from the storage browser's row menu and follows it to the home
 * screen's Favourites page. It first waits until CGallery.getFavoriteItems returns [7], then backs
 * out of every StorageFragment. It then opens the tile and waits for the page's first list to
 * fill. rows and row read the storage RecyclerView after forcing a layout.
 */
package com.fenvaro.photos.gallery.data

import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.gallery.CGallery
import com.fenvaro.photos.gallery.GalleryFromHome
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity
import filemanager.tools.fenvaro.net.filemanager.fragment.StorageFragment
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.FavoritePaperFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A photo the user marks as favourite in the file manager's storage browser goes
 * to the gallery's favourites (FileListAdapter2 -> CGallery.addToFavorite) and the home's
 * Favourites tile lists it (FavoritePaperFragment <- CGallery.getFavoriteItems).
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesPathTest {

    private fun rows(main: MainActivity): List<View> {
        val list = (FmTestSupport.top(main) as StorageFragment).requireView().findViewById<RecyclerView>(R.id.storage_recycle)
        // A forced measure and layout at 1080 by 4000 makes the RecyclerView bind its rows; the
        // tall height lets many rows exist as children at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Returns null while another screen is on top, so waitFor can poll through screen changes
     * without a cast failure.
     */
    private fun row(main: MainActivity, name: String): View? =
        if (FmTestSupport.top(main) is StorageFragment) rows(main).firstOrNull { it.findViewById<TextView>(R.id.tv_file_name_).text.toString() == name } else null

    @Test
    fun photoMarkedInTheStorageBrowserIsListedUnderFavourites() {
        GalleryFromHome.mediaStore()
        // The jpg mapping is added to the shadow MimeTypeMap so the extension resolves to
        // image/jpeg.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        val photo = GalleryFromHome.putPhoto(7, "DCIM/Camera", "a.jpg", 1_600_000_000_000L)
        val main = GalleryFromHome.startHome()

        FmTestSupport.openStorageFolder(main, "DCIM", "Camera")
        FmTestSupport.tap(row(main, "Camera")!!.findViewById(R.id.item_background))
        FmTestSupport.waitFor("a.jpg") { row(main, "a.jpg") != null }
        FmTestSupport.tap(row(main, "a.jpg")!!.findViewById(R.id.file_checkbox_menu))
        FmTestSupport.tapPopupItem(R.id.popup_favorites)
        FmTestSupport.waitFor("the gallery favourite") {
            runBlocking(Dispatchers.IO) { CGallery.getFavoriteItems(main).map { it.id } } == listOf(7)
        }

        // Each back press is followed by an idle so the fragment stack settles before the top
        // fragment is checked again.
        while (FmTestSupport.top(main) is StorageFragment) { main.onBackPressed(); FmTestSupport.idle() }
        FmTestSupport.tap(main.findViewById(R.id.home_favorate_item))
        val favourites = { FmTestSupport.top(main) as? FavoritePaperFragment }
        FmTestSupport.waitFor("the favourites page") { favourites()?.pages?.firstOrNull()?.isNotEmpty() == true }
        assertEquals(listOf(photo.path), favourites()!!.pages[0].map { it.path })
    }
}
