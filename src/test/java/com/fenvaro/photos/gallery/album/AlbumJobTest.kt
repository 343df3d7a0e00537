package com.fenvaro.photos.gallery.album

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.gallery.AlbumsFromHome
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import com.fenvaro.photos.gallery.GalleryFromHome
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildrenFragment
import com.fenvaro.photos.gallery.common.lib.ui.child.RecyclerBinFragment
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity
import com.fenvaro.photos.gallery.common.lib.ui.picker.PickerFragment
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase
import com.fenvaro.photos.gallery.simple.ui.select.fragment.SelectListFragment
import com.fenvaro.photos.gallery.waitFor
import com.fenvaro.photos.lib.gallery.R
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.R as FmR
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.CrashFragment2
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.CrashPaperFragment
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
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/**
 * From LaunchActivity: home "Photos" tile -> the album list of the indexed photos;
 * an album opens, is pinned, created, renamed and deleted from the list; an album's photos are
 * selected, shared, favoured, copied to another album and deleted; a deleted photo is listed in the
 * recycle bin and restored from it, or from the file manager's recycle bin.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumJobTest {

    private val root get() = FmTestSupport.storageRoot()

    private fun openAlbums() = AlbumsFromHome.open()
    private fun names(albums: LibCameraAlbumFragment) = AlbumsFromHome.names(albums)
    private fun row(albums: LibCameraAlbumFragment, name: String) = AlbumsFromHome.row(albums, name)

    /** The picker's row of the album named [name]. */
    private fun pickedRow(list: RecyclerView, name: String): Int {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 4000)
        return (0 until list.adapter!!.itemCount).first { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.album_item_title)?.text?.toString() == name }
    }

    /** Long-presses the album and taps an entry of the select bar. */
    private fun selectAndTap(activity: LibCameraAlbumActivity, albums: LibCameraAlbumFragment, name: String, action: Int) {
        row(albums, name).performLongClick()
        FmTestSupport.idle()
        assertTrue(albums.inSelectMode)
        activity.findViewById<View>(action).performClick()
        FmTestSupport.idle()
    }

    /** Types into the input dialog shown last and confirms. */
    private fun typeAndConfirm(text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dialog_input_edit).setText(text)
        dialog.findViewById<View>(R.id.dialog_input_confirm).performClick()
        FmTestSupport.idle()
    }

    /** A finger's tap on the middle of [view], as the screen hands it to the views under it. */
    private fun tapOn(activity: Activity, view: View) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val now = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        FmTestSupport.idle()
    }

    /** Opens the album and waits for its photos. */
    private fun openAlbum(activity: LibCameraAlbumActivity, albums: LibCameraAlbumFragment, name: String, count: Int): AlbumChildrenFragment {
        row(albums, name).performClick()
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.child_fragment_container) as? AlbumChildrenFragment)?.items?.size == count }
        return activity.supportFragmentManager.findFragmentById(R.id.child_fragment_container) as AlbumChildrenFragment
    }

    /** The grid tile of the photo [id]. */
    private fun tile(child: AlbumChildrenFragment, id: Int): View {
        val grid = child.recyclerView!!
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 720, 4000)
        val at = child.adapter.getCurrentList().indexOfFirst { it is MediaItem && it.id == id }
        return grid.findViewHolderForAdapterPosition(at)!!.itemView.findViewById(R.id.iv_image)
    }

    @Test
    fun photosTileListsAlbumsOpensOneAndPinsAnother() {
        val (activity, albums) = openAlbums()
        val names = names(albums)
        // The camera folder heads the list with the special albums; the other folders follow.
        assertEquals(listOf("All photos", "Camera", "Favorites", "Recycle bin"), names.take(4))
        assertEquals(setOf("Trip", "Zoo"), names.drop(4).toSet())

        row(albums, "Trip").performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.child_fragment_container) is AlbumChildrenFragment }
        val child = activity.supportFragmentManager.findFragmentById(R.id.child_fragment_container) as AlbumChildrenFragment
        waitFor { child.items.size == 1 }
        assertEquals(listOf(23), child.items.map { it.id })
        assertEquals("Trip", child.mTitle.text.toString())

        // Back to the list; pinning the lower of the two folders puts it first.
        activity.onBackPressed()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.child_fragment_container) == null }
        val lower = names.drop(4).last()
        selectAndTap(activity, albums, lower, R.id.select_mark_top_layout)
        waitFor { !albums.inSelectMode && names(albums).drop(4).first() == lower }
        assertEquals(lower, names(albums).drop(4).first())
    }

    @Test
    fun albumTappedAsTheScreenIsLeftStillOpensInsteadOfCrashing() {
        val (first, _) = openAlbums()
        val controller = Robolectric.buildActivity(LibCameraAlbumActivity::class.java, first.intent).setup()
        val albums = controller.get().supportFragmentManager.findFragmentById(R.id.album_container) as LibCameraAlbumFragment
        waitFor { names(albums).contains("Trip") }
        // The user leaves the screen (its state is saved) just as the tap on an album lands.
        val trip = row(albums, "Trip")
        controller.pause().stop()
        trip.performClick()
        FmTestSupport.idle()
        assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.child_fragment_container) is AlbumChildrenFragment)
    }

    @Test
    fun createAlbumCopiesThePickedPhotoIntoIt() {
        val (activity, albums) = openAlbums()
        // A phone with room to spare (the dialog refuses below 20 MB free).
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100_000, 50_000, 50_000)
        names(albums)
        activity.findViewById<View>(R.id.cgallery_action_create_album).performClick()
        FmTestSupport.idle()
        typeAndConfirm("Party")

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryPickerActivity::class.java.name, intent.component!!.className)
        val picker = Robolectric.buildActivity(GalleryPickerActivity::class.java, intent).setup().get()
        val pickerFragment = picker.supportFragmentManager.findFragmentByTag("PickerFragment") as PickerFragment
        val pickerList = picker.findViewById<RecyclerView>(R.id.album_list)
        waitFor { (pickerList.adapter?.itemCount ?: 0) > 0 && pickerList.findViewHolderForAdapterPosition(0) != null }
        // The picker offers the albums of the shared folders: Camera.
        val camera = pickedRow(pickerList, "Camera")
        pickerList.findViewHolderForAdapterPosition(camera)!!.itemView.performClick()
        waitFor { pickerFragment.childFragmentManager.fragments.any { it is SelectListFragment } }
        val grid = pickerFragment.childFragmentManager.fragments.filterIsInstance<SelectListFragment>().single()
        waitFor { grid.adapter.itemCount == 2 && grid.recyclerView?.findViewHolderForAdapterPosition(0) != null }
        val tile = grid.recyclerView!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_image)
        waitFor { tile.performClick(); picker.findViewById<View>(R.id.cgallery_multi_picker_ok).isEnabled }
        picker.findViewById<View>(R.id.cgallery_multi_picker_ok).performClick()
        assertTrue(picker.isFinishing)

        // Newest first: b.jpg was ticked and is copied into the new album.
        val copy = File(root, "Pictures/Party/b.jpg")
        waitFor { copy.exists() }
        assertTrue(copy.exists())
    }

    @Test
    fun renameAlbumMovesItsPhotosUnderTheNewName() {
        val (activity, albums) = openAlbums()
        selectAndTap(activity, albums, "Trip", R.id.select_rename_layout)
        typeAndConfirm("Holiday")
        // The system asks the user for write access to the album's photos.
        waitFor { FakeMediaStore.requests.lastOrNull()?.method == "create_write_request" }
        assertEquals(listOf("content://media/external/images/media/23"), FakeMediaStore.requests.last().uris.map { it.toString() })
        FakeMediaStore.confirm(activity)

        val moved = File(root, "Pictures/Holiday/c.jpg")
        // The copy is made first, then the old photo is deleted.
        waitFor { moved.exists() && !File(root, "Pictures/Trip/c.jpg").exists() }
        assertTrue(moved.exists())
        assertFalse(File(root, "Pictures/Trip/c.jpg").exists())
    }

    @Test
    fun deleteAlbumMovesItsPhotosToTheRecycleBin() {
        val (activity, albums) = openAlbums()
        selectAndTap(activity, albums, "Trip", R.id.select_delete_layout)
        waitFor { FakeMediaStore.requests.lastOrNull()?.method == "create_trash_request" }
        // Only the album's photo goes to the recycle bin.
        assertEquals(listOf("content://media/external/images/media/23"), FakeMediaStore.requests.last().uris.map { it.toString() })
        FakeMediaStore.confirm(activity)
        GalleryFromHome.reindex()

        waitFor { !albums.inSelectMode && !names(albums).contains("Trip") }
        assertFalse(names(albums).contains("Trip"))

    }

    @Test
    fun albumPhotosAreSelectedSharedFavouredAndCopiedToAnotherAlbum() {
        val (activity, albums) = openAlbums()
        val child = openAlbum(activity, albums, "Trip", 1)
        tile(child, 23).performLongClick()
        FmTestSupport.idle()

        child.requireView().findViewById<View>(R.id.select_share_layout).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("content://media/external/images/media/23", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())

        tapOn(activity, child.requireView().findViewById(R.id.select_favorite_view))
        val dao = AppMediaDatabase.getInstance(activity).mediaDao()
        val favourites = { runBlocking(Dispatchers.IO) { dao.getFavoriteImages().map { it.id } } }
        waitFor { favourites() == listOf(23) }
        assertEquals(listOf(23), favourites())

        // More -> add to album: the picker offers the shared folders' albums; Camera gets a copy.
        waitFor { !runBlocking { GalleryRepository.get(activity) }.isLoaded() }
        tile(child, 23).performLongClick()
        FmTestSupport.idle()
        child.requireView().findViewById<View>(R.id.select_more_layout).performClick()
        FmTestSupport.tapPopupItem(R.id.action_add2album)
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GalleryPickerActivity::class.java.name, pick.intent.component!!.className)
        val picker = Robolectric.buildActivity(GalleryPickerActivity::class.java, pick.intent).setup().get()
        val pickerList = picker.findViewById<RecyclerView>(R.id.album_list)
        waitFor { pickerList.findViewHolderForAdapterPosition(0) != null }
        pickerList.findViewHolderForAdapterPosition(pickedRow(pickerList, "Camera"))!!.itemView.performClick()
        assertTrue(picker.isFinishing)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        val copy = File(root, "DCIM/Camera/c.jpg")
        waitFor { copy.exists() }
        assertTrue(copy.exists())
        assertTrue(File(root, "Pictures/Trip/c.jpg").exists())
    }

    /** Camera album -> a.jpg (21) selected -> delete: the system trashes it; the album keeps b.jpg. */
    private fun trashCameraPhoto(activity: LibCameraAlbumActivity, albums: LibCameraAlbumFragment): AlbumChildrenFragment {
        val child = openAlbum(activity, albums, "Camera", 2)
        tile(child, 21).performLongClick()
        FmTestSupport.idle()
        child.requireView().findViewById<View>(R.id.select_delete_layout).performClick()
        // The system is asked to move just that photo to its trash.
        waitFor { FakeMediaStore.requests.lastOrNull()?.method == "create_trash_request" }
        assertEquals(listOf("content://media/external/images/media/21"), FakeMediaStore.requests.last().uris.map { it.toString() })
        FakeMediaStore.confirm(activity)
        waitFor { child.items.map { it.id } == listOf(22) }
        assertEquals(listOf(22), child.items.map { it.id })
        return child
    }

    @Test
    fun deletedAlbumPhotoGoesToTheRecycleBinAndIsRestored() {
        val (activity, albums) = openAlbums()
        trashCameraPhoto(activity, albums)

        // Back to the list -> "Recycle bin": the photo is listed there.
        activity.onBackPressed()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.child_fragment_container) == null }
        row(albums, "Recycle bin").performClick()
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.child_fragment_container) as? RecyclerBinFragment)?.items?.isNotEmpty() == true }
        val bin = activity.supportFragmentManager.findFragmentById(R.id.child_fragment_container) as RecyclerBinFragment
        assertEquals(listOf(21), bin.items.map { it.id })

        // Restore: the system is asked to take it out of its trash; the bin empties.
        tile(bin, 21).performLongClick()
        FmTestSupport.idle()
        bin.requireView().findViewById<View>(R.id.select_recover_layout).performClick()
        waitFor { FakeMediaStore.requests.size == 2 }
        assertEquals("0", FakeMediaStore.requests.last().values!!.getAsString(MediaStore.MediaColumns.IS_TRASHED))
        FakeMediaStore.confirm(activity)
        waitFor { bin.items.isEmpty() }
        assertEquals(emptyList<Int>(), bin.items.map { it.id })
    }

    @Test
    fun photoTrashedInTheGalleryIsRestoredFromTheFileManagersRecycleBin() {
        val (activity, albums, main) = openAlbums()
        val child = trashCameraPhoto(activity, albums)

        // The file manager's drawer -> recycle bin lists the photo; its menu -> Recover.
        FmTestSupport.openDrawerItem(main, FmR.id.ll_menu_item2)
        lateinit var list: RecyclerView
        FmTestSupport.waitFor("the bin to list a.jpg") {
            val bin = FmTestSupport.top(main) as? CrashPaperFragment ?: return@waitFor false
            list = bin.childFragmentManager.fragments.firstOrNull { it is CrashFragment2 }?.view?.findViewById(FmR.id.rv_list_2_f_m) ?: return@waitFor false
            "a.jpg" in FmTestSupport.texts(list)
        }
        // The row shows the photo's size and date.
        val row = FmTestSupport.row(list, "a.jpg")
        assertEquals(Util.formatFileSize(1024), row.findViewById<TextView>(FmR.id.tv_file_size).text.toString())
        assertEquals(Util.formatTime(main, 1_700_000_000_000L), row.findViewById<TextView>(FmR.id.tv_modified_time).text.toString())
        FmTestSupport.tap(row.findViewById(FmR.id.file_checkbox_menu))
        FmTestSupport.tapPopupItem(FmR.id.popup_Recover)
        FmTestSupport.waitFor("a.jpg to leave the bin") { "a.jpg" !in FmTestSupport.texts(list) }

        // Back in the Camera album once the gallery sees the change.
        GalleryFromHome.reindex()
        waitFor { child.items.size == 2 }
        assertEquals(setOf(21, 22), child.items.map { it.id }.toSet())
    }
}
