/*
 * Distinct Exception subclass that callers can catch on its own; the message is optional.
 */
package com.fenvaro.videostore.widget.exception

class AddFailedException(msg: String = "") : Exception(msg)
