/*
 * Each call returns a new, unlocked coroutine Mutex; no instance is shared.
 */
package com.fenvaro.p2plib.wifi

import kotlinx.coroutines.sync.Mutex

internal val fileTransferMutexFactory: () -> Mutex = { Mutex() }
