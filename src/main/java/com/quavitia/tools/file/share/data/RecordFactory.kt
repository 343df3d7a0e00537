/*
 * Creates a transfer record stamped with the current time in seconds.
 */
package com.quavitia.tools.file.share.data

fun createRecord(type: Int, user: User): TransferRecord {
    return TransferRecord(
        System.currentTimeMillis() / 1000,
        type,
        user
    )
}
