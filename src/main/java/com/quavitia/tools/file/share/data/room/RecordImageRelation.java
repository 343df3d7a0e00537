/*
 * Room entity for a join table linking a record id to an image id. The pair forms the composite
 * primary key, so one record can reference a given image only once. Instances are immutable
 * values: equality and hashing cover both ids, and copy builds a new instance.
 */
package com.quavitia.tools.file.share.data.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.fenvaro.p2plib.wifi.StringAppender;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity(tableName = "record_image_relation", primaryKeys = {"record_id", "image_id"})
public final class RecordImageRelation {

    @ColumnInfo(name = "record_id")
    public final long recordId;

    @ColumnInfo(name = "image_id")
    public final long imageId;

    public RecordImageRelation(long recordId, long imageId) {
        this.recordId = recordId;
        this.imageId = imageId;
    }

    // Bits of mask select which arguments fall back to the values of relation
    public static RecordImageRelation copy$default(RecordImageRelation relation, long recordId, long imageId, int mask, Object marker) {
        // Bit 1 keeps relation's recordId and bit 2 keeps its imageId. For example, mask 0 with
        // ids (5, 6) ignores relation entirely and returns (5, 6). The marker is unused.
        if ((mask & 1) != 0) {
            recordId = relation.recordId;
        }
        if ((mask & 2) != 0) {
            imageId = relation.imageId;
        }
        return relation.copy(recordId, imageId);
    }

    public final long component1() {
        return recordId;
    }

    public final long component2() {
        return imageId;
    }

    @NotNull
    public final RecordImageRelation copy(long recordId, long imageId) {
        return new RecordImageRelation(recordId, imageId);
    }

    public final long getImageId() {
        return imageId;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecordImageRelation)) {
            return false;
        }
        RecordImageRelation other = (RecordImageRelation) o;
        if (recordId != other.recordId) {
            return false;
        }
        return imageId == other.imageId;
    }

    public final long getRecordId() {
        return recordId;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the recordId hash plus the imageId hash, so (1, 1) gives 32. Pairs
        // like (0, 31) can collide with it, which equals then resolves.
        int result = Long.hashCode(recordId) * 31;
        return Long.hashCode(imageId) + result;
    }

    @Override
    @NotNull
    public String toString() {
        // Builds text such as RecordImageRelation(recordId=1, imageId=2), passing the imageId and
        // closing parenthesis to StringAppender.
        return StringAppender.append(new StringBuilder("RecordImageRelation(recordId=").append(recordId).append(", imageId="), imageId, ')');
    }
}
