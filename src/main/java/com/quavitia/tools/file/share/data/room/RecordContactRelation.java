/*
 * Room entity for a join table linking a record id to a contact id. The pair forms the composite
 * primary key, so each link is stored at most once. Instances are immutable values: equality and
 * hashing use both ids, and copy builds a new instance.
 */
package com.quavitia.tools.file.share.data.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.fenvaro.p2plib.wifi.StringAppender;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity(tableName = "record_contact_relation", primaryKeys = {"record_id", "contact_id"})
public final class RecordContactRelation {
    @ColumnInfo(name = "record_id")
    public final long recordId;

    @ColumnInfo(name = "contact_id")
    public final long contactId;

    public RecordContactRelation(long recordId, long contactId) {
        this.recordId = recordId;
        this.contactId = contactId;
    }

    // Bits of mask select which arguments fall back to the values of relation
    public static RecordContactRelation copy$default(RecordContactRelation relation, long recordId, long contactId, int mask, Object marker) {
        // Bit 1 keeps the existing recordId and bit 2 the existing contactId. For example, mask 2
        // with recordId 7 on relation (3, 9) gives (7, 9). The marker argument is never read.
        if ((mask & 1) != 0) {
            recordId = relation.recordId;
        }
        if ((mask & 2) != 0) {
            contactId = relation.contactId;
        }
        return relation.copy(recordId, contactId);
    }

    public final long component1() {
        return recordId;
    }

    public final long component2() {
        return contactId;
    }

    @NotNull
    public final RecordContactRelation copy(long recordId, long contactId) {
        return new RecordContactRelation(recordId, contactId);
    }

    public final long getContactId() {
        return contactId;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecordContactRelation)) {
            return false;
        }
        RecordContactRelation other = (RecordContactRelation) o;
        if (recordId != other.recordId) {
            return false;
        }
        return contactId == other.contactId;
    }

    public final long getRecordId() {
        return recordId;
    }

    @Override
    public int hashCode() {
        // The result is 31 times the recordId hash plus the contactId hash, so ids (1, 2) give 31
        // + 2 = 33. Int overflow wraps silently, and equal objects still hash alike.
        int result = Long.hashCode(recordId) * 31;
        return Long.hashCode(contactId) + result;
    }

    @Override
    @NotNull
    public String toString() {
        // Builds text such as RecordContactRelation(recordId=1, contactId=2), passing the
        // contactId and closing parenthesis to StringAppender.
        return StringAppender.append(new StringBuilder("RecordContactRelation(recordId=").append(recordId).append(", contactId="), contactId, ')');
    }
}
