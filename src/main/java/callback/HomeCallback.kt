package callback

/**
 * Host of the file manager's gallery home (LibFileManagerHomeFragment): told once the home's
 * pages exist, so it can reach them.
 */
interface HomeCallback {
    fun onReady()
}
