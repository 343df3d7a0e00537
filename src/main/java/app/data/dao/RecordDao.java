/*
 * A Room DAO for transfer records: insert, an existence check, and one delete query per item
 * table, each keyed by record_id. processRecord combines hasRecord and insertRecord so that a
 * record is stored only once.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import com.quavitia.tools.file.share.data.RecordWithAll;
import com.quavitia.tools.file.share.data.TransferRecord;
import java.util.List;

/**
 * Transfer records and their items (RecordDaoImpl).
 */
@Dao
public interface RecordDao {
    @Insert
    long insertRecord(TransferRecord info);

    /**
     * Returns the number of rows removed, which is 0 when no record has that id; each delete query
     * here clears only its own table.
     */
    @Query("DELETE FROM record WHERE record_id = ?")
    int deleteRecord(int recordId);

    @Query("DELETE FROM image WHERE record_id = ?")
    void deleteImage(int recordId);

    @Query("DELETE FROM video WHERE record_id = ?")
    void deleteVideo(int recordId);

    @Query("DELETE FROM audio WHERE record_id = ?")
    void deleteAudio(int recordId);

    @Query("DELETE FROM apk WHERE record_id = ?")
    void deleteApk(int recordId);

    @Query("DELETE FROM folder WHERE record_id = ?")
    void deleteFolder(int recordId);

    @Query("DELETE FROM document WHERE record_id = ?")
    void deleteDocument(int recordId);

    @Query("DELETE FROM contact WHERE record_id = ?")
    void deleteContact(int recordId);

    /**
     * Runs in a transaction so each record and its related rows are read together; the LiveData
     * gives the newest transfer first.
     */
    @Transaction
    @Query("SELECT * from record ORDER BY transfer_date DESC")
    LiveData<List<RecordWithAll>> getRecordsWithDetails();

    @Query("SELECT EXISTS(SELECT 1 from record where record_id = ? LIMIT 1)")
    boolean hasRecord(int recordId);

    /**
     * Stores the record once: a record already stored keeps its row, a new one gets its row id.
     */
    @Transaction
    default void processRecord(TransferRecord record) {
        if (!hasRecord(record.getRecordId())) {
            // The row id comes back as a long and is narrowed to int before it is written into the
            // record.
            record.setRecordId((int) insertRecord(record));
        }
    }
}
