/*
 * Room DAO declaring one execute() call that takes and returns nothing.
 */
package app.data.dao;

@androidx.room.Dao
public abstract interface MaintenanceDao {
	void  execute() ;
}
