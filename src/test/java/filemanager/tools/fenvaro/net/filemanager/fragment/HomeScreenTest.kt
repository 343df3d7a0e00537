package filemanager.tools.fenvaro.net.filemanager.fragment

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import filemanager.tools.fenvaro.net.filemanager.FTP.FTPFragment
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.ApkPaperFragment
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.CrashPaperFragment
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.DocPaperFragment
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.FavoritePaperFragment
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.MusicPaperFragment
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.RentPaperFragment
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.ZipPaperFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Every home tile opens its screen; the shell's drawer: every drawer entry (feedback, privacy, gifts ...), the night switch. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    /** The screens started since the last call (some start through the application context). */
    private fun started(main: MainActivity): List<String?> =
        (generateSequence { shadowOf(main).nextStartedActivity } + generateSequence { shadowOf(FmTestSupport.app).nextStartedActivity })
            .map { it.component?.className }.toList()

    private fun name(main: MainActivity, id: Int) = main.resources.getResourceEntryName(id)

    @Test
    fun tilesOpenTheirScreens() {
        val main = FmTestSupport.startHome()
        fun tap(id: Int) {
            started(main)
            main.findViewById<View>(id).performClick()
            FmTestSupport.idle(1000)
        }

        val pages = linkedMapOf(
            R.id.home_storage_item to StorageFragment::class.java,
            R.id.home_music_item to MusicPaperFragment::class.java,
            R.id.home_doc_item to DocPaperFragment::class.java,
            R.id.home_zip_item to ZipPaperFragment::class.java,
            R.id.home_apk_item to ApkPaperFragment::class.java,
            R.id.home_favorate_item to FavoritePaperFragment::class.java,
            R.id.home_recent_add_item to RecentAddFragment::class.java,
            R.id.layout_recycle_bin to CrashPaperFragment::class.java,
            R.id.layout_file_transfer to FTPFragment::class.java,
        )
        for ((id, page) in pages) {
            tap(id)
            assertEquals(name(main, id), page, FmTestSupport.top(main)?.javaClass)
        }

        val screens = linkedMapOf(
            R.id.home_photo_item to "com.fenvaro.photos.gallery.album.LibCameraAlbumActivity",
            R.id.home_vedio_item to "com.fenvaro.videolibrary.ui.ContentActivity",
            R.id.card_phone_boost to "com.fenvaro.cleanmasterlibrary.activity.MemoryCleanActivity",
            R.id.card_cleanrubbish to "com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity",
            R.id.card_big_file to "com.fenvaro.cleanmasterlibrary.activity.RubbishCleanActivity",
            R.id.layout_cast to "com.fenvaro.cast.screenmirroring.ui.activity.screenmorring.ScreenMirroringActivity",
            R.id.layout_local_lan to "com.quavitia.tools.locallan.LocalLanActivity",
            R.id.layout_share_file to "com.quavitia.tools.file.share.ui.main.MainActivity",
        )
        for ((id, screen) in screens) {
            tap(id)
            assertTrue(name(main, id), screen in started(main))
        }
    }

    @Test
    fun drawerEntriesOpenTheirScreens() {
        val main = FmTestSupport.startHome()
        val pages = linkedMapOf(
            R.id.ll_recent_use_item to RentPaperFragment::class.java,
            R.id.ll_menu_item2 to CrashPaperFragment::class.java,
            R.id.ll_menu_item4 to FTPFragment::class.java,
        )
        for ((id, page) in pages) {
            FmTestSupport.openDrawerItem(main, id)
            assertEquals(name(main, id), page, FmTestSupport.top(main)?.javaClass)
        }

        val screens = linkedMapOf(
            R.id.ll_menu_cast to "com.fenvaro.cast.screenmirroring.ui.activity.screenmorring.ScreenMirroringActivity",
            R.id.ll_menu_local_lan to "com.quavitia.tools.locallan.LocalLanActivity",
            R.id.ll_menu_item3 to "com.fenvaro.tools.applock.activity.WelcomeAcativity",
            R.id.ll_menu_item6 to "com.fenvaro.cleanmasterlibrary.activity.SoftwareManageActivity",
            R.id.ll_menu_feedback to "net.fenvaro.android.xmlparser.feedback.FeedbackActivity",
            R.id.ll_menu_privacy_i to "net.fenvaro.android.xmlparser.PrivacyActivity",
            R.id.ll_hot_app_p_s to "net.fenvaro.android.xmlparser.gift.GiftWithGameActivity",
        )
        for ((id, screen) in screens) {
            started(main)
            FmTestSupport.openDrawerItem(main, id)
            assertTrue(name(main, id), screen in started(main))
        }

    }

    @Test
    fun musicFigureIsTheSizeOfTheMusic() {
        val root = FmTestSupport.storageRoot()
        FakeMediaStore.setUp()
        FmTestSupport.newFile(root, "song.mp3", "x".repeat(1000))
        val main = FmTestSupport.startHome()
        FmTestSupport.waitFor("the music figure") {
            main.findViewById<TextView>(R.id.category_music).text.toString() == Util.formatSize(1000)
        }
    }

    /** #35.1: the APK tile shows the APK files' bytes, not the folders'. */
    @Test
    fun apkFigureIsTheSizeOfTheApks() {
        val root = FmTestSupport.storageRoot()
        FakeMediaStore.setUp()
        FmTestSupport.newFile(root, "Apps/a.apk", "x".repeat(1000))
        File(root, "Empty/Inner").mkdirs()
        val main = FmTestSupport.startHome()
        FmTestSupport.waitFor("the APK figure") {
            main.findViewById<TextView>(R.id.category_apk).text.toString() == Util.formatSize(1000)
        }
    }

    @Test
    fun nightSwitchInTheDrawerSetsNightMode() {
        val main = FmTestSupport.startHome()
        FmTestSupport.openDrawerItem(main, R.id.switch_theme_night_f)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
