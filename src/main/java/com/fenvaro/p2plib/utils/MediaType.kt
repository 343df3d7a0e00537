/*
 * Enumerates the audio, video and image media kinds.
 */
package com.fenvaro.p2plib.utils

enum class MediaType(value: Int) {
    Audio(0), Video(0), Image(0);
}
