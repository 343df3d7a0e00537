/*
 * Declares the document table operations that Room implements: an insert returning a row id, a
 * varargs delete, and two reads.
 */
package app.data.dao;

import androidx.room.Insert;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.quavitia.tools.file.share.data.DocumentInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface DocumentDao {
    @Insert
    long insert(@NotNull DocumentInfo document);

    @Delete
    int delete(@NotNull DocumentInfo... items);

    /**
     * Row order is not fixed because the query has no ORDER BY.
     */
    @NotNull
    @Query(value = "SELECT * from document where status = -5 and origin in (1,4)")
    List<DocumentInfo> getPendingDocuments();

    /**
     * True when at least one row matches all three values exactly.
     */
    @Query(value = "select EXISTS (SELECT * from document \n        where mime_type = :mimeType \n            and display_name = :displayName \n            and size = :size \n        limit 1)")
    boolean documentExists(@NotNull String mimeType, @NotNull String displayName, long size);
}
