/*
 * Presents the same three-button permission choice for the video library, with each click
 * forwarded to an optional listener and then dismissed. onCreate inflates the layout, binds the
 * buttons and wires the handlers, so the lateinit views exist only after the dialog is shown.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.fenvaro.videolibrary.R

class VideoPermissionSelectDialog(context: Context) : Dialog(context) {

    private lateinit var titleView: TextView
    private lateinit var chooseMediaButton: Button
    private lateinit var allowAllButton: Button
    private lateinit var denyOthersButton: Button

    /**
     * When null, a click just closes the dialog without notifying anyone.
     */
    var listener: VideoPermissionSelectListener? = null

    /**
     * Notification happens first, then dismissal, for every button.
     */
    private fun handleChooseMedia(view: View) {
        listener?.onChooseMediaClicked()
        dismiss()
    }

    private fun handleAllowAll(view: View) {
        listener?.onAllowAllClicked()
        dismiss()
    }

    private fun handleDenyOthers(view: View) {
        listener?.onDenyOthersClicked()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.permission_select_dialog)
        // Transparent background lets the inflated layout draw its own shape.
        window?.setBackgroundDrawable(ColorDrawable())
        window?.setDimAmount(0.5f)
        titleView  = findViewById(R.id.tvTitle)
        chooseMediaButton  = findViewById(R.id.btnChooseMedia)
        allowAllButton = findViewById(R.id.btnAllowAll)
        denyOthersButton = findViewById(R.id.btnDenyOthers)

        // The clicked view argument is never read by the handlers.
        chooseMediaButton.setOnClickListener(::handleChooseMedia)
        allowAllButton.setOnClickListener(::handleAllowAll)
        denyOthersButton.setOnClickListener(::handleDenyOthers)
    }

    /**
     * Callers implement all three methods to react to the chosen option.
     */
    interface VideoPermissionSelectListener {
        fun onChooseMediaClicked()
        fun onAllowAllClicked()
        fun onDenyOthersClicked()
    }
}
