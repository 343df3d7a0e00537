/*
 * Room access to saved cast devices: inserts a row and finds one by friendly name and udn.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import entity.MediaEntity

@Dao
interface MediaDao {
    @Insert
    fun insert(entity: MediaEntity)

    @Query("SELECT * FROM cast_device WHERE friendlyName = :friendlyName AND udn = :udn LIMIT 1")
    fun findEntity(friendlyName: String?, udn: String?): MediaEntity?
}
