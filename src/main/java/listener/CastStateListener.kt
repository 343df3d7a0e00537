package listener

import com.fenvaro.cast_component.data.enums.TransportState

/**
 * What a cast renderer (MediaRendererModel) reports to its controller (MRControl).
 */
interface CastStateListener {
    fun onProgressUpdate(currentPosition: Int, duration: Int)
    fun onReplaced()
    fun onError(errorMsg: String)
    fun onTransportState(transportState: TransportState)
    fun onPlayingChanged(isPlaying: Boolean)
    fun onReset()
    fun onCompleted()
}
