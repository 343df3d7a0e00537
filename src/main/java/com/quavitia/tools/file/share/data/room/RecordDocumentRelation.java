/*
 * Room entity for a join table linking a record id to a document id. The pair forms the composite
 * primary key, so duplicate links are rejected at the table level. Instances are immutable values:
 * equality and hashing use both ids, and copy returns a fresh instance.
 */
package com.quavitia.tools.file.share.data.room;

import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.fenvaro.p2plib.wifi.StringAppender;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity(tableName = "record_document_relation", primaryKeys = {"record_id", "document_id"})
public final class RecordDocumentRelation {
    public RecordDocumentRelation(long recordId, long documentId) {
        this.recordId = recordId;
        this.documentId = documentId;
    }

    public final long getRecordId() {
        return this.recordId;
    }

    public final long getDocumentId() {
        return this.documentId;
    }

    @NotNull
    public final RecordDocumentRelation copy(long recordId, long documentId) {
        return new RecordDocumentRelation(recordId, documentId);
    }

    // Bits of mask select which arguments fall back to the values of relation
    public static RecordDocumentRelation copy$default(RecordDocumentRelation relation, long recordId, long documentId, int mask, Object marker) {
        // Bit 1 takes recordId from relation and bit 2 takes documentId. For example, mask 3
        // ignores both passed ids and returns an equal copy of relation. The marker argument is
        // unused.
        if ((mask & 1) != 0) {
            recordId = relation.recordId;
        }

        if ((mask & 2) != 0) {
            documentId = relation.documentId;
        }

        return relation.copy(recordId, documentId);
    }

    public final long component1() {
        return recordId;
    }

    public final long component2() {
        return documentId;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecordDocumentRelation)) {
            return false;
        }
        RecordDocumentRelation other = (RecordDocumentRelation) o;
        if (recordId != other.recordId) {
            return false;
        }
        return documentId == other.documentId;
    }

    @Override
    public int hashCode() {
        // Combines the two ids as 31 times the recordId hash plus the documentId hash. For
        // example, (2, 5) gives 62 + 5 = 67.
        int result = Long.hashCode(recordId) * 31;
        return Long.hashCode(documentId) + result;
    }

    @Override
    @NotNull
    public String toString() {
        // Builds text such as RecordDocumentRelation(recordId=1, documentId=2), with the
        // documentId and closing parenthesis added through StringAppender.
        return StringAppender.append(new StringBuilder("RecordDocumentRelation(recordId=").append(recordId).append(", documentId="), documentId, ')');
    }

    // These fields are declared after the methods, which Java permits; the constructor still
    // assigns both final values before use.
    @ColumnInfo(name = "record_id")
    public final long recordId;
    @ColumnInfo(name = "document_id")
    public final long documentId;
}
