package gallery.listeners2

/**
 * The input dialog asks isInputValid first and calls onInputConfirmed only for valid input.
 */
interface InputCallback {
    fun isInputValid(input: String): Boolean

    fun onInputConfirmed(input: String)
}
