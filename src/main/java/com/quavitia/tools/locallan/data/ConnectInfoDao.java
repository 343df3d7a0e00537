package com.quavitia.tools.locallan.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import kotlinx.coroutines.flow.Flow;

import yy.k_2;

import java.util.List;

@Dao
public interface ConnectInfoDao {
    /**
     * Emits the whole table again each time lan_connect_info changes.
     */
    @Query("SELECT * FROM lan_connect_info")
    @k_2 Flow<List<ConnectInfo>> getAll();

    // Replaces an existing row with the same device IP
    @Insert(onConflict = 1)
    long insert(@k_2 ConnectInfo users);

    /**
     * Rows are matched by device_ip only; the other fields are ignored.
     */
    @Delete
    void delete(@k_2 ConnectInfo... users);

}
