package com.quavitia.tools.locallan.views

import android.util.Log
import com.quavitia.tools.locallan.utilities.FileUtils
import java.io.File
import jcifs.smb.SmbFile

class LocalCompletionCallback(private val dialog: DirectorySelectDialog) : (Int, List<File>?, List<SmbFile>?) -> Unit {
    override fun invoke(p1: Int, p2: List<File>?, p3: List<SmbFile>?) {
       onComplete(p1,p2,p3)
    }

    private fun onComplete(p1: Int, p2: List<File>?, p3: List<SmbFile>?) {
        Log.d("DirectorySelect", "本地完成:$p1" + " , ----listFiles:" + p2?.size)
        // In paste mode the source files are removed after the copy
        if(FileUtils.pathLiveData.value == "paste" && p1 == 0){
            // Only the SMB sources in p3 are deleted; a null p3 deletes nothing.
            p3?.forEach {
                it.delete()
            }
        }
        // p1 is passed through as the result code in every mode.
        DirectorySelectDialog.finishWithSdResultFor(dialog,p1)
    }
}
