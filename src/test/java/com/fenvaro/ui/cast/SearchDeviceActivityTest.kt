package com.fenvaro.ui.cast

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cast.CastManager
import com.fenvaro.ui.cast.CastTestSupport.waitUntil
import com.fenvaro.ui.cast.base.SimpleAdapter
import com.fenvaro.ui.cast.ui.activity.controller.MediaControllerActivity
import com.fenvaro.ui.cast.ui.activity.search.SearchDeviceActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * A video cast from the library with no TV connected: the search page finds the TV,
 * connects (verified by GetTransportInfo), the controller plays the served file; its device manager lists
 * the TV as known, and disconnects it.
 */
@RunWith(RobolectricTestRunner::class)
class SearchDeviceActivityTest {
    /**
     * This name is served in the description, and the rows and the current device are compared
     * against it.
     */
    private val tv = StandInRenderer(friendlyName = "Living room TV")

    @Before
    fun setUp() = CastTestSupport.start(tv)

    @After
    fun tearDown() = CastTestSupport.stop(tv)

    private fun firstRow(list: RecyclerView): View {
        // The holder is null until the RecyclerView has laid out the row, so the wait covers both
        // the adapter count and the layout.
        waitUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun clearingTheDeviceListReportsTheRowsRemoved() {
        // The binder does nothing, because only the observer's range notifications are checked.
        val adapter = SimpleAdapter<String>(R.layout.item_search_device) { _, _, _ -> }
        adapter.setItems(listOf("Living room TV", "Kitchen TV"))
        val removed = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += positionStart to itemCount }
        })
        adapter.clearItems()
        // Clearing two rows is expected as one removed range starting at 0 with count 2.
        assertEquals(listOf(0 to 2), removed)
    }

    @Test
    fun addingAndInsertingDevicesReportsTheRowsInserted() {
        val adapter = SimpleAdapter<String>(R.layout.item_search_device) { _, _, _ -> }
        adapter.setItems(listOf("Living room TV"))
        val inserted = mutableListOf<Pair<Int, Int>>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
        })
        adapter.addItem("Kitchen TV")
        adapter.insertItem(0, "Bedroom TV")
        // addItem appends after the one existing row, giving (1, 1); insertItem(0) then gives (0,
        // 1).
        assertEquals(listOf(1 to 1, 0 to 1), inserted)
    }

    @Test
    fun castFromTheLibrarySearchesConnectsPlaysThenTheKnownTvDisconnects() {
        val library = CastFromLibrary.open("clip one.mp4")
        // CastFromLibrary.cast returns the activity started for a result if there is one,
        // otherwise the plain started one.
        val searchIntent = CastFromLibrary.cast(library)
        assertEquals(SearchDeviceActivity::class.java.name, searchIntent.component!!.className)
        val search = Robolectric.buildActivity(SearchDeviceActivity::class.java, searchIntent).setup().get()
        val more = search.findViewById<RecyclerView>(R.id.connect_device_more_list_view)
        val row = firstRow(more)
        assertEquals("Living room TV", row.findViewById<TextView>(R.id.friendly_name_tv).text.toString())
        // With nothing connected yet, the available list is empty; the same TV shows up there
        // later, once it is known.
        assertEquals(0, search.findViewById<RecyclerView>(R.id.connect_device_available_list_view).adapter!!.itemCount)

        row.performClick()
        // The click connects over HTTP; waitUntil pumps the looper until the page finishes itself.
        waitUntil { search.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        assertEquals("Living room TV", CastManager.getDevice()!!.friendlyName)
        // GetTransportInfo is the call the connection is verified with.
        assertTrue(tv.called("GetTransportInfo").isNotEmpty())

        // Back in the library, the result opens the controller: the TV gets the served file and plays it.
        shadowOf(library.activity).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        val controllerIntent = shadowOf(library.activity).nextStartedActivity
        assertEquals(MediaControllerActivity::class.java.name, controllerIntent.component!!.className)
        val controller = Robolectric.buildActivity(MediaControllerActivity::class.java, controllerIntent).setup().get()
        waitUntil { tv.fetched != null }
        val set = tv.called("SetAVTransportURI").single()
        val uri = set.args["CurrentURI"]!!
        // The space in "clip one.mp4" is expected percent-encoded as %20; the port is whatever the
        // app's local server picked.
        assertTrue(uri, uri.startsWith("http://127.0.0.1:") && uri.endsWith("/clip%20one.mp4"))
        assertTrue(set.args["CurrentURIMetaData"]!!.contains("object.item.videoItem"))
        // Byte equality shows the served file is exactly the library clip.
        assertArrayEquals(library.file.readBytes(), tv.fetched)
        // The transport poll reports PLAYING: the switch shows the pause icon.
        waitUntil { controller.findViewById<View>(R.id.switch_pause_iv).visibility == View.VISIBLE }
        // A non-empty list shows the controller sent at least one event SUBSCRIBE.
        assertTrue(tv.subscriptions.isNotEmpty())

        // The controller's device manager: the search page lists the TV as known, with its disconnect button.
        controller.onOptionsItemSelected(RoboMenuItem(R.id.menu_controller_device_manager))
        // The device manager is started for a result, so it is taken from the for-result queue.
        val again = shadowOf(controller).nextStartedActivityForResult.intent
        val second = Robolectric.buildActivity(SearchDeviceActivity::class.java, again).setup().get()
        val known = firstRow(second.findViewById(R.id.connect_device_available_list_view))
        val disconnect = known.findViewById<View>(R.id.close_connect_layout)
        assertEquals(View.VISIBLE, disconnect.visibility)
        // The disconnect runs at once, so the device and the button are checked without waiting.
        disconnect.performClick()
        assertNull(CastManager.getDevice())
        assertEquals(View.GONE, disconnect.visibility)
    }
}
