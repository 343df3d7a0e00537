/*
 * An exception carrying a message about a failed delete.
 */
package com.fenvaro.video.videoutils.exception

class DeleteException(message: String) : Exception(message)
