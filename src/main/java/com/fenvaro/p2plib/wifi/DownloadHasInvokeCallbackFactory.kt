/*
 * Each call returns a new AtomicBoolean starting at false, never a shared one.
 */
package com.fenvaro.p2plib.wifi

import java.util.concurrent.atomic.AtomicBoolean

internal val downloadHasInvokeCallbackFactory: () -> AtomicBoolean = { AtomicBoolean(false) }
