/*
 * Room entity for a device's saved name, IP, login name and password, with the connect time stored
 * through the Calendar converter. It also serves as a list row of the connect-info type.
 */
package com.quavitia.tools.locallan.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Calendar

/**
 * Because device_ip is the primary key, each IP holds at most one row, so the unique index on (id,
 * device_ip) adds no further limit.
 */
@Entity(tableName = "lan_connect_info", indices = [Index(value = ["id", "device_ip"], unique = true)])
data class ConnectInfo(
        @ColumnInfo(name = "device_name") @JvmField val deviceName: String,
        @PrimaryKey @ColumnInfo(name = "device_ip") @JvmField val deviceIp: String,
        @ColumnInfo(name = "user_name") @JvmField val userName: String,
        @ColumnInfo(name = "password") @JvmField val password: String,
        @ColumnInfo(name = "connect_date") @JvmField val connectDate: Calendar=Calendar.getInstance()
) : ListItem() {
    /**
     * id is a plain column, not the key, and stays 0 unless set later. It sits outside the
     * constructor, so equals and copy ignore it.
     */
    @ColumnInfo(name = "id")
    @JvmField var id: Long = 0

    override fun getItemType(): Int {
        return TYPE_CONNECT_INFO
    }
}
