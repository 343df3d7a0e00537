/*
 * Holds two mutable UI flags: night mode starts on and mode change starts off.
 */
package com.fenvaro.videolibrary.ui.encrypted

import androidx.lifecycle.ViewModel

class EncryptedViewModel : ViewModel() {
    var isNight: Boolean = true
    var isChangeUiMode: Boolean = false
}
