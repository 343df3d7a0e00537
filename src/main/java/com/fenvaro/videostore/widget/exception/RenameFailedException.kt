/*
 * Exception subclass with an optional message, caught apart from the other exception types.
 */
package com.fenvaro.videostore.widget.exception

class RenameFailedException(msg: String = "") : Exception(msg)
