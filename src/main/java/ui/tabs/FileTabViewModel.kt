/*
 * Holds the file-sharing tab screen's state. It keeps parallel icon and name tables for the tabs,
 * plus LiveData for the selected item count, total size and item list, all read from
 * SelectHelper.instance. Callers change the selection through the helper, then call the update or
 * load methods to publish fresh values.
 */
package ui.tabs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.share.SelectHelper
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.TransferData

class FileTabViewModel : ViewModel() {

    /**
     * Index-aligned with tabNames, so both arrays must keep the same length and order.
     */
    val tabIcons: IntArray = intArrayOf(
        R.drawable.tab_icon_recent,
        R.drawable.tab_icon_ram,
        R.drawable.tab_icon_app,
        R.drawable.tab_icon_video,
        R.drawable.tab_icon_image,
        R.drawable.tab_icon_audio,
        R.drawable.tab_icon_contact
    )
    /** The tabs' words, in the order of tabIcons: a person tells the icon tabs apart by them. */
    val tabNames: IntArray = intArrayOf(
        R.string.recent, R.string.folders_sm, R.string.apps_sm, R.string.video_sm,
        R.string.photos_sm, R.string.audio_sm, R.string.contacts_sm
    )
    var needRefresh: Boolean = false;

    var itemCountLive: MutableLiveData<Int> = MutableLiveData(0)
    var totalSizeLive: MutableLiveData<Long> = MutableLiveData(0L)
    var itemsLive: MutableLiveData<List<TransferData>> = MutableLiveData()

    fun reloadItems() {
        // Sets the current list again so observers run once more without reading the helper;
        // setValue dispatches even when the value is unchanged.
        itemsLive.value = itemsLive.value
    }

    fun loadItems() {
        // The update and load methods use setValue, so they must run on the main thread.
        itemsLive.value = SelectHelper.instance.getWaitAssignList()
    }

    fun updateCount() {
        itemCountLive.value = SelectHelper.instance.getWaitAssignList().size
    }

    fun updateSize() {
        totalSizeLive.value = SelectHelper.instance.getTotalSize()
    }

    /**
     * Passes data to unselectItems, then republishes the count before the list; the size is not
     * updated here.
     */
    fun addItem(data: TransferData) {
        SelectHelper.instance.unselectItems(data)
        updateCount()
        loadItems()
    }

    fun refreshAll() {
        updateCount()
        loadItems()
    }
}
