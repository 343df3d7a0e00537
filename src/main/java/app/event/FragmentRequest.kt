/*
 * Carries an optional fragment tag, with animation off unless requested.
 */
package app.event

class FragmentRequest(val tag: String? = null, val shouldAnimate: Boolean = false)
