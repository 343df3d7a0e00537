/*
 * Contact access contract: inherits insert and delete from BaseDao and adds a query for status -5
 * rows, newest first.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.quavitia.tools.file.share.data.ContactInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface ContactDao extends BaseDao<ContactInfo> {
  @NotNull
  @Query("SELECT * from contact where status = -5 order by last_modified desc")
  List<ContactInfo> getPendingContacts();
}
