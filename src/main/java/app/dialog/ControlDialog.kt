/*
 * A confirm/cancel dialog whose layout is inflated once, at construction, in a light or dark theme
 * chosen from the current night mode. The title and content stay hidden until their setters give
 * them text. Subclasses replace the layout through getLayoutId and the confirm action through
 * onConfirm. A confirm click runs onConfirm and then cancels, while the cancel button only
 * cancels.
 */
package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import app.common2.NightModeManager
import com.fenvaro.photos.gallery.simple.R
import gallery.listeners2.PermissionListener

open class ControlDialog @JvmOverloads constructor(context: Context, @StyleRes themeResId: Int = 0) :
    BaseDialog(context, themeResId) {

    val titleView: TextView
    val contentView: TextView
    private val confirmView: TextView
    var listener: PermissionListener? = null

    init {
        val theme = if (NightModeManager.getInstance(context).isNightMode()) {
            R.style.CGallery_Dialog_Control_Dark
        } else {
            R.style.CGallery_Dialog_Control_Light
        }

        val contextThemeWrapper = ContextThemeWrapper(context, theme)

        // getLayoutId and setContentView are both called here, during construction, so a subclass
        // override of either runs before that subclass's own property initializers.
        val contentView = layoutInflater.cloneInContext(contextThemeWrapper)
            .inflate(getLayoutId(), null)
        titleView = contentView.findViewById(R.id.title)
        this.contentView = contentView.findViewById(R.id.content)
        confirmView = contentView.findViewById(R.id.confirm)

        // 隐藏标题和内容栏
        titleView.visibility = View.GONE
        this.contentView.visibility = View.GONE

        setContentView(contentView)

        contentView.findViewById<View>(R.id.cancel)
            .setOnClickListener(this::onCancelClick)
        confirmView.setOnClickListener(this::onConfirmClick)
    }

    private fun onCancelClick(view: View) {
        cancel()
    }

    /**
     * onConfirm runs before cancel, so the listener is told while the dialog is still showing.
     */
    private fun onConfirmClick(view: View) {
        onConfirm()
        cancel()
    }

    protected open fun onConfirm() {
        listener?.onConfirm()
    }

    protected open fun getLayoutId(): Int {
        return R.layout.dialog_control
    }

    fun setConfirmText(@StringRes text: Int) {
        confirmView.setText(text)
    }

    fun setContentText(@StringRes text: Int) {
        contentView.setText(text)

        if (contentView.visibility != View.VISIBLE) {
            contentView.visibility = View.VISIBLE
        }
    }

    override fun setTitle(@StringRes text: Int) {
        titleView.setText(text)

        if (titleView.visibility != View.VISIBLE) {
            titleView.visibility = View.VISIBLE
        }
    }

}
