/*
 * Storage-permission prompt contract; onRequestPermissionClick defaults isEncrypted to false.
 */
package com.fenvaro.videolibrary.ui

interface OnRequestPermissionClickListener {
    fun showRequestStoragePermission()

    fun onRequestPermissionClick(isEncrypted:Boolean = false)
}
