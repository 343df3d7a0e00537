package app.settings2

/**
 * Told when a slideshow starts and when it stops (the detail screen keeps the screen on meanwhile).
 */
interface DetailState {
    fun onSlideshowStart()

    fun onSlideshowStop()
}
