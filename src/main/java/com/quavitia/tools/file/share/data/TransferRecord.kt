package com.quavitia.tools.file.share.data

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "record")
class TransferRecord(
    @ColumnInfo(name = "transfer_date")
    val transferDate: Long,
    val type: Int,
    @Embedded
    var user: User = User(""),
) {
    @ColumnInfo(name = "record_id")
    @PrimaryKey(autoGenerate = true)
    var recordId: Int = 0

    /**
     * Not stored, so every record read from the database starts selected.
     */
    @Ignore
    var selected: Boolean = true
}
