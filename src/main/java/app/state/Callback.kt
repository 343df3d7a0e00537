/*
 * Success and error callbacks with empty default bodies, so an implementer overrides only the ones
 * it needs.
 */
package app.state

interface Callback<T> {

    fun onSuccess(result: T) {

    }

    fun onError(errorMsg: String) {

    }
}
