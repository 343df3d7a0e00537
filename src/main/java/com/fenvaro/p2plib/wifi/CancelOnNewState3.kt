/*
 * Cancels the whole passed-in scope, stopping every coroutine launched in it.
 */
package com.fenvaro.p2plib.wifi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun cancelOnNewState3(cancel: CoroutineScope) {
    cancel.cancel()
}
