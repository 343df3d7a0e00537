package scan

/** Told whether a single-URI scan into the video store finished (true) or failed (false). */
fun interface ScanCallback {
    fun onResult(success: Boolean)
}
