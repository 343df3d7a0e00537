/*
 * Shows the result of a copy or move as a toast, picking the message from isMove and whether the
 * result code is 0. If the view model's hasFiles flag is set, it then clears the flag and
 * navigates up from the top activity's nav host.
 */
package com.quavitia.tools.locallan

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import androidx.navigation.Navigation

class ShowTransferResultCallback(private val isMove: Boolean, private val fragment: ServerDetailsFragment) : (Int) -> Unit {
    override fun invoke(result: Int) {
        showTransferResult(result)
    }

    private fun showTransferResult(result: Int) {
        if (result == 0) {
            if (!isMove) ToastUtils.showShort(R.string.lan_copy_success) else ToastUtils.showShort(R.string.lan_move_success)
        } else {
            if (!isMove) ToastUtils.showShort(R.string.lan_copy_fail) else ToastUtils.showShort(R.string.lan_move_fail)
        }
        if (fragment.localLanViewModel.hasFiles) {
            // The flag is cleared before navigating, so a later result does not navigate up again,
            // even if navigation throws.
            fragment.localLanViewModel.hasFiles = false
            try {
                val activity = ActivityUtils.getTopActivity()
                if (activity != null) {
                    val navController = Navigation.findNavController(activity, R.id.nav_host)
                    navController?.navigateUp()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("chenjie", "发送错误:${e.message}")
            }
        }
    }
}
