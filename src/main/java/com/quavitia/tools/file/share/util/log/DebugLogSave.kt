/*
 * Buffers timestamped debug lines in a concurrent queue and drains them on a background coroutine
 * into a file appended in the app's files directory. writeLog only enqueues and may be called from
 * any thread; nothing reaches disk until start runs and storage becomes available. The stream
 * opens lazily on the first write.
 */
package com.quavitia.tools.file.share.util.log

import android.annotation.SuppressLint
import android.util.Log
import com.quavitia.tools.file.share.helper.isStorageAvailable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.fenvaro.android.xmlparser.application.AbstractApplication
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.math.abs

class DebugLogSave : LogWriter {
    var messageQueue = ConcurrentLinkedQueue<String>()

    @SuppressLint("SimpleDateFormat")
    val dateFormat = SimpleDateFormat("yyyy/MM/dd  HH:mm:ss")
    private val save by lazy {
        if (AbstractApplication.getApplication().filesDir != null) {
            if (!File(AbstractApplication.getApplication().filesDir, "123.txt").exists()) {
                File(AbstractApplication.getApplication().filesDir, "123.txt").createNewFile()
            }
            FileOutputStream(
                File(AbstractApplication.getApplication().filesDir, "123.txt"),
                true
            )
        } else null
    }

    override fun writeLog(msg: String) {
        messageQueue.offer(
            dateFormat.format(Date(System.currentTimeMillis())) + "\t" + msg
        )
    }

    fun start() {
        // Replacing the queue here discards any lines offered before start was called.
        messageQueue = ConcurrentLinkedQueue()
        GlobalScope.launch(Dispatchers.IO) {
            var cycleCount = 0
            while (!AbstractApplication.getApplication().isStorageAvailable()) {
                delay(128)
                // With a 128 ms delay and a log every 128th pass, the heartbeat appears about
                // every 16 seconds while waiting.
                if (abs(cycleCount++ % 128) == 0) {
                    Log.d("DebugLogSave system", "is active")
                }
            }
            if (!isActive) {
                return@launch
            }


            while (true) {
                // The 32 ms delay is cancellable, so cancellation still ends the loop while the
                // queue is empty, where the isActive check is skipped.
                if (messageQueue.isEmpty()) {
                    delay(32)
                    continue
                } else {
                    val msg = messageQueue.poll()
                    if (msg != null) {
                        writeToFile(msg)
                    }
                }

                if (abs(cycleCount++ % 128) == 0) {
                    Log.d("DebugLogSave system", "is active")
                }
                if (!isActive) {
                    break
                }
            }
        }
    }

    fun writeToFile(string: String) {
        // With a null filesDir at first use, save stays null and lines are dropped.
        save?.write(string.toByteArray(Charsets.UTF_8)) ?: return
    }
}
