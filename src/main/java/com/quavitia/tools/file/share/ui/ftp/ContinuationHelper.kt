/*
 * Runs a lambda inside runBlocking, so the caller's thread waits for it and gets its value back.
 */
package com.quavitia.tools.file.share.ui.ftp

import kotlinx.coroutines.runBlocking

fun <T> runBlockingAction(action: () -> T): T = runBlocking {
    action()
}

inline fun emptyString(): String = ""

inline fun runDefaultAction() {
    runBlockingAction<String> {
        emptyString()
    }
}
