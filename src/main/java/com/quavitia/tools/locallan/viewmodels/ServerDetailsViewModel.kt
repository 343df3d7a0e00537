/*
 * Lists the children of an SMB location on a background coroutine and publishes them as
 * ServerDetail rows through LiveData. getServerDetailList stores the server name, reads each
 * entry's url, name, date, directory flag, path and server, and formats its date and size. It
 * posts the finished list once, at the end, and calls onFailed on the main thread if any step
 * throws.
 */
package com.quavitia.tools.locallan.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavitia.tools.locallan.data.PathItem
import com.quavitia.tools.locallan.data.ServerDetail
import com.quavitia.tools.locallan.utilities.formatFileSize
import com.quavitia.tools.locallan.utilities.formatTimestamp
import com.quavitia.tools.locallan.utilities.getFileTypeCode
import jcifs.smb.SmbFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ServerDetailsViewModel: ViewModel() {
    /**
     * Each successful call replaces this with a complete new list, so observers never see a
     * partial listing.
     */
    var serverDetailList  = MutableLiveData<List<ServerDetail>>()
    var itemList  = MutableLiveData<List<PathItem>>()
    /**
     * Holds the server of the last listed SmbFile, or an empty string when smbFile or its server
     * is null.
     */
    var currentPath = ""

    fun getServerDetailList(smbFile: SmbFile?, onFailed: () -> Unit = {}){
        CoroutineScope(Dispatchers.IO).launch {
            try {
                currentPath = withContext(Dispatchers.IO) { smbFile?.server?:"" }
                // A null smbFile or a null listing ends the coroutine quietly, with nothing posted
                // and onFailed not called.
                val fileArray = smbFile?.listFiles()?.toList()?:return@launch
                val serverDetailList = mutableListOf<ServerDetail>()
                for (element in fileArray) {
                    val url = withContext(Dispatchers.IO) { element.url }
                    val name = withContext(Dispatchers.IO) { element.name }
                    val date = withContext(Dispatchers.IO) {
                        // A date below 1 counts as unknown, so 0 gives an empty string instead of
                        // a formatted time.
                        if(element.date < 1L){
                            ""
                        }else{
                            formatTimestamp(element.date)
                        }
                    }
                    val isDirectory = withContext(Dispatchers.IO) {element.isDirectory }
                    val path = withContext(Dispatchers.IO) {element.path }
                    val server = withContext(Dispatchers.IO) { element.server }
                    val ServerDetail = ServerDetail(name,url,date, name.getFileTypeCode(),isDirectory,path)
                    // Directories have no size; a failed size lookup leaves the label empty
                    ServerDetail.label = if(isDirectory ){""}else{
                        try {
                            formatFileSize(element.contentLengthLong)
                        }catch (e: Exception){
                            ""
                        }
                    }
                    ServerDetail.tag = server
                    serverDetailList.add(ServerDetail)
                }
                // The coroutine runs on an IO thread, which is why postValue is used here.
                this@ServerDetailsViewModel.serverDetailList.postValue(serverDetailList)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("jdoe","getServerDetailList: ${e.message}")
                // The shown list stays as it was, so the caller tells the user the listing failed.
                withContext(Dispatchers.Main) { onFailed() }
            }
        }
    }
}
