/*
 * A text-entry dialog with title, cancel, clear and confirm controls, themed light or dark from
 * night mode at construction. A text watcher keeps the clear button's visibility and the confirm
 * button's enablement in step with whether the field is empty. show moves focus to the field and
 * opens the keyboard. A confirm click closes the dialog and then passes the text through the
 * callback's validation.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import app.common2.AppUtils
import app.common2.NightModeManager
import com.fenvaro.photos.gallery.simple.R
import gallery.listeners2.InputCallback
import gallery.listeners2.TextWatcherAdapter

class InputDialog @JvmOverloads constructor(context: Context, @StyleRes themeResId: Int = 0) :
    BaseDialog(context, themeResId), View.OnClickListener {

    private val titleView: TextView
    private val editText: EditText
    private val confirmButton: View
    private val deleteButton: View

    var callback: InputCallback? = null

    init {
        val theme = if (NightModeManager.getInstance(context).isNightMode()) {
            R.style.CGallery_Dialog_Input_Dark
        } else {
            R.style.CGallery_Dialog_Input_Light
        }

        val contextThemeWrapper = ContextThemeWrapper(context, theme)

        val contentView = layoutInflater.cloneInContext(contextThemeWrapper)
            .inflate(R.layout.dialog_input, null)
        titleView = contentView.findViewById(R.id.dialog_input_title)
        editText = contentView.findViewById(R.id.dialog_input_edit)
        confirmButton = contentView.findViewById(R.id.dialog_input_confirm)
        confirmButton.setOnClickListener(this)
        setContentView(contentView)

        contentView.findViewById<View>(R.id.dialog_input_cancel)
            .setOnClickListener(this::onCancelClick)
        deleteButton = contentView.findViewById(R.id.dialog_input_delete)
        deleteButton.setOnClickListener(this)

        // Empty text hides the clear button and disables confirm; any character shows the clear
        // button and enables confirm. A null s changes nothing.
        editText.addTextChangedListener(object : TextWatcherAdapter() {

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        deleteButton.visibility = View.VISIBLE
                        confirmButton.isEnabled = true
                    } else {
                        deleteButton.visibility = View.GONE
                        confirmButton.isEnabled = false
                    }
                }
            }
        })
    }

    private fun onCancelClick(view: View) {
        cancel()
    }

    private fun focusEditText() {
        AppUtils.showSoftInput(context, editText)
    }

    /**
     * setText fires the watcher, which enables confirm for non-empty text, and the last line then
     * disables it again, so confirm stays off until the user edits the text. The cursor goes after
     * the last character, for example to index 5 for a five-character name.
     */
    fun setInputText(text: String) {
        editText.setText(text)
        editText.setSelection(text.length)
        deleteButton.visibility = View.VISIBLE
        confirmButton.isEnabled = false
    }

    fun setHint(@StringRes hint: Int) {
        editText.setHint(hint)
    }

    override fun setTitle(@StringRes text: Int) {
        titleView.setText(text)
    }

    /**
     * The keyboard request is posted to run 300 ms after focus is requested, that is after show
     * has returned.
     */
    override fun show() {
        super.show()
        editText.setFocusable(true)
        editText.setFocusableInTouchMode(true)
        editText.requestFocus()
        editText.postDelayed({
            focusEditText()
        }, 300)
    }

    /**
     * Clear empties the field, and through the watcher this hides clear and disables confirm.
     * Confirm cancels the dialog first. Then, if a callback is set, it calls onInputConfirmed only
     * when isInputValid accepts the text, so invalid input closes the dialog without a callback.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_input_delete -> {
                editText.setText("")
            }
            R.id.dialog_input_confirm -> {
                cancel()
                val callback = callback ?: return
                editText.text?.let { text ->
                    val newName = text.toString()
                    if (callback.isInputValid(newName)) {
                        this.callback?.onInputConfirmed(newName)
                    }
                }
            }
        }
    }
}
