/*
 * Stores one transfer record and one received image through DataHelper on a worker thread. It
 * reads them back three ways: by record id, from the image list, and through the live records
 * query observed on the main looper. insertRecord must run first, because the image's recordId is
 * copied from the record only after that call, and the test then expects the id to be positive.
 */
package com.quavitia.tools.file.share.data.room

import android.net.Uri
import android.os.Looper
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.file.share.data.RecordWithAll
import com.quavitia.tools.file.share.data.TransferRecord
import com.quavitia.tools.file.share.data.User
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The transfer history: a finished transfer's record and items go to the share database and come back. */
@RunWith(RobolectricTestRunner::class)
class DataHelperTest {
    /**
     * A fresh temporary directory for each test, deleted afterwards.
     */
    @get:Rule val tmp = TemporaryFolder()

    /** Room refuses the main thread. */
    private fun <T> onIo(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun aReceivedImageIsKeptUnderItsRecord() {
        val helper = DataHelper.getInstance(RuntimeEnvironment.getApplication())
        val file = tmp.newFile("photo.jpg").apply { writeBytes(ByteArray(16)) }
        val record = TransferRecord(1_700_000_000L, 1, User("Peer"))
        val image = ImageInfo("image/jpeg", "photo.jpg", 16L, file.path, 99L)
        // Insert order matters: the record's id is read into image.recordId between the two
        // inserts.
        onIo {
            helper.insertRecord(record)
            image.recordId = record.recordId.toLong()
            image.mediaId = 7
            image.status = -5
            image.fileUri = Uri.fromFile(file)
            helper.insertData(image)
        }
        assertTrue(record.recordId > 0)
        // getRecord yields a Boolean, true when the stored record is found by its id.
        assertTrue(onIo { helper.getRecord(record.recordId) })
        // the item keeps its own hash; the stored row is found again among the received images
        assertEquals(99L, image.hash)
        assertEquals(listOf("photo.jpg"), onIo { helper.getImages() }.map { it.displayName })

        // observeForever delivers values later on the main looper, so the loop idles that looper
        // every 20 ms for up to 10 seconds until the first list arrives.
        var records: List<RecordWithAll>? = null
        helper.getRecordsLive().observeForever { records = it }
        val end = System.currentTimeMillis() + 10_000
        while (records == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single() fails unless exactly one record with its items comes back.
        val history = records!!.single()
        assertEquals("Peer", history.record.user.name)
        assertEquals(listOf("photo.jpg"), history.image.map { it.displayName })
    }
}
