/*
 * Keeps one nullable TransferData reference in memory; both setters replace it, and getData
 * returns whatever was last set.
 */
package com.quavitia.tools.file.share.ui.view

import com.quavitia.tools.file.share.data.TransferData

class DataHolder {
    companion object {}

    private var data: TransferData? = null

    fun getData(): TransferData? = data

    fun setData(value: TransferData? = null) {
        data == value
        data = value
    }

    fun setDataRaw(value: TransferData?) {
        data = value
    }

    fun clear() {
    }
}
