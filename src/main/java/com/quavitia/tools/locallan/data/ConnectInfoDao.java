/*
 * Declares the Room data-access contract for the saved connection records in the lan_connect_info
 * table.
 */
package com.quavitia.tools.locallan.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

import java.util.List;

@Dao
public interface ConnectInfoDao {
    @Query("SELECT * FROM lan_connect_info")
    @NotNull Flow<List<ConnectInfo>> getAll();

    // Replaces an existing row with the same device IP
    @Insert(onConflict = 1)
    long insert(@NotNull ConnectInfo users);

    /**
     * Deletion matches rows on device_ip alone, so the other fields of each passed object are
     * ignored.
     */
    @Delete
    void delete(@NotNull ConnectInfo... users);

}
