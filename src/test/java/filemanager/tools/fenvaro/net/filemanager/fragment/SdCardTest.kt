/*
 * Runs the app's home under Robolectric with two storage volumes registered, an emulated primary
 * one and a removable card backed by a plain folder. It checks that the home shows the card, that
 * the card's tile lists only the card's files, and that a media-eject broadcast for the card hides
 * it again. The nested shadow answers getPrimaryStorageVolume from the same volume list that
 * addStorageVolume fills. The test registers both volumes before it starts the home.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment

import android.content.Intent
import android.net.Uri
import android.os.UserHandle
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.view.View
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport.shown
import filemanager.tools.fenvaro.net.filemanager.FmTestSupport.waitFor
import filemanager.tools.fenvaro.net.filemanager.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowStorageManager
import org.robolectric.shadows.StorageVolumeBuilder
import java.io.File

/** An SD card: the home shows the card when one is mounted, its tile browses it; the shell hears it go. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SdCardTest.Volumes::class])
class SdCardTest {

    /** The system's primary volume as a phone reports it (Robolectric's StorageManager lacks it). */
    @Implements(StorageManager::class)
    class Volumes : ShadowStorageManager() {
        /**
         * first throws NoSuchElementException when no volume in the list is marked primary, so any
         * test using this shadow must add a primary volume, as this test does with the emulated
         * one.
         */
        @Implementation
        protected fun getPrimaryStorageVolume(): StorageVolume = volumeList.first { it.isPrimary }
    }

    @Test
    fun sdCardTileBrowsesTheCardAndEjectHidesIt() {
        val user = UserHandle.getUserHandleForUid(0)
        val internal = FmTestSupport.storageRoot()
        // The card is a folder beside the app's files directory; the id in its name is the same
        // text given as the volume's id and fsUuid.
        val card = File(FmTestSupport.app.filesDir.parentFile, "sdcard-1234-5678").apply { mkdirs() }
        // One file on each volume tells the test which volume the card tile browses: holiday.txt
        // must be listed and phone.txt must not.
        FmTestSupport.newFile(card, "holiday.txt")
        FmTestSupport.newFile(internal, "phone.txt")
        val storage = shadowOf(FmTestSupport.app.getSystemService(StorageManager::class.java))
        // setIsPrimary(true) marks the volume that the shadow's primary lookup picks.
        storage.addStorageVolume(StorageVolumeBuilder("emulated", internal, "Internal", user, "mounted").setIsPrimary(true).setIsEmulated(true).build())
        // The card is removable and not primary, so the shadow's primary lookup never returns it.
        storage.addStorageVolume(StorageVolumeBuilder("1234-5678", card, "SD card", user, "mounted").setIsPrimary(false).setIsRemovable(true).setFsUuid("1234-5678").build())

        val main = FmTestSupport.startHome()
        assertTrue(main.findViewById<View>(R.id.sd_card).isShown)
        FmTestSupport.tap(main.findViewById(R.id.home_sd_item))
        // The card page is a StorageFragment; the wait holds until that page is on top and lists
        // the card's file.
        waitFor("the card's files") { FmTestSupport.top(main) is StorageFragment && "holiday.txt" in shown(main) }
        assertFalse("phone.txt" in shown(main))

        // The card is taken out: the shell hears it and the home hides the card.
        while (FmTestSupport.top(main) !is MainFragment) { main.onBackPressed(); FmTestSupport.idle() }
        // Backing out to MainFragment first puts the home's sd_card view back on screen for the
        // check. The eject intent carries the card folder as a file URI.
        main.sendBroadcast(Intent(Intent.ACTION_MEDIA_EJECT, Uri.fromFile(card)))
        // Lets the broadcast be delivered before the view is checked.
        FmTestSupport.idle()
        assertFalse(main.findViewById<View>(R.id.sd_card).isShown)
    }
}
