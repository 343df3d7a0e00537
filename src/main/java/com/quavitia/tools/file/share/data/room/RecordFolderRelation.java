/*
 * Room entity for a join table linking a record id to a folder id. The pair forms the composite
 * primary key, so each record-folder link can appear only once. Instances are immutable values
 * compared and hashed on both ids, and copy creates a new instance rather than changing this one.
 */
package com.quavitia.tools.file.share.data.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.fenvaro.p2plib.wifi.StringAppender;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity(tableName = "record_folder_relation", primaryKeys = {"record_id", "folder_id"})
public final class RecordFolderRelation {

    @ColumnInfo(name = "record_id")
    public final long recordId;

    @ColumnInfo(name = "folder_id")
    public final long folderId;

    public RecordFolderRelation(long recordId, long folderId) {
        this.recordId = recordId;
        this.folderId = folderId;
    }

    // Bits of mask select which arguments fall back to the values of relation
    public static RecordFolderRelation copy$default(RecordFolderRelation relation, long recordId, long folderId, int mask, Object marker) {
        // Bit 1 replaces the passed recordId with relation's and bit 2 does the same for folderId.
        // For example, mask 1 with folderId 4 on relation (6, 8) gives (6, 4). The marker is
        // ignored.
        if ((mask & 1) != 0) {
            recordId = relation.recordId;
        }
        if ((mask & 2) != 0) {
            folderId = relation.folderId;
        }
        return relation.copy(recordId, folderId);
    }

    public final long component1() {
        return recordId;
    }

    public final long component2() {
        return folderId;
    }

    @NotNull
    public final RecordFolderRelation copy(long recordId, long folderId) {
        return new RecordFolderRelation(recordId, folderId);
    }

    public final long getFolderId() {
        return folderId;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecordFolderRelation)) {
            return false;
        }
        RecordFolderRelation other = (RecordFolderRelation) o;
        if (recordId != other.recordId) {
            return false;
        }
        return folderId == other.folderId;
    }

    public final long getRecordId() {
        return recordId;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the recordId hash plus the folderId hash, so (0, 3) yields 3. This
        // stays consistent with equals, which compares the same two ids.
        int result = Long.hashCode(recordId) * 31;
        return Long.hashCode(folderId) + result;
    }

    @Override
    @NotNull
    public String toString() {
        // Builds text such as RecordFolderRelation(recordId=1, folderId=2), with StringAppender
        // adding the folderId and closing parenthesis.
        return StringAppender.append(new StringBuilder("RecordFolderRelation(recordId=").append(recordId).append(", folderId="), folderId, ')');
    }
}
