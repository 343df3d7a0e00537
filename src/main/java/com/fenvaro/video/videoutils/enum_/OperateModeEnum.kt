package com.fenvaro.video.videoutils.enum_

/** Whether an operation acts on single videos or on whole folders. */
enum class OperateModeEnum {
    VIDEO, FOLDER
}
