/*
 * Builds a Room database named "room_db" on CastManager's application. The companion exposes the
 * database of the DatabaseHolder that the private SingletonHolder object creates on first use.
 */
package app.cast2

import androidx.room.Room
import app.cast.CastManager
import com.fenvaro.ui.cast.database.DatabaseInfo

class DatabaseHolder {
    // 获取数据库实例
    var databaseInfo =
        Room.databaseBuilder(
            CastManager.getApplication(),
            DatabaseInfo::class.java, "room_db"
        ).build()

    companion object {
        // 默认的数据库实例
        val defaultDatabaseInfo: DatabaseInfo =
            SingletonHolder.databaseHolder.databaseInfo
    }

    // 持有DatabaseHolder的唯一实例
    private object SingletonHolder {
        val databaseHolder: DatabaseHolder =
            DatabaseHolder()
    }
}
