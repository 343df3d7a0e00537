/*
 * Starts the home with FakeMediaStore set up before each test and one file under Download. It
 * opens the APK or archive page from its home tile, checks the listing, then taps the row and
 * checks the intent that the tap starts. rowIn finds a row in the top page's rv_list_2_f_m list.
 * Before each tap the test clears the started activities, so nextStartedActivity returns the
 * intent from the tap rather than one that started earlier.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport.shown
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport.waitFor
import filemanager.tools.fenvaro.net.filemanager.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** APKs (sorted by install state, tap installs) and archives (tap opens) from their home tiles. */
@RunWith(RobolectricTestRunner::class)
class ApkZipTest {
    /**
     * Set in index before each test.
     */
    private lateinit var root: File

    @Before
    fun index() {
        root = FmTestSupport.storageRoot()
        FakeMediaStore.setUp()
    }

    private fun rowIn(main: filemanager.tools.fenvaro.net.filemanager.activity.MainActivity, name: String) =
        FmTestSupport.row(FmTestSupport.top(main)!!.requireView().findViewById<RecyclerView>(R.id.rv_list_2_f_m), name)

    @Test
    fun apkTileListsAnUninstalledApkAndTapStartsTheInstaller() {
        FmTestSupport.newFile(File(root, "Download"), "tool.apk")
        // The user allowed this app to install packages.
        shadowOf(FmTestSupport.app.packageManager).setCanRequestPackageInstalls(true)
        val main = FmTestSupport.startHome()

        FmTestSupport.tap(main.findViewById(R.id.home_apk_item))
        waitFor("the APK page to list tool.apk as not installed") {
            // The header must read Not installed with a count of 1, the single uninstalled APK.
            FmTestSupport.top(main) is ApkPaperFragment && "tool.apk" in shown(main) && "Not installed(1)" in shown(main)
        }
        shadowOf(main).clearNextStartedActivities()
        FmTestSupport.tap(rowIn(main, "tool.apk"))
        val install = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The MIME type the package installer handles.
        assertEquals("application/vnd.android.package-archive", install.type)
        // The intent's URI ends in the APK's file name.
        assertEquals("tool.apk", install.data!!.lastPathSegment)
    }

    @Test
    fun zipTileListsArchivesAndTapOpensOne() {
        FmTestSupport.newFile(File(root, "Download"), "pack.zip")
        val main = FmTestSupport.startHome()

        FmTestSupport.tap(main.findViewById(R.id.home_zip_item))
        waitFor("the archives page to list pack.zip") { FmTestSupport.top(main) is ZipPaperFragment && "pack.zip" in shown(main) }
        shadowOf(main).clearNextStartedActivities()
        FmTestSupport.tap(rowIn(main, "pack.zip"))
        val open = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("application/zip", open.type)
    }
}
