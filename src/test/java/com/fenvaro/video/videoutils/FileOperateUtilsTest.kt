/*
 * Calls FileOperateUtils on private vault files and on media-store items, and records the
 * listener's callbacks. The operations may end on other threads and post to the main looper, so
 * await polls with short sleeps and looper idling until enough events have arrived. Recorder turns
 * each callback form into a short event string, so a test can compare the exact sequence and tell
 * a plain error from one that carries an exception. FakeMediaStore.setUp is called in the tests
 * that involve media-store entries.
 */
package com.fenvaro.video.videoutils

import android.app.Application
import android.app.PendingIntent
import android.content.ContentUris
import android.os.Looper
import android.provider.MediaStore
import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.video.videoutils.enum_.OperateEnum
import com.fenvaro.video.videoutils.enum_.OperateModeEnum
import com.fenvaro.videostore.VideoTestSupport
import filemanager.tools.fenvaro.net.filemanager.FakeMediaStore
import java.io.File
import listener.OperateListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Deleting from the private vault: the files go, the listener hears it. */
@RunWith(RobolectricTestRunner::class)
class FileOperateUtilsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * The three callback forms are logged as "success", "error" and "failed"; only the first two
     * store their beans.
     */
    private class Recorder : OperateListener {
        val events = mutableListOf<String>()
        var beans: List<FileBean> = emptyList()
        override fun onOperateSuccess(oe: OperateEnum, fileBeans: List<FileBean>) { events += "success $oe"; beans = fileBeans }
        override fun onOperateError(oe: OperateEnum, fileBeans: List<FileBean>) { events += "error $oe"; beans = fileBeans }
        override fun onOperateError(oe: OperateEnum, exception: Exception, pendingIntent: PendingIntent?, fileBeans: List<FileBean>?) { events += "failed $oe" }
    }

    /**
     * No assertion on timeout here; a shortfall shows up in the assertEquals on events that
     * follows.
     */
    private fun await(recorder: Recorder, events: Int = 1) {
        val end = System.currentTimeMillis() + 10_000
        while (recorder.events.size < events && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun deletingPrivateVideosRemovesFileAndThumbnail() {
        // mkdirs makes sure the vault directory exists before the file is written into it.
        val dir = File(FileOperateUtils.getVideoDirectory(app)).apply { mkdirs() }
        val video = File(dir, "VID_1").apply { writeBytes(ByteArray(8)) }
        val thumb = File(app.cacheDir, "thumb_1").apply { writeBytes(ByteArray(4)) }
        // isPrivate marks the bean as a vault file; its thumbnail is expected to be deleted
        // together with it.
        val bean = FileBean(id = 1, path = video.path, isPrivate = true).apply { thumbnailPath = thumb.path }
        val recorder = Recorder()

        FileOperateUtils.deleteFiles(app, OperateModeEnum.VIDEO, listOf(bean), recorder)
        await(recorder)

        assertEquals(listOf("success DELETE"), recorder.events)
        // The success callback is expected to hand back the same bean that was passed in.
        assertEquals(listOf(bean), recorder.beans)
        assertFalse(video.exists())
        assertFalse(thumb.exists())
    }

    @Test
    fun deletingPrivateVideosNextToMediaStoreOnesStillRemovesThem() {
        val video = File(File(FileOperateUtils.getVideoDirectory(app)).apply { mkdirs() }, "VID_2").apply { writeBytes(ByteArray(8)) }
        val bean = FileBean(id = 2, path = video.path, isPrivate = true)
        // This bean has a media-store URI as its path; with the fake store, it is expected to
        // produce the exception callback.
        val shared = FileBean(id = 3, path = "content://media/external/video/media/3")
        val recorder = Recorder()
        FakeMediaStore.setUp()

        FileOperateUtils.deleteFiles(app, OperateModeEnum.VIDEO, listOf(shared, bean), recorder)
        // Waits for two events: one for the shared item and one for the private file.
        await(recorder, 2)

        // The shared item's failure comes first, then a success that lists only the private bean.
        assertEquals(listOf("failed DELETE", "success DELETE"), recorder.events)
        assertEquals(listOf(bean), recorder.beans)
        assertFalse(video.exists())
    }

    @Test
    fun renamingAVideoHandsTheListenerItsNewNameAndUri() {
        FakeMediaStore.setUp()
        val file = VideoTestSupport.clip(8, "Movies", "old.mp4")
        val recorder = Recorder()

        // Renames item 8, old.mp4 in its own folder, to "new" with the same extension, so the
        // result should be new.mp4.
        FileOperateUtils.renameInContext(app, OperateModeEnum.VIDEO, 8, file.parent, "new", "old", "mp4", recorder)
        await(recorder)

        assertEquals(listOf("success RENAME"), recorder.events)
        assertEquals("new.mp4", recorder.beans.single().name)
        // The expected URI is the external video content URI with id 8 appended.
        assertEquals(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 8), recorder.beans.single().uri)
    }

    @Test
    fun deletingNothingStillAnswersWithAnError() {
        val recorder = Recorder()

        // An empty list is still expected to answer, with a plain error callback and no beans.
        FileOperateUtils.deleteFiles(app, OperateModeEnum.VIDEO, emptyList(), recorder)
        await(recorder)

        assertEquals(listOf("error DELETE"), recorder.events)
        assertTrue(recorder.beans.isEmpty())
    }

    @Test
    fun encryptingAVideoThatCannotBeOpenedAnswersWithAFailure() {
        val recorder = Recorder()

        // The path does not exist, so the file cannot be opened, and the failure is expected
        // through the exception callback.
        FileOperateUtils.encrypted(app, OperateModeEnum.VIDEO, "file:///nowhere/gone.mp4", "/nowhere/gone.mp4", 8, null, recorder)
        await(recorder)

        assertEquals(listOf("failed ENCRYPTED"), recorder.events)
    }
}
