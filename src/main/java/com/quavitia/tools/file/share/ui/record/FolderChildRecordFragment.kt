/*
 * Shows the records inside one folder, reusing FolderRecordFragment's list and loading UI;
 * newInstance stores the folder, and updateData loads its contents off the main thread.
 */
package com.quavitia.tools.file.share.ui.record

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.quavitia.tools.file.share.data.FolderInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FolderChildRecordFragment : FolderRecordFragment() {

    /**
     * While null, updateData does nothing.
     */
    var folderInfo: FolderInfo? = null

    companion object {

        fun newInstance(folderInfo: FolderInfo): FolderChildRecordFragment =
            FolderChildRecordFragment().apply {
                this.folderInfo = folderInfo
            }
    }

    override fun updateData() {
        Log.d("----------", "updateData() ${folderInfo?.displayName}")
        folderInfo.let {
            if (it == null) {
                return@let
            }
            val application = activity?.application ?: return@let
            // The work waits until the fragment is at least STARTED; the folder is read on
            // Dispatchers.IO, and updateEmptyState's result is set on the adapter back on the main
            // thread.
            lifecycleScope.launchWhenStarted {
                showLoading()
                val ans = withContext(Dispatchers.IO) {
                    RecordLoader.loadFolderD(application, it)
                }
                val collection = ans.updateEmptyState()
                Log.d("----------", "updateData() ${collection.size}")
                getAdapter().setList(collection)
            }
        }
    }
}
