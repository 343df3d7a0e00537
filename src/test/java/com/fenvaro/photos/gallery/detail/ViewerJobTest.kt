/*
 * Follows a photo through the viewer from two entry points: a storage folder of the file manager
 * and the Camera album on the home. Each step builds the launcher activity, takes the intent it
 * recorded and builds the viewer from that intent. FakeMediaStore stands in for the system trash
 * and write-access prompts: it records each request's method and uris, and confirm grants it.
 * openCameraPhoto is shared by three tests and returns the viewer activity, its fragment and the
 * album list, so the favourite test can go back to the list.
 */
package com.fenvaro.photos.gallery.detail

import android.content.ContentUris
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.fenvaro.photos.gallery.AlbumsFromHome
import com.fenvaro.photos.gallery.album.LibCameraAlbumFragment
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import com.fenvaro.photos.gallery.GalleryFromHome
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildrenFragment
import com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import com.fenvaro.photos.gallery.openFromTile
import com.fenvaro.photos.gallery.waitFor
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.lib.gallery.R as LibR
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.R as FmR
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * From LaunchActivity: a photo tapped in a storage folder (GalleryLauncher.openFile ->
 * CGallery.startFileManagerDetailActivity: the item uri as intent data) shows in the viewer among
 * the other photos; a swipe shows the next one; the bottom bar shares it, moves it to the bin or
 * deletes it. From LaunchActivity: a photo tapped in an album of the home's Photos tile
 * opens in the album viewer, is swiped and renamed, favoured, and shown as a slideshow.
 */
@RunWith(RobolectricTestRunner::class)
class ViewerJobTest {

    @Test
    fun photoOpenedFromTheFileManagerIsSwipedSharedAndDeleted() {
        FakeMediaStore.setUp()
        GalleryFromHome.putPhoto(11, "Photos", "a.jpg", 1_700_000_000_000L)
        GalleryFromHome.putPhoto(12, "Photos", "b.jpg", 1_700_000_100_000L)
        // The three dates are 100 s apart, so newest first gives 13, 12, 11.
        GalleryFromHome.putPhoto(13, "Photos", "c.jpg", 1_700_000_200_000L)
        val main = GalleryFromHome.startHome()
        val resolver = main.contentResolver

        // Home storage tile -> Photos -> tap b.jpg: the viewer with the item uri as intent data.
        val list = FmTestSupport.openStorageFolder(main, "Photos", "b.jpg")
        // The tap lands on the row's background view, which opens the viewer.
        FmTestSupport.tap(FmTestSupport.row(list, "b.jpg").findViewById(FmR.id.item_background))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LibFileManagerDetailActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(LibFileManagerDetailActivity::class.java, intent).setup().get()
        val viewer = activity.mDetailFragment as BaseGalleryDetailFragment
        waitFor { viewer.items.size == 3 && viewer.viewPager.adapter?.itemCount == 3 }

        // Newest first: c, b, a; the opened photo is shown.
        assertEquals(listOf(13, 12, 11), viewer.items.map { it.id })
        assertEquals(12, viewer.getCurrentMediaItem()?.id)
        assertEquals("b.jpg", viewer.toolbar.title.toString())

        // The list is newest first, so one page forward shows the older a.jpg (11).
        viewer.viewPager.currentItem = viewer.viewPager.currentItem + 1
        waitFor { viewer.getCurrentMediaItem()?.id == 11 }
        assertEquals("a.jpg", viewer.toolbar.title.toString())

        // Share starts a chooser that wraps an ACTION_SEND intent, typed with the photo's MIME
        // type.
        activity.findViewById<View>(R.id.bottom_control_share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/jpeg", share.type)

        // Delete with "Move to trash" ticked (as the dialog opens): the system moves a.jpg to its trash.
        activity.findViewById<View>(R.id.bottom_control_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm).performClick()
        waitFor { FakeMediaStore.requests.lastOrNull()?.method == "create_trash_request" }
        // Only the shown photo's content uri is in the trash request.
        assertEquals(listOf("content://media/external/images/media/11"), FakeMediaStore.requests.last().uris.map { it.toString() })
        // The photo leaves the list only after the system request is confirmed.
        FakeMediaStore.confirm(activity)
        waitFor { viewer.items.size == 2 }
        assertEquals(listOf(13, 12), viewer.items.map { it.id })
        // The trash keeps the file on disk.
        assertTrue(File(FmTestSupport.storageRoot(), "Photos/a.jpg").exists())

        // Unticked: b.jpg is deleted for good, its row and its file.
        activity.findViewById<View>(R.id.bottom_control_delete).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The box is ticked when the dialog opens, so one click clears it. With a.jpg gone, the
        // viewer now shows b.jpg (12), which this delete removes.
        dialog.findViewById<CheckBox>(R.id.delete_check).performClick()
        dialog.findViewById<View>(R.id.confirm).performClick()
        // Queries the row by its id uri. A count of 0 means the row was deleted, and use closes
        // the cursor on each call.
        val gone = { resolver.query(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 12), arrayOf("_id"), null, null, null)!!.use { it.count == 0 } }
        waitFor(gone)
        // Checked again after the wait, so a timeout still shows up as a failed assertion.
        assertTrue(gone())
        assertFalse(File(FmTestSupport.storageRoot(), "Photos/b.jpg").exists())
    }

    /** From the home: Photos tile -> Camera album -> tap b.jpg (22) -> the viewer. */
    private fun openCameraPhoto(): Triple<LibMediaDetailActivity, BaseGalleryDetailFragment, LibCameraAlbumFragment> {
        val (albums, list) = AlbumsFromHome.open()
        AlbumsFromHome.row(list, "Camera").performClick()
        // The Camera album's child fragment must hold two items before its grid is read.
        waitFor { (albums.supportFragmentManager.findFragmentById(LibR.id.child_fragment_container) as? AlbumChildrenFragment)?.items?.size == 2 }
        val child = albums.supportFragmentManager.findFragmentById(LibR.id.child_fragment_container) as AlbumChildrenFragment
        val grid = child.recyclerView!!
        // The grid is measured and laid out by hand at 720 by 4000 px, so it binds its rows and
        // findViewHolderForAdapterPosition can find the tile.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 720, 4000)
        // The tile's position is found by the photo's id, not by a fixed index.
        val at = child.adapter.getCurrentList().indexOfFirst { it is MediaItem && it.id == 22 }
        val tile = grid.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.iv_image)
        val open = openFromTile(tile, albums, LibMediaDetailActivity::class.java)

        val activity = Robolectric.buildActivity(LibMediaDetailActivity::class.java, open).setup().get()
        val viewer = activity.mDetailFragment as BaseGalleryDetailFragment
        waitFor { viewer.items.size == 3 && viewer.viewPager.adapter?.itemCount == 3 }
        // The viewer opens on the tapped photo, 22, with three photos loaded.
        assertEquals(22, viewer.getCurrentMediaItem()?.id)
        return Triple(activity, viewer, list)
    }

    @Test
    fun albumPhotoOpensInTheViewerIsSwipedAndRenamed() {
        val (activity, viewer) = openCameraPhoto()
        // One page forward from 22 shows 21, which is the photo renamed next.
        viewer.viewPager.currentItem = viewer.viewPager.currentItem + 1
        waitFor { viewer.getCurrentMediaItem()?.id == 21 }

        // More -> Rename: the system asks for write access, then the file takes the new name.
        activity.findViewById<View>(R.id.bottom_control_more).performClick()
        FmTestSupport.tapPopupItem(LibR.id.cgallery_detail_action_rename)
        val dialog = ShadowDialog.getLatestDialog()
        // The name is typed without an extension, and the file keeps .jpg.
        dialog.findViewById<EditText>(LibR.id.dialog_input_edit).setText("a2")
        dialog.findViewById<View>(LibR.id.dialog_input_confirm).performClick()
        waitFor { FakeMediaStore.requests.lastOrNull()?.method == "create_write_request" }
        // The write request names only photo 21's uri.
        assertEquals(listOf("content://media/external/images/media/21"), FakeMediaStore.requests.last().uris.map { it.toString() })
        FakeMediaStore.confirm(activity)
        val renamed = File(FmTestSupport.storageRoot(), "DCIM/Camera/a2.jpg")
        waitFor { renamed.exists() }
        assertTrue(renamed.exists())
        // The file took the new name and the old name is gone from DCIM/Camera.
        assertFalse(File(FmTestSupport.storageRoot(), "DCIM/Camera/a.jpg").exists())
    }

    @Test
    fun favouriteSetInTheViewerIsStoredAndListedInTheFavoritesAlbum() {
        val (activity, _, list) = openCameraPhoto()
        activity.findViewById<View>(LibR.id.bottom_control_favorite).performClick()
        // Reads the index on Dispatchers.IO and blocks until the favourite ids come back.
        val favourites = { runBlocking(Dispatchers.IO) { AppMediaDatabase.getInstance(activity).mediaDao().getFavoriteImages().map { it.id } } }
        waitFor { favourites() == listOf(22) }
        assertEquals(listOf(22), favourites())

        // Back on the album list, the Favorites album lists the photo.
        // Once the index has reloaded, the album list counts the photo in Favorites.
        val counted = { "Favorites" in AlbumsFromHome.names(list) && AlbumsFromHome.row(list, "Favorites").findViewById<TextView>(LibR.id.album_item_count).text == "1" }
        waitFor { counted() && !runBlocking { GalleryRepository.get(activity) }.isLoaded() }
        AlbumsFromHome.row(list, "Favorites").performClick()
        // Finds the child fragment that the Favorites row opens and reads its item ids.
        val shown = { (list.parentFragmentManager.findFragmentById(LibR.id.child_fragment_container) as? AlbumChildrenFragment)?.items?.map { it.id } }
        waitFor { shown() == listOf(22) }
        assertEquals(listOf(22), shown())
    }

    @Test
    fun slideshowSetUpInItsDialogTurnsToTheNextPhoto() {
        val (activity, viewer) = openCameraPhoto()
        activity.findViewById<View>(R.id.bottom_control_more).performClick()
        FmTestSupport.tapPopupItem(LibR.id.cgallery_detail_action_slideShow)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog shows the random-order row with this label.
        assertEquals("Random order", dialog.findViewById<View>(LibR.id.cgallery_slide_show_random_order).findViewById<TextView>(LibR.id.cgallery_slide_setting_txt).text.toString())
        dialog.findViewById<View>(LibR.id.cgallery_slide_show_confirm).performClick()
        // The stored interval is 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor { viewer.getCurrentMediaItem()?.id == 21 }
        assertEquals(21, viewer.getCurrentMediaItem()?.id)
    }
}
