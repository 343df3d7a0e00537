/*
 * Checks SAFUtils and the file helpers on a plain Robolectric Application: deleting without a
 * granted tree, which paths count as on the card, and how extensions and MIME types are worked
 * out.
 */
package com.fenvaro.saflib

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SAFUtilsTest {

    @Test
    fun withoutAGrantedTreeNothingOnTheCardIsDeleted() {
        val app = RuntimeEnvironment.getApplication()
        // The file sits in app-private storage; with no tree permission, deleteDocuments is
        // expected to report false and leave the file in place.
        val file = File(app.filesDir, "keep.txt").apply { writeText("x") }
        assertFalse(SAFUtils.deleteDocuments(app, listOf(file.path)))
        assertTrue(file.exists())
        assertFalse(SAFUtils.hasPermission(file.path, app))
    }

    @Test
    fun onlyPathsOutsideInternalStorageAreOnTheCard() {
        assertFalse(SAFUtils.isSdCardByPath("/storage/emulated/0/DCIM"))
        assertTrue(SAFUtils.isSdCardByPath("/storage/1A2B-3C4D/DCIM"))
        assertFalse(SAFUtils.isSdCardByPath(""))
    }

    @Test
    fun theExtensionIsTheLowerCasedTextAfterTheLastDot() {
        val dir = RuntimeEnvironment.getApplication().filesDir
        assertEquals("gz", getFileExtension(File(dir, "a.tar.GZ").apply { writeText("x") }))
        // A name that only starts with a dot gives null, as does a file that does not exist.
        assertNull(getFileExtension(File(dir, ".hidden").apply { writeText("x") }))
        assertNull(getFileExtension(File(dir, "missing.txt")))
        assertEquals("file/*", getMimeType(File(dir, "noext").apply { writeText("x") }))
    }
}
