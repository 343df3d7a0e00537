/*
 * Wraps a Throwable in e without setting it as the standard cause.
 */
package com.almero.rxutils

data class RetryError (val e: Throwable) : Throwable()
