/*
 * Opens GalleryDetailActivity under Robolectric on two indexed camera photos, a.jpg (id 21) and
 * b.jpg (id 22), and drives the viewer's toolbar menu. openFromList starts the viewer on b.jpg.
 * The move and the slideshow then complete asynchronously, so the tests poll for their results
 * with waitFor. With a stored PIN the move to the private folder happens at once. Without one a
 * SetPinFragment appears, and type taps its keypad twice before the move goes through.
 */
package com.fenvaro.photos.gallery.common.lib.ui.detail

import android.content.ContentUris
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.utils.CommonUtils
import app.settings.GallerySettings
import com.fenvaro.photos.gallery.cameraPhoto
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import com.fenvaro.photos.gallery.data.GalleryRepository
import com.fenvaro.photos.gallery.indexCameraPhotos
import com.fenvaro.photos.gallery.waitFor
import com.fenvaro.photos.lib.gallery.R
import com.fenvaro.pinview.fragment.SetPinFragment
import gallery.state.GalleryState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The viewer the gallery's own lists open (GalleryDetailActivity, from
 * BaseControlMediaFragment) moves a photo to the private album, and asks for a PIN first while
 * none is set.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryDetailJobTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var camera: File
    private lateinit var privateDir: File

    @Before
    fun indexPhotos() {
        camera = folder.newFolder("DCIM", "Camera")
        privateDir = folder.newFolder("private")
        // The private album folder is a static path; pointing it into the temporary folder keeps
        // moved files where the asserts look for them.
        CommonUtils.privateDirPath = privateDir.path
        FakeMediaStore.setUp()
        // Real files back both rows, so the move has a file to relocate and the exists checks on
        // both folders show where it ended.
        File(camera, "a.jpg").writeBytes(ByteArray(16))
        File(camera, "b.jpg").writeBytes(ByteArray(16))
        // b.jpg is taken 100 000 ms after a.jpg, which makes it the newest and so the first item
        // of the list openFromList reads.
        indexCameraPhotos(context, cameraPhoto(21, "a.jpg", 1_700_000_000_000L, camera.path), cameraPhoto(22, "b.jpg", 1_700_000_100_000L, camera.path))
    }

    /** Opens the viewer as a gallery list does after a click on the newest photo (b.jpg). */
    private fun openFromList(): Pair<GalleryDetailActivity, GalleryDetailFragment> {
        val list = runBlocking(Dispatchers.IO) { GalleryRepository.get(context).getMediaList() }
        GalleryState.mediaItems.value = list
        GalleryState.selectedCount.value = 0
        val intent = Intent(context, GalleryDetailActivity::class.java)
            .putExtra("args-items", list[0])
            .putExtra("args-from-fragment", "AlbumChildrenFragment")
        val activity = Robolectric.buildActivity(GalleryDetailActivity::class.java, intent).setup().get()
        val viewer = activity.mDetailFragment as GalleryDetailFragment
        // The activity loads asynchronously; both the fragment's items and the pager adapter must
        // reach two before the menu is used.
        waitFor { viewer.items.size == 2 && viewer.viewPager.adapter?.itemCount == 2 }
        assertEquals(22, viewer.getCurrentMediaItem()?.id)
        return activity to viewer
    }

    @Test
    fun photoMovesToThePrivateAlbumOnceAPinIsSet() {
        GallerySettings.getInstance(context).pinCode = "1234"
        val (_, viewer) = openFromList()

        viewer.toolbar.menu.performIdentifierAction(R.id.cgallery_detail_action_move2Private, 0)

        waitFor { viewer.items.size == 1 }
        assertEquals(listOf(21), viewer.items.map { it.id })
        assertTrue(File(privateDir, "b.jpg").exists())
        assertFalse(File(camera, "b.jpg").exists())
        val row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 22)
        // Querying the row URI for id 22 returns an empty cursor, so the MediaStore entry went
        // along with the file.
        assertEquals(0, context.contentResolver.query(row, arrayOf("_id"), null, null, null)!!.use { it.count })
    }

    @Test
    fun withoutAPinThePinIsSetFirstThenThePhotoMoves() {
        GallerySettings.getInstance(context).pinCode = null
        val (activity, viewer) = openFromList()

        viewer.toolbar.menu.performIdentifierAction(R.id.cgallery_detail_action_move2Private, 0)
        // Runs queued main-thread work so the PIN fragment is attached; single() fails if none or
        // more than one is present.
        shadowOf(Looper.getMainLooper()).idle()

        val pinScreen = activity.supportFragmentManager.fragments.filterIsInstance<SetPinFragment>().single()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.detail_private_container).visibility)
        // Nothing moves while the PIN is unset: both items stay and b.jpg is still in the camera
        // folder.
        assertEquals(2, viewer.items.size)
        assertTrue(File(camera, "b.jpg").exists())

        val root = activity.window.decorView
        // A measure and layout pass at 720 by 1280 makes the keypad RecyclerView create its key
        // views; without it type finds no children to click.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        // The same digits are typed twice; after the second entry the PIN is stored and the move
        // held back earlier goes through.
        type(pinScreen, "1234")
        type(pinScreen, "1234")

        assertEquals("1234", GallerySettings.getInstance(context).pinCode)
        waitFor { viewer.items.size == 1 }
        assertEquals(listOf(21), viewer.items.map { it.id })
        assertTrue(File(privateDir, "b.jpg").exists())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.detail_private_container).visibility)
    }

    @Test
    fun slideshowFromTheMenuTurnsToTheNextPhotoAndKeepsTheScreenOn() {
        val (activity, viewer) = openFromList()

        viewer.toolbar.menu.performIdentifierAction(R.id.cgallery_detail_action_slideShow, 0)

        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
        // The stored interval is 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor { viewer.getCurrentMediaItem()?.id == 21 }
        assertEquals(21, viewer.getCurrentMediaItem()?.id)
    }

    /** Taps the PIN keypad keys showing these digits. */
    private fun type(pinScreen: SetPinFragment, digits: String) {
        val keypad = pinScreen.requireView().findViewById<RecyclerView>(R.id.set_pin_lockView)
        // For each digit every keypad child is checked, and the visible TextView labelled with
        // that digit is clicked.
        for (c in digits) {
            for (i in 0 until keypad.childCount) {
                val key = keypad.getChildAt(i).findViewById<View>(R.id.button)
                if (key is TextView && key.visibility == View.VISIBLE && key.text.toString() == c.toString()) key.performClick()
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
