package app.data.dao;

import androidx.room.c0_2;
import androidx.room.m_2;

import com.quavitia.tools.file.share.data.TransferData;

import yy.k_2;

/**
 * Shared insert and delete for TransferData tables. delete accepts any number of items, including
 * none.
 */
public interface BaseDao<T extends TransferData> {
    @c0_2
    long insert(@k_2 T item);

    @m_2
    int delete(@k_2 T... items);
}
