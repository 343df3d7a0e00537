/*
 * Drives image casting through the shared CastControlManager: playImage sets up a control for the
 * cast path whose start callback plays and whose stop callback resets cast state, while stopCast
 * and onCleared refresh the current control.
 */
package com.fenvaro.ui.cast.ui.activity.controller

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import app.cast.CastManager
import com.fenvaro.cast_component.data.enums.CastType
import com.fenvaro.ui.cast.manager.CastControlManager

class ImageControllerViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Starts at 0; resetCastState posts -1 so observers can react to the cast ending.
     */
    val castStatus = MutableLiveData(0)

    fun stopCast() {
        CastControlManager.control?.refresh(
            {
                resetCastState()
            },
            {
                resetCastState()
            }
        )
    }

    fun playImage(lifecycle: Lifecycle, castPath: String?, path: String?) {
        // Either path null or empty returns without creating a control.
        if (castPath.isNullOrEmpty() || path.isNullOrEmpty()) return
        CastControlManager.initControl(castPath, lifecycle) {
            setStartCallback {
                CastControlManager.control?.play()
            }
            setStopCallback {
                resetCastState()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Both refresh outcomes call stopControl, so clearing the ViewModel stops the control
        // whether refresh succeeds or fails.
        CastControlManager.control?.refresh(
            {
                CastControlManager.stopControl()
            },
            {
                CastControlManager.stopControl()
            })
    }

    private fun resetCastState() {
        CastManager.setCastType(CastType.NONE)
        CastControlManager.currentPath = null
        // postValue is used because it may be called from any thread.
        castStatus.postValue(-1)
    }
}
