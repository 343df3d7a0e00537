package com.fenvaro.ui.cast

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cast.CastManager
import com.fenvaro.ui.cast.CastTestSupport.app
import com.fenvaro.ui.cast.CastTestSupport.waitUntil
import com.fenvaro.ui.cast.ui.activity.search.SearchDeviceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J-cast-4: find renderers, connect (verified by GetTransportInfo), known ones listed apart, disconnect. */
@RunWith(RobolectricTestRunner::class)
class SearchDeviceActivityTest {
    private val tv = StandInRenderer(friendlyName = "Living room TV")

    @Before
    fun setUp() = CastTestSupport.start(tv)

    @After
    fun tearDown() = CastTestSupport.stop(tv)

    private fun firstRow(list: RecyclerView): View {
        waitUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun searchConnectThenKnownDeviceDisconnects() {
        val intent = Intent(app, SearchDeviceActivity::class.java).putExtra(SearchDeviceActivity.CLEAR_MEDIA_DATA, false)
        val first = Robolectric.buildActivity(SearchDeviceActivity::class.java, intent).setup().get()
        val more = first.findViewById<RecyclerView>(R.id.connect_device_more_list_view)
        val row = firstRow(more)
        assertEquals("Living room TV", row.findViewById<TextView>(R.id.friendly_name_tv).text.toString())
        assertEquals(0, first.findViewById<RecyclerView>(R.id.connect_device_available_list_view).adapter!!.itemCount)

        row.performClick()
        waitUntil { first.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(first).resultCode)
        assertEquals("Living room TV", CastManager.getDevice()!!.friendlyName)
        assertTrue(tv.called("GetTransportInfo").isNotEmpty())

        // Searching again lists the TV as a known device, with its disconnect button.
        val second = Robolectric.buildActivity(SearchDeviceActivity::class.java).setup().get()
        val known = firstRow(second.findViewById(R.id.connect_device_available_list_view))
        val disconnect = known.findViewById<View>(R.id.close_connect_layout)
        assertEquals(View.VISIBLE, disconnect.visibility)
        disconnect.performClick()
        assertNull(CastManager.getDevice())
        assertEquals(View.GONE, disconnect.visibility)
    }
}
