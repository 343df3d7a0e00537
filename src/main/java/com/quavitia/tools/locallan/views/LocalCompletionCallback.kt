package com.quavitia.tools.locallan.views

import android.util.Log
import com.quavitia.tools.locallan.utilities.FileUtils
import java.io.File
import jcifs.smb.SmbFile

class LocalCompletionCallback(private val dialog: DirectorySelectDialog) : (Int, List<File>?, List<SmbFile>?) -> Unit {
    override fun invoke(resultCode: Int, localFiles: List<File>?, smbFiles: List<SmbFile>?) {
       onComplete(resultCode,localFiles,smbFiles)
    }

    private fun onComplete(resultCode: Int, localFiles: List<File>?, smbFiles: List<SmbFile>?) {
        Log.d("DirectorySelect", "本地完成:$resultCode" + " , ----listFiles:" + localFiles?.size)
        // In paste mode the source files are removed after the copy
        if(FileUtils.pathLiveData.value == "paste" && resultCode == 0){
            // Only the SMB sources in smbFiles are deleted; a null smbFiles deletes nothing.
            smbFiles?.forEach {
                it.delete()
            }
        }
        // resultCode is passed through in every mode.
        DirectorySelectDialog.finishWithSdResultFor(dialog,resultCode)
    }
}
