/*
 * Generic data event that wraps any payload plus an optional source-fragment string.
 */
package app.event

data class ActivityReenterEvent<T>(val data: T, val fromFragment: String? = null)
