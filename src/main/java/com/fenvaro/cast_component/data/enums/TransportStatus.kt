/*
 * Mirrors UPnP transport-status values.
 */
package com.fenvaro.cast_component.data.enums

enum class TransportStatus {
    OK,
    ERROR_OCCURRED,
    CUSTOM,
    NONE;

    companion object {
        /**
         * The match is exact, so null or an unknown string gives NONE.
         */
        fun fromString(s: String?): TransportStatus {
            for (status: TransportStatus in values()) {
                if (status.name == s) {
                    return status
                }
            }
            return NONE
        }
    }
}
