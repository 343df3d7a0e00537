package app.util.billing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.GridView
import android.widget.TextView
import billing.BillingStandIn
import com.sun.net.httpserver.HttpServer
import net.fenvaro.promotionsdk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GiftWallTest {
    private lateinit var server: HttpServer

    private val list = """<?xml version="1.0" encoding="UTF-8"?>
        <gifts>
          <gift package="com.example.music" key="music" title="Music Player" subtitle="Play songs" />
          <gift package="com.example.notes" key="notes" title="Notes" subtitle="Write things down" />
          <gift key="broken" title="No package" />
        </gifts>""".toByteArray()

    @Before
    fun serveTheGiftList() {
        val app = RuntimeEnvironment.getApplication()
        val url = URL(app.getString(R.string.promotion_gift_list_url))
        server = HttpServer.create(InetSocketAddress("127.0.0.1", url.port), 0)
        server.createContext(url.path + GiftHelper.giftFileName) { exchange ->
            exchange.sendResponseHeaders(200, list.size.toLong())
            exchange.responseBody.use { it.write(list) }
        }
        server.start()
        GiftHelper.giftItems = ArrayList()
        GiftHelper.currentUrl = ""
        GiftHelper.retried = false
    }

    @After
    fun stop() {
        server.stop(0)
        BillingStandIn.setPurchasedForTest(false)
    }

    private fun download(): ArrayList<GiftItem> {
        var received: ArrayList<GiftItem>? = null
        GiftHelper.loadGiftList(RuntimeEnvironment.getApplication()) { gifts -> received = gifts; true }
        val deadline = System.currentTimeMillis() + 10000
        while (received == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return received!!
    }

    @Test
    fun theGiftViewOpensTheWallThatShowsTheDownloadedList() {
        val gifts = download()
        assertEquals(listOf("com.example.music", "com.example.notes"), gifts.map { it.packageName })
        GiftHelper.setGiftItems(gifts)

        // A gift view bound by a screen opens the gift wall.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val giftView = View(host)
        GiftHelper.bindGiftView(host, giftView)
        giftView.performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(GiftActivity::class.java.name, started.component!!.className)

        // The wall reads the list saved by the download and shows its titles.
        val wall = Robolectric.buildActivity(GiftActivity::class.java, started).setup().get()
        val grid = wall.findViewById<GridView>(R.id.lvGift)
        assertEquals(2, grid.adapter.count)
        val cell = grid.adapter.getView(1, null, grid)
        assertEquals("Notes", cell.findViewById<TextView>(R.id.tv_gift_title).text.toString())

        // Tapping a gift opens its store page.
        grid.performItemClick(cell, 1, 1)
        val store = shadowOf(wall).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.data.toString().startsWith("market://details?id=com.example.notes"))
    }

    @Test
    fun payersAreOfferedNoGiftsAndSeenGiftsAreNoLongerNew() {
        GiftHelper.setGiftItems(download())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(GiftHelper.isGiftEnabled(host))
        assertEquals(2, GiftHelper.getGiftCount())

        GiftHelper.showGiftDialog(host)
        assertEquals(0, GiftHelper.getGiftCount())

        BillingStandIn.setPurchasedForTest(true)
        assertFalse(GiftHelper.isGiftEnabled(host))
        assertTrue(GiftHelper.isPremium())
    }
}
