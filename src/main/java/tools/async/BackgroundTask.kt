package tools.async

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Runs [job] off the main thread and hands its result, or its failure, back on the main thread.
 */
class BackgroundTask<T>(
    private val job: () -> T,
    private val onComplete: (T) -> Unit,
    private val onFailure: (Throwable) -> Unit
) {
    fun execute() {
        val main = Handler(Looper.getMainLooper())
        executor.execute {
            try {
                val result = job()
                main.post { onComplete(result) }
            } catch (e: Exception) {
                main.post { onFailure(e) }
            }
        }
    }

    companion object {
        private val executor = Executors.newCachedThreadPool()
    }
}
