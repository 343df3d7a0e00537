/*
 * Context extension functions that show a short toast from a string or from a string resource id.
 */
package app.common

import android.content.Context
import android.widget.Toast

object ToastUtils2 {

    fun Context.showToastText(s: String) {

        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()

    }

    fun Context.showToastResId(resId: Int) {

        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()

    }

}
