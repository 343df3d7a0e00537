/*
 * Sets the shared cancel flag to true when invoked, so a pending connection result is ignored.
 */
package com.quavitia.tools.locallan

import kotlin.jvm.internal.Ref

class ConnectWaitDialogCallback(private val cancelled: Ref.BooleanRef) : () -> Unit {
    override fun invoke() = cancel()

    private fun cancel() {
        cancelled.element = true
    }
}
