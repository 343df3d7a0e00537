package progress

/**
 * State of one batch operation on gallery items (BaseViewModel.progressData): the item count,
 * whether it has started, the current step and whether it has finished.
 */
class ApkInfo(val total: Int) {
    var running: Boolean = false
    var step: Int = 0
    var completed: Boolean = false

    val isStarted: Boolean get() = running
    val isFinished: Boolean get() = completed
    val current: Int get() = step
    val progress: Int get() = step
}
