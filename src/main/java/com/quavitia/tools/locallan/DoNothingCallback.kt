/*
 * A no-op callback for places that require a () -> Unit.
 */
package com.quavitia.tools.locallan

object DoNothingCallback : () -> Unit {
    override fun invoke() {
        doNothing()
    }

    fun doNothing() {
    }
}
