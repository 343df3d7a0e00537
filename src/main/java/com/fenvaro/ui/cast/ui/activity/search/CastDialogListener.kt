package com.fenvaro.ui.cast.ui.activity.search

/**
 * What the cast dialog shown after a device connects reports back.
 */
interface CastDialogListener {
    fun onStopped()
    fun onCastPlay()
    fun onCastPause()
    fun onClose()
}
