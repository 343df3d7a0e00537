/*
 * Holds shared coroutine settings: an exception handler that prints each uncaught exception's
 * stack trace, plus the IO, Main and Default dispatchers.
 */
package com.quavitia.tools.file.share.helper

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers

object CoroutinesHelper {

    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        exception.printStackTrace()
    }
    val ioDispatcher = Dispatchers.IO
    val mainDispatcher = Dispatchers.Main
    val defaultDispatcher = Dispatchers.Default
}
