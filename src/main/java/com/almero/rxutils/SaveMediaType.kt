/*
 * Lists five media categories: audio, video, images, files and downloads.
 */
package com.almero.rxutils

enum class SaveMediaType {
    Audio,
    Video,
    Images,
    Files,
    Downloads
}
