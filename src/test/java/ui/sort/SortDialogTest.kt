/*
 * Robolectric tests of SortDialog.createSortDialog. It takes an activity, the current field and
 * order, and a callback. The tests tap rows and then press OK or Cancel. Row taps are also written
 * to the static SortDialog.sortField and sortOrder, and those values outlive a test. So each test
 * first resets both to 1.
 */
package ui.sort

import android.app.Application
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import filemanager.tools.fenvaro.net.filemanager.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SortDialogTest {

    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        return controller.setup().get()
    }

    @Test
    fun rowsTappedBeforeOkAreWhatTheCallbackGets() {
        // Both statics are reset so that a value left by an earlier test cannot reach this dialog.
        SortDialog.sortField = 1
        SortDialog.sortOrder = 1
        var chosen: Pair<Int, Int>? = null
        // The !! holds because a non-null activity is passed, while a null one gives null (see the
        // last test).
        val dialog = SortDialog.createSortDialog(activity(), 1, 1) { field, order -> chosen = field to order }!!
        dialog.show()
        dialog.findViewById<View>(R.id.layout_file_name)!!.performClick()
        dialog.findViewById<View>(R.id.layout_ascending_order)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // The file-name row maps to field 3 and the ascending row to order 2.
        assertEquals(3 to 2, chosen)
        assertFalse(dialog.isShowing)
    }

    /** #44: OK with only the order tapped reports the field the dialog was opened with, not a stale one. */
    @Test
    fun anUntappedRowReportsTheValueTheDialogOpenedWith() {
        SortDialog.sortField = 1
        SortDialog.sortOrder = 1
        var chosen: Pair<Int, Int>? = null
        // The dialog opens with field 3 while the static sortField is 1. Only the order is tapped,
        // so OK must report 3 from the open argument, not the stale static 1.
        val dialog = SortDialog.createSortDialog(activity(), 3, 1) { field, order -> chosen = field to order }!!
        dialog.show()
        dialog.findViewById<View>(R.id.layout_ascending_order)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(3 to 2, chosen)
    }

    @Test
    fun cancelReportsNothingButKeepsTheTappedChoice() {
        SortDialog.sortField = 1
        SortDialog.sortOrder = 1
        var called = false
        val dialog = SortDialog.createSortDialog(activity(), 1, 1) { _, _ -> called = true }!!
        dialog.show()
        // The create row maps to field 2, and the tap is stored in the static sortField even
        // though Cancel then skips the callback.
        dialog.findViewById<View>(R.id.layout_create)!!.performClick()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertFalse(called)
        assertEquals(2, SortDialog.sortField)
        // A null activity gives null instead of a dialog.
        assertNull(SortDialog.createSortDialog(null, 1, 1) { _, _ -> })
    }
}
