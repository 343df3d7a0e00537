/*
 * Each call returns a new ProgressDialog2 constructed with 0.
 */
package com.quavitia.tools.locallan.utilities

import com.quavitia.tools.locallan.views.ProgressDialog2

class CreateWaitDialogAction {
    fun run(): ProgressDialog2 {
        return ProgressDialog2(0)
    }
}
