/*
 * Returns a new ProgressDialog2 built with 0 on each call, and ignores the scope it receives.
 */
package com.quavitia.tools.locallan.utilities

import com.quavitia.tools.locallan.views.ProgressDialog2
import kotlinx.coroutines.CoroutineScope

// 创建进度条
class DownloadWaitDialog() : suspend (CoroutineScope) -> ProgressDialog2 {
    fun create(): ProgressDialog2 {
        return ProgressDialog2(0)
    }

    override suspend fun invoke(scope: CoroutineScope): ProgressDialog2 {
        return create()
    }
}
