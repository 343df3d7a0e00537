package listener

/** Told the share of a copy done so far, in percent. */
interface ProgressListener {
    fun buffered(value: Double)
}
