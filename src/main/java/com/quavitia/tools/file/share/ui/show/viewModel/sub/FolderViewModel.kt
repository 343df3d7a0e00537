/*
 * Holds the folder node shown on screen in LiveData for observers to watch, with a loading flag
 * kept beside it that this class never sets.
 */
package com.quavitia.tools.file.share.ui.show.viewModel.sub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavitia.tools.folder.FolderNode

class FolderViewModel : ViewModel() {
    var currentFolder: MutableLiveData<FolderNode> = MutableLiveData()

    var loading = false

    fun updateFolder(folderNode: FolderNode) {
        currentFolder.value = folderNode
    }

    /**
     * Needs a current folder, since every `!!` throws if none is set; drops the last entry of the
     * list returned by `collectPath`, `i` times, then reassigns the same node.
     */
    fun goBack(i: Int) {
        repeat(i) {
            val path = currentFolder.value!!.collectPath()
            path.removeAt(currentFolder.value!!.collectPath().size - 1)
        }
        // re-post the same node so observers refresh
        currentFolder.value = currentFolder.value
    }
}
