/*
 * Exposes cast playback state to the UI as LiveData and forwards user actions to the shared
 * CastControlManager control. initControl launches a coroutine that resets the loading and idle
 * flags, optionally stops an existing control, then registers callbacks that post their events
 * into the LiveData fields. The action methods act only when CastControlManager.control is
 * non-null, so calls made before a control exists do nothing. When the ViewModel is cleared, the
 * control is refreshed and then stopped, whichever of the two refresh callbacks runs.
 */
package com.fenvaro.ui.cast.ui.activity.controller

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.fenvaro.cast_component.data.enums.TransportState
import com.fenvaro.ui.cast.data.bean.MediaBean
import com.fenvaro.ui.cast.manager.CastControlManager

import kotlinx.coroutines.launch

import media.MediaBeanManager

class MediaControllerViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * The transport callback reads this to decide how state changes affect idle; the start
     * callback resets it to false.
     */
    private var casting = false

    val initLoading = MutableLiveData<Boolean>()

    val playing = MutableLiveData<Boolean>()

    val currentMedia = MutableLiveData<MediaBean?>()

    val playCompleted = MutableLiveData<Boolean>()

    /**
     * Holds the position first and the duration second, in the order the progress callback passes
     * them.
     */
    val positionAndDuration = MutableLiveData<Array<Int>>()

    val idle = MutableLiveData<Boolean>()

    val connectionStatus = MutableLiveData<Int>()

    val errorMessage = MutableLiveData<String>()

    /**
     * Starts in the loading and idle state, so the UI shows loading until the start callback
     * clears it.
     */
    init {
        initLoading.postValue(true)
        idle.postValue(true)
    }

    fun initControl(lifecycle: Lifecycle, onlyInit: Boolean = false) {
        viewModelScope.launch {
            initLoading.postValue(true)
            idle.postValue(true)

            // With onlyInit true, any existing control is stopped before a new one is set up.
            if (onlyInit) {
                CastControlManager.stopControl()
            }
            // If a control already exists, the current media is published at once instead of
            // waiting for the start callback.
            if (CastControlManager.isControlInitialized()) {
                currentMedia.postValue(MediaBeanManager.currentMediaBean)
            }
            CastControlManager.initControl(MediaBeanManager.currentMediaBean?.filePath, lifecycle) {
                setStartCallback {
                    casting = false
                    initLoading.postValue(false)
                    currentMedia.postValue(MediaBeanManager.currentMediaBean)
                    // Playback begins as soon as the control reports that it has started.
                    CastControlManager.control?.play()
                }

                setPlayingCallback {
                    playing.postValue(it)
                }

                setStopCallback {
                    playCompleted.postValue(true)
                }

                setPlayCallback {
                    connectionStatus.postValue(1)
                }

                setProgressCallback { position, duration ->
                    positionAndDuration.postValue(arrayOf(position, duration))
                }

                // When casting is false, idle is true for TRANSITIONING, STOPPED, NO_MEDIA_PRESENT
                // or OTHER, and any other state posts false.
                setTransportCallback { transportState ->
                    if (casting) {
                        positionAndDuration.postValue(arrayOf(0, 0))
                        idle.postValue(true)
                    } else {
                        idle.postValue(
                            transportState == TransportState.TRANSITIONING
                                    || transportState == TransportState.STOPPED
                                    || transportState == TransportState.NO_MEDIA_PRESENT
                                    || transportState == TransportState.OTHER
                        )
                    }
                }

                setErrorCallback { errorMsg ->
                    Log.d("CastDebug", "MediaControllerActivity: onCastPlayErrorStateListener -> " + errorMsg)
                    errorMessage.postValue(errorMsg)
                }
            }
        }
    }

    fun volumeDown() {
        CastControlManager.control?.volumeDown()
    }

    fun seekTo(position: Int) {
        CastControlManager.control?.setSavedVolume(position)
    }

    fun setPosition(position: Int) {
        // Converts the Int position to the Long that seek takes.
        CastControlManager.control?.seek(position.toLong())
    }

    fun stopCast() {
        // Both refresh callbacks run the same teardown, so connectionStatus drops to 0 whichever
        // one refresh invokes.
        CastControlManager.control?.refresh({
            CastControlManager.stopControl()
            connectionStatus.postValue(0)
        }, {
            CastControlManager.stopControl()
            connectionStatus.postValue(0)
        })
    }

    fun play() {
        // One call switches between play and pause; the playing LiveData is updated by the playing
        // callback, not here.
        CastControlManager.control?.togglePlayPause()
    }

    override fun onCleared() {
        super.onCleared()
        CastControlManager.control?.setSavedVolume(null)
        CastControlManager.control?.refresh({
            CastControlManager.stopControl()
        }, {
            CastControlManager.stopControl()
        })
    }

    fun volumeUp() {
        CastControlManager.control?.volumeUp()
    }
}
