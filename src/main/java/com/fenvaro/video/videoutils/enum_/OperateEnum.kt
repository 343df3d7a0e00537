package com.fenvaro.video.videoutils.enum_

/** The file operations whose results an OperateListener receives. */
enum class OperateEnum {
    DECRYPT, DELETE, ENCRYPTED, RENAME
}
