/*
 * Base for the app's dialogs: every time the dialog starts, its window is centred, its height
 * wraps the content and its width is full in portrait or the dialog_min_width dimension in
 * landscape. On show, the window's own background is removed so only the layout's background is
 * drawn.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import androidx.annotation.StyleRes
import com.fenvaro.photos.gallery.simple.R
import app.common2.ScreenUtils.isLandscape

open class BaseDialog @JvmOverloads constructor(context: Context, @StyleRes themeResId: Int = 0) :
    Dialog(context, themeResId) {

    override fun onStart() {
        super.onStart()
        window?.run {
            setGravity(Gravity.CENTER)
        }
        val context = context
        val width =
            if (isLandscape(context)) context.resources.getDimensionPixelSize(R.dimen.dialog_min_width) else WindowManager.LayoutParams.MATCH_PARENT

        window?.run {
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun show() {
        super.show()
        // 取消背景色
        window?.decorView?.setBackgroundResource(0)
    }
}
