/*
 * Toasts for a refused album operation and for reaching the decoration limit. The limit toast is
 * throttled: it shows only if more than 500 ms have passed since the last one shown, and a null
 * context is ignored.
 */
package app.common2

import android.content.Context
import android.widget.Toast
import com.fenvaro.photos.gallery.base.ui.R

object ToastUtils2 {
    private var lastToastTime = 0L

    fun showForbiddenToast(context: Context) {
        Toast.makeText(context, R.string.forbid_operate_album, Toast.LENGTH_SHORT).show()
    }

    fun showLimitToast(context: Context?,max: Int) {
        if (context == null) return
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastToastTime > 500) {
            val text = context.getString(R.string.toast_limit_decos, max)
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            // Updated only when a toast is actually shown, so suppressed calls do not extend the
            // quiet period.
            lastToastTime = currentTime
        }
    }
}
