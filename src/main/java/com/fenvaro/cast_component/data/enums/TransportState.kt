/*
 * Mirrors UPnP AVTransport transport-state values.
 */
package com.fenvaro.cast_component.data.enums

enum class TransportState {
    TRANSITIONING,
    PLAYING,
    PAUSED_PLAYBACK,
    PAUSED_RECORDING,
    STOPPED,
    RECORDING,
    NO_MEDIA_PRESENT,
    OTHER;

    companion object {
        /**
         * The match is exact and case-sensitive, so null or "Playing" both give OTHER.
         */
        fun fromString(s: String?): TransportState {
            for (state: TransportState in values()) {
                if (state.name == s) {
                    return state
                }
            }
            return OTHER
        }
    }
}
