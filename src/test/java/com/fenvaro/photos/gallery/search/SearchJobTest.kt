package com.fenvaro.photos.gallery.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.gallery.GalleryFromHome
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.common.lib.ui.search.SearchResultDetailFragment
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Home "Photos" tile -> album screen -> search; a typed folder name finds its photos
 * and tapping the folder group opens them.
 */
@RunWith(RobolectricTestRunner::class)
class SearchJobTest {

    @Test
    fun typedFolderNameFindsItsPhotosAndOpensThem() {
        GalleryFromHome.mediaStore()
        GalleryFromHome.putPhoto(1, "DCIM/Camera", "a.jpg", 1_600_000_000_001L)
        GalleryFromHome.putPhoto(2, "DCIM/Camera", "b.jpg", 1_600_000_000_002L)
        GalleryFromHome.putPhoto(3, "Pictures/Screens", "c.jpg", 1_600_000_000_003L)
        val album = GalleryFromHome.openPhotos()

        GalleryFromHome.tapSearch(album)
        val input = album.findViewById<EditText>(R.id.edt_search)
        input.setText("Cam")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val groups = { album.findViewById<RecyclerView?>(R.id.rv_search_result) }
        FmTestSupport.waitFor("search groups") { groups()?.adapter?.itemCount == 1 }
        val count = album.findViewById<TextView>(R.id.tv_result_count)
        FmTestSupport.waitFor("result count") { count.text.toString() == "2 items" }
        val list = groups()!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 400)
        val group = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Camera", group.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("2", group.findViewById<TextView>(R.id.tv_count).text.toString())

        FmTestSupport.tap(group)
        val detail = { album.supportFragmentManager.findFragmentByTag(SearchResultDetailFragment::class.simpleName) as SearchResultDetailFragment? }
        FmTestSupport.waitFor("folder photos") { detail()?.view != null && detail()!!.adapter.getCurrentList().size >= 2 }
        assertEquals("Camera", detail()!!.mTitle.text.toString())
    }
}
