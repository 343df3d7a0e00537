/*
 * Separate Exception type, so this case can be caught alone; the message defaults to empty.
 */
package com.fenvaro.videostore.widget.exception

class DeleteFailedException(msg: String = "") : Exception(msg)
