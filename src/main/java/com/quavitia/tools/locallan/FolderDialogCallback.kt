/*
 * Wraps a () -> Unit so that invoking this object runs it once.
 */
package com.quavitia.tools.locallan

class FolderDialogCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        runCallback()
    }

    fun runCallback() {
        callback.invoke()
    }
}
