package com.quavitia.tools.locallan

import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.p1_2
import androidx.navigation.b_2

/**
 * Result 0 means success and anything else failure. isMove picks move or copy messages.
 */
class ShowTransferResultCallback(private val isMove: Boolean, private val fragment: ServerDetailsFragment) : (Int) -> Unit {
    override fun invoke(result: Int) {
        showTransferResult(result)
    }

    private fun showTransferResult(result: Int) {
        if (result == 0) {
            if (!isMove) ToastUtils.p().H(R.string.lan_copy_success) else ToastUtils.p().H(R.string.lan_move_success)
        } else {
            if (!isMove) ToastUtils.p().H(R.string.lan_copy_fail) else ToastUtils.p().H(R.string.lan_move_fail)
        }
        if (fragment.localLanViewModel.navigateBack) {
            // The flag is cleared before navigating, so a later result does not navigate back
            // again.
            fragment.localLanViewModel.navigateBack = false
            try {
                val activity = p1_2.g.o()
                if (activity != null) {
                    val navController = b_2.a(activity, R.id.nav_host)
                    navController?.F()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("chenjie", "发送错误:${e.message}")
            }
        }
    }
}
