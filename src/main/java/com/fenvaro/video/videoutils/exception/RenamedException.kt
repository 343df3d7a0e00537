package com.fenvaro.video.videoutils.exception

/** A rename was asked with no path or no new name. */
class RenamedException : Exception()
