/*
 * A delete confirmation that reuses ControlDialog with its own layout. moveToTrash chooses the
 * title and content strings and whether the delete_check box is shown. Confirming reports the
 * box's state through listener.onResult in place of the listener's onConfirm.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.annotation.StyleRes
import com.fenvaro.photos.gallery.simple.R

class DeleteDialog(private val moveToTrash: Boolean, context: Context, @StyleRes themeResId: Int) :
    ControlDialog(context, themeResId) {

    constructor(context: Context) : this(false, context, 0)
    constructor(moveToTrash: Boolean, context: Context) : this(moveToTrash, context, 0)

    private var deleteCheckBox: CheckBox? = null
    /**
     * Only the checkbox listener updates this, so an untouched dialog reports true to
     * onResult.
     */
    private var checked: Boolean = true

    private fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        checked = isChecked
    }

    override fun onConfirm() {
        listener?.onResult(checked)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_delete
    }

    /**
     * The texts are set here rather than in the constructor, so they are applied when the dialog
     * is first created, on its first show or create().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(if (moveToTrash) com.fenvaro.photos.gallery.base.ui.R.string.free_delete_item else com.fenvaro.photos.gallery.base.ui.R.string.fenvaro_delete)
        setContentText(if (moveToTrash) com.fenvaro.photos.gallery.base.ui.R.string.other_project_photos_selection_cabmode_menu_move_photos_to_trash else com.fenvaro.photos.gallery.base.ui.R.string.free_delete_item)
        deleteCheckBox?.visibility = if(moveToTrash) View.VISIBLE else View.GONE
    }

    /**
     * Hooks the checkbox listener before handing the view to ControlDialog. A layout without
     * delete_check gives a null deleteCheckBox, and the visibility line in onCreate then does
     * nothing.
     */
    override fun setContentView(view: View) {
        deleteCheckBox =
            view.findViewById<CheckBox>(R.id.delete_check)?.apply {
                setOnCheckedChangeListener(::onCheckedChanged)
            }
        super.setContentView(view)
    }

}
