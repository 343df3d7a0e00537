/*
 * Groups the app's local LAN operations. Saved connection records go through the Room DAO, device
 * discovery goes through a ScanDeviceKit kept in scanner, and Wi-Fi checks and SMB login are
 * passed to utility objects. The database is looked up from the given context on every call.
 * stopScan acts only on the scanner that the last startScan created.
 */
package com.quavitia.tools.locallan.data

import android.content.Context
import com.quavitia.tools.locallan.utilities.NetworkUtils
import com.quavitia.tools.locallan.utilities.ScanDeviceKit
import com.quavitia.tools.locallan.utilities.ScanListener
import com.quavitia.tools.locallan.utilities.SmbUtils
import jcifs.CIFSContext
import jcifs.smb.SmbFile
import kotlinx.coroutines.flow.Flow

class LocalLanRepository private constructor() {
    var scanner: ScanDeviceKit? = null

    /**
     * The new record takes the current time as its connect date. What happens when the IP already
     * exists depends on the DAO's insert.
     */
    suspend fun saveConnectInfo(context: Context,deviceName: String,ip:String,loginName:String,password:String)  {
        val connInfo = ConnectInfo(deviceName,ip,loginName,password)
        LocalLanDatabase.getDatabase(context).getLocalLanDao().insert(connInfo)
    }

    suspend fun deleteConnectInfos(context: Context,vararg connectInfos: ConnectInfo)  {
        LocalLanDatabase.getDatabase(context).getLocalLanDao().delete(*connectInfos)
    }

    /**
     * Returns the DAO's Flow as is, so collectors get a new list whenever the table changes.
     */
    fun observeConnectInfos(context: Context): Flow<List<ConnectInfo>> {
        return LocalLanDatabase.getDatabase(context).getLocalLanDao().getAll()
    }

    /**
     * Each call creates a new ScanDeviceKit and overwrites scanner without stopping the old one.
     */
    fun startScan(callbacks: ScanListener.ScanCallbacks) {
        scanner = ScanDeviceKit()
        scanner?.scanDevice(callbacks)
    }

    fun isNetworkAvailable(context: Context): Boolean {
        return NetworkUtils.isWifiConnected(context)
    }

    fun connectSmb(ip: String,username: String, password: String,connectCompleteCallback: (Int, SmbFile?, CIFSContext?) -> Unit) {
        SmbUtils.smbConnect(ip,username,password,connectCompleteCallback)
    }

    fun stopScan(){
        scanner?.stop()
    }

    companion object {
        // For Singleton instantiation
        private val localLanRepository by lazy { LocalLanRepository() }

        /**
         * Returns the one lazily created instance. The private constructor makes this the only way
         * to get one, and lazy's default synchronization guards the first access.
         */
        fun getInstance(): LocalLanRepository {
            return localLanRepository
        }
    }
}
