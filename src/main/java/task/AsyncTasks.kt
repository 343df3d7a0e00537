package task

import kotlin.concurrent.thread

/** Runs the block on a new background thread. */
fun runAsyncTask(block: () -> Unit) {
    thread { block() }
}
