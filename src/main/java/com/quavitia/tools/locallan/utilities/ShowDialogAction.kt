package com.quavitia.tools.locallan.utilities

import androidx.appcompat.app.AlertDialog

class ShowDialogAction(private val alertDialog: AlertDialog?) {
    operator fun invoke() {
        // A null dialog makes this a no-op, so nothing is shown.
        alertDialog?.show()
    }
}
