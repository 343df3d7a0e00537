/*
 * Serves a gift list from a local HttpServer at the path named by the promotion gift-list URL,
 * then drives GiftHelper and GiftActivity against it. The list has two entries with a package and
 * one without, and every test expects only the two. The first test starts the file manager's home
 * and follows the gift from the documents page to the wall and on to a store page. The other tests
 * download through the helper directly and check the new-gift count, the payer switch, a broken
 * second download and an installed gift.
 */
package app.util.billing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import billing.BillingStandIn
import com.sun.net.httpserver.HttpServer
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.R as FmR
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
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class GiftWallTest {
    private lateinit var server: HttpServer

    /**
     * The third gift has no package attribute; the tests expect it to be dropped, leaving two.
     */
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
        // Listens on the port of the configured URL and answers at that URL's path plus the gift
        // file name.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", url.port), 0)
        server.createContext(url.path + GiftHelper.giftFileName) { exchange ->
            exchange.sendResponseHeaders(200, list.size.toLong())
            exchange.responseBody.use { it.write(list) }
        }
        server.start()
        // GiftHelper keeps its list, last URL and retry flag in static fields; resetting them
        // stops one test's download from carrying into the next.
        GiftHelper.giftItems = ArrayList()
        GiftHelper.currentUrl = ""
        GiftHelper.retried = false
    }

    @After
    fun stop() {
        server.stop(0)
        // Clears the purchased flag, so a later test starts as a non-payer.
        BillingStandIn.setPurchasedForTest(false)
    }

    private fun download(): ArrayList<GiftItem> {
        var received: ArrayList<GiftItem>? = null
        // The callback only records the list. The loop then waits up to 10 s, idling the main
        // looper every 20 ms so that work the loader posts there runs. If nothing arrived,
        // received!! fails the test.
        GiftHelper.loadGiftList(RuntimeEnvironment.getApplication()) { gifts -> received = gifts; true }
        val deadline = System.currentTimeMillis() + 10000
        while (received == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return received!!
    }

    /**
     * From the start: the file manager's home downloads the gift list (2 s after start), the
     * documents page's title gift opens the wall, which shows the list; a gift opens its store page.
     */
    @Test
    fun theDocumentsPagesGiftOpensTheWallThatShowsTheDownloadedList() {
        // An active Wi-Fi connection, so the home starts the download and the documents page shows
        // its gift, which appears only while online.
        @Suppress("DEPRECATION")
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        val main = FmTestSupport.startHome()
        FmTestSupport.waitFor("the gift list") { GiftHelper.giftItems.size == 2 }
        assertEquals(listOf("com.example.music", "com.example.notes"), GiftHelper.giftItems.map { it.packageName })

        // The documents page (a paper page) shows the gift in its title bar while the phone is online.
        FmTestSupport.tap(main.findViewById(FmR.id.home_doc_item))
        val title = FmTestSupport.top(main)!!.requireView().findViewById<ViewGroup>(FmR.id.rl_switchView)
        assertTrue(title.isShown)
        // The title bar's first child is the gift.
        title.getChildAt(0).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(GiftActivity::class.java.name, started.component!!.className)

        // The wall reads the list saved by the download and shows its titles.
        val wall = Robolectric.buildActivity(GiftActivity::class.java, started).setup().get()
        val grid = wall.findViewById<GridView>(R.id.lvGift)
        assertEquals(2, grid.adapter.count)
        // Row 1 is the second gift, "Notes".
        val cell = grid.adapter.getView(1, null, grid)
        assertEquals("Notes", cell.findViewById<TextView>(R.id.tv_gift_title).text.toString())

        // Tapping a gift opens its store page.
        grid.performItemClick(cell, 1, 1)
        val store = shadowOf(wall).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.data.toString().startsWith("market://details?id=com.example.notes"))
    }

    /**
     * Runs with a plain Application, so the app's own start-up code does not run and only this
     * test's calls touch GiftHelper.
     */
    @Test
    @Config(application = Application::class)
    fun payersAreOfferedNoGiftsAndSeenGiftsAreNoLongerNew() {
        GiftHelper.setGiftItems(download())
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(GiftHelper.isGiftEnabled(host))
        assertEquals(2, GiftHelper.getGiftCount())

        GiftHelper.showGiftDialog(host)
        // Showing the dialog marks every gift as seen, so none still count as new.
        assertEquals(0, GiftHelper.getGiftCount())

        BillingStandIn.setPurchasedForTest(true)
        assertFalse(GiftHelper.isGiftEnabled(host))
        assertTrue(GiftHelper.isPremium())
    }

    @Test
    @Config(application = Application::class)
    fun aDownloadCutOffHalfwayKeepsTheListSavedBefore() {
        assertEquals(2, download().size)
        val path = URL(RuntimeEnvironment.getApplication().getString(R.string.promotion_gift_list_url)).path + GiftHelper.giftFileName
        server.removeContext(path)
        // A length of 0 asks for a chunked body; half the list is written and then the handler
        // throws, so the client gets a broken document.
        server.createContext(path) { exchange ->
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.write(list, 0, list.size / 2)
            exchange.responseBody.flush()
            throw IOException("connection dropped")
        }
        // The second download still hands back the two gifts saved by the first.
        assertEquals(listOf("com.example.music", "com.example.notes"), download().map { it.packageName })
    }

    @Test
    @Config(application = Application::class)
    fun anInstalledGiftIsNotNew() {
        GiftHelper.setGiftItems(download())
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.example.music" })
        // Once its package is installed, the gift is not new, and the count drops from 2 to 1.
        assertFalse(GiftHelper.isNewGift("com.example.music"))
        assertEquals(1, GiftHelper.getGiftCount())
    }
}
