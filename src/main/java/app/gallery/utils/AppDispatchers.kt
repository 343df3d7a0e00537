package app.gallery.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * The gallery's application-wide coroutine scope: background work that outlives a screen (index
 * sync, moves, the CGallery API). It runs on the IO dispatcher, and one failed job does not cancel
 * the others.
 */
object AppDispatchers : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    val scope: CoroutineScope
        get() = this

    val appScope: CoroutineScope
        get() = this
}
