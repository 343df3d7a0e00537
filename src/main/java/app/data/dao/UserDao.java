package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;
import com.quavitia.tools.file.share.data.ApkInfo;
import java.util.List;
import org.jetbrains.annotations.NotNull;

/**
 * Apk rows of the share database: AppDatabase.userDao() serves the apk table (UserDaoImpl).
 */
@Dao
public interface UserDao extends BaseDao<ApkInfo> {
    @NotNull
    @Query("SELECT * from apk where status = -5 order by last_modified desc")
    List<ApkInfo> getAllApks();
}
