package com.fenvaro.p2plib.wifi

import kotlinx.coroutines.CoroutineScope

/**
 * StartSendOnNewState runs after a new send state; it has no work to do.
 */
internal suspend fun CoroutineScope.startSendOnNewState() {
    // Nothing to do.
}
