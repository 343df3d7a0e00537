/*
 * Maps a percentage onto the upper half of a ProgressDialog2 and posts each update on the main
 * thread.
 */
package com.quavitia.tools.locallan.utilities

import android.content.Context
import com.quavitia.tools.locallan.views.ProgressDialog2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProgressUpdater(
    private val progress: ProgressDialog2,
    private val context: Context
) : (Int) -> Unit {
    fun updateProgress(percent: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // Integer division maps 0..100 onto 50..100, so 37 becomes 18 + 50 = 68.
            val value = percent / 2 + 50

            // 更新进度条
            progress.setProgress(context, value)
        }
    }

    override fun invoke(percent: Int) {
        updateProgress(percent)
    }
}
