package app.data.dao;

@androidx.room.h_2
public abstract interface MaintenanceDao {
	/**
	 * One operation that takes no arguments and returns nothing.
	 */
	void  execute() ;
}
