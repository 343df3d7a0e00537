/*
 * Makes a coroutine context a Closeable CoroutineScope; closing it cancels the Job held in that
 * context.
 */
package com.quavitia.tools.file.share.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import java.io.Closeable
import kotlin.coroutines.CoroutineContext

class CoroutineScopeHolder(override val coroutineContext: CoroutineContext) : Closeable, CoroutineScope {

    override fun close() {
        coroutineContext.cancel()
    }
}
