package app.data.dao;

import androidx.room.c0_2;
import androidx.room.h_2;
import androidx.room.m_2;
import androidx.room.s0_2;

import com.quavitia.tools.file.share.data.DocumentInfo;

import java.util.List;

import yy.k_2;

@h_2
public interface DocumentDao {
    @c0_2
    long insert(@k_2 DocumentInfo document);

    @m_2
    int delete(@k_2 DocumentInfo... items);

    /**
     * Only status -5 rows with origin 1 or 4 are returned. There is no ORDER BY, so row order is
     * not fixed.
     */
    @k_2
    @s0_2(value = "SELECT * from document where status = -5 and origin in (1,4)")
    List<DocumentInfo> getPendingDocuments();

    /**
     * A row matches only when mime type, display name and size are all equal. A NULL mime_type or
     * display_name never matches, because = NULL is never true.
     */
    @s0_2(value = "select EXISTS (SELECT * from document \n        where mime_type = :mimeType \n            and display_name = :displayName \n            and size = :size \n        limit 1)")
    boolean documentExists(@k_2 String mimeType, @k_2 String displayName, long size);
}
