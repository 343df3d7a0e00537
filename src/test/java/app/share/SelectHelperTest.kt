/*
 * Drives the SelectHelper singleton directly: files are added, a folder node is ticked, and the
 * test reads the shared waitAssignSet to see which entries make up the selection. The first test
 * shows the folder entry replacing the file ticked inside it, and that file coming back on untick.
 * The second shows the DCIM folder leaving a file in DCIM2 alone.
 */
package app.share

import android.os.Environment
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.folder.FolderNode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The share picker's selection: ticking a folder takes over the files already ticked inside it,
 * and unticking the folder gives them back.
 */
@RunWith(RobolectricTestRunner::class)
class SelectHelperTest {

    /**
     * SelectHelper is one shared instance with static state, so each test clears it.
     */
    @After
    fun reset() = SelectHelper.instance.clear()

    @Test
    fun aTickedFolderTakesOverTheFilesTickedInsideItAndGivesThemBack() {
        val sd = Environment.getExternalStorageDirectory().absolutePath
        val dcim = FolderNode("Root").getOrCreateChild("DCIM")
        val inside = ImageInfo("image/jpeg", "a.jpg", 100, "$sd/DCIM/a.jpg", 1)
        val outside = ImageInfo("image/jpeg", "b.jpg", 50, "$sd/Music/b.jpg", 2)
        val helper = SelectHelper.instance

        helper.addItems(inside, outside)
        helper.selectFolder(dcim)
        assertTrue(helper.isFolderSelected(dcim))
        // The set holds the folder entry and outside; removing outside's key leaves just the
        // folder's.
        val folderEntry = SelectHelper.waitAssignSet.keys - setOf(outside.hash)
        assertEquals(listOf("DCIM"), folderEntry.map { SelectHelper.waitAssignSet[it]!!.displayName })
        assertEquals(2, helper.getWaitAssignCount())

        helper.removeFolder(dcim)
        assertEquals(setOf(inside.hash, outside.hash), SelectHelper.waitAssignSet.keys)
        // 150 is 100 for a.jpg plus 50 for b.jpg.
        assertEquals(150L, helper.getTotalSize())
    }

    @Test
    fun aTickedFolderLeavesTheFilesOfASiblingWithTheSameNameStart() {
        val sd = Environment.getExternalStorageDirectory().absolutePath
        val dcim = FolderNode("Root").getOrCreateChild("DCIM")
        val sibling = ImageInfo("image/jpeg", "c.jpg", 70, "$sd/DCIM2/c.jpg", 3)
        val helper = SelectHelper.instance

        helper.addItems(sibling)
        helper.selectFolder(dcim)
        assertTrue(SelectHelper.waitAssignSet.containsKey(sibling.hash))
        // 2 counts the DCIM folder entry plus c.jpg.
        assertEquals(2, helper.getWaitAssignCount())
    }
}
