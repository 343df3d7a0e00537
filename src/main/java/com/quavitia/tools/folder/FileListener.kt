/*
 * Debounces content changes: the observer on the main looper records each changed URI, and
 * watchChanges polls every 32 ms. Once a change appears, it waits one second, clears the recorded
 * URIs and runs every registered callback once. Changes arriving during that second fold into the
 * same round.
 */
package com.quavitia.tools.folder

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.delay

class FileListener {

    val pendingUris: MutableList<Uri> = mutableListOf()
    val observer: ContentObserver

    init {
        val handler = Handler(Looper.getMainLooper())
        observer = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                super.onChange(selfChange, uri)
                if (uri != null) {
                    pendingUris.add(uri)
                }
            }
        }
    }

    val callbacks: MutableList<() -> Unit> = mutableListOf()

    // Waits for changes, then lets them settle for a second before notifying the callbacks.
    suspend fun watchChanges() {
        while (true) {
            if (pendingUris.isEmpty()) {
                delay(32)
                continue
            }
            delay(1000)
            pendingUris.clear()
            for (f in callbacks) {
                f()
            }
        }
    }



}
