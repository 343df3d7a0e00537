/*
 * Its own Exception subclass, so handlers can tell this case apart; the message argument may be
 * omitted.
 */
package com.fenvaro.videostore.widget.exception

class ExistsFailedException(msg: String = "") : Exception(msg)
