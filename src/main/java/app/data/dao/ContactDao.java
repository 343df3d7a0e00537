package app.data.dao;

import androidx.room.h_2;
import androidx.room.s0_2;

import com.quavitia.tools.file.share.data.ContactInfo;

import java.util.List;

import yy.k_2;

@h_2
public interface ContactDao extends BaseDao<ContactInfo> {
  /**
   * This query must stay equal to the one in ContactDaoImpl.getPendingContacts.
   */
  @k_2
  @s0_2("SELECT * from contact where status = -5 order by last_modified desc")
  List<ContactInfo> getPendingContacts();
}
