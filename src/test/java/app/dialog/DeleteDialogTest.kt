/*
 * Opens DeleteDialog over a real AppCompat activity, unticks its trash check box and presses
 * confirm. It then checks that the listener got one onResult call with false and that the dialog
 * closed. Because one click leads to false, the box starts ticked.
 */
package app.dialog

import android.app.Application
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import com.fenvaro.photos.gallery.simple.R
import gallery.listeners2.PermissionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The gallery's delete asks through DeleteDialog whether to move the items to the trash: the
 * confirm button reports the check box's state to the listener and closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteDialogTest {

    @Test
    fun confirmReportsTheUntickedTrashBox() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // AppCompat views need an AppCompat theme, and it has to be set before setup creates the
        // activity.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        val results = mutableListOf<Boolean>()
        val dialog = DeleteDialog(true, activity)
        dialog.listener = object : PermissionListener {
            override fun onResult(granted: Boolean) {
                results.add(granted)
            }

            override fun onConfirm() {
            }
        }
        dialog.show()

        val trashBox = dialog.findViewById<CheckBox>(R.id.delete_check)!!
        assertEquals(View.VISIBLE, trashBox.visibility)
        trashBox.performClick()
        dialog.findViewById<View>(R.id.confirm)!!.performClick()
        // Runs work posted to the main looper, so the dismissal and the callback finish before the
        // checks.
        ShadowLooper.idleMainLooper()

        // Exactly one result, holding the box's state after the click.
        assertEquals(listOf(false), results)
        assertFalse(dialog.isShowing)
    }
}
