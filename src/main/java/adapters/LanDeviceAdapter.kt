/*
 * Feeds a RecyclerView list that mixes two header kinds with their child rows, as view types 0 to
 * 3: TitleItem headers over ConnectInfo rows, and SearchTitle headers over Device rows. Each row
 * uses a line or grid layout chosen by itemTypeFun, where 11 means line. Taps and long presses go
 * through convertItemClick and convertItemLongClick into selectItem. selectItem updates
 * selectedItems, keeps each header in step with its children, sets isSelectMode and reports to
 * changeSelectUiCallback. The bind methods read isSelectMode and selectedItems to draw checkboxes,
 * so every change to either must be followed by a notify call.
 */
package adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.locallan.R
import com.quavitia.tools.locallan.data.ConnectInfo
import com.quavitia.tools.locallan.data.Device
import com.quavitia.tools.locallan.data.ListItem
import com.quavitia.tools.locallan.data.SearchTitle
import com.quavitia.tools.locallan.data.TitleItem
import com.quavitia.tools.locallan.viewmodels.LocalLanViewModel

/**
 * itemClickCallback receives the clicked view, the item and its adapter position for every click
 * that is not handled as a selection toggle.
 */
public class LanDeviceAdapter(
    /**
     * 视图模型（存储数据）
     */
    private val viewModel: LocalLanViewModel,
    /**
     * 页面改变的回调
     */
    private val changeSelectUiCallback: (Boolean) -> Unit,
    /**
     * 多列布局还是单列布局
     */
    private val itemTypeFun: () -> Int,
    private val itemClickCallback: (View, ListItem, Int) -> Unit
) : BaseQuickAdapter<ListItem, BaseViewHolder>(0) {

    /**
     * Set to true by every selectItem call and back to false only by exitSelectMode. Rows read it
     * while binding, so setting it from outside needs a refresh before rows change.
     */
    public var isSelectMode: Boolean = false

    /**
     * Holds both header items and child items. Header entries are filtered out by
     * countSelectedItemsExcludingHeaders and getSelectedSubItems, so header state never adds to
     * the selected counts.
     */
    private val selectedItems: MutableSet<ListItem> = mutableSetOf()

    /**
     * Device list used instead of viewModel.devices while viewModel.isSearching is true.
     */
    private var devices: List<Device> = mutableListOf()

    /**
     * In line mode (11), every row takes 4 spans. In grid mode only headers (types 0 and 2) take 4
     * spans and child rows take 1, so child rows share a row only in grid mode.
     */
    private fun resolveSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int {
        return if ((itemTypeFun.invoke() == 11) || (viewType == 0) || (viewType == 2)) 4 else 1
    }

    /**
     * The checkbox always toggles selection. A tap on the row root toggles selection in select
     * mode and otherwise goes to itemClickCallback. Header, arrow and clear taps always go to
     * itemClickCallback.
     */
    private fun convertItemClick(adapter: BaseQuickAdapter<*, *>, itemView: View, i: Int) {
        val id = itemView.id
        if (id == R.id.iv_select_device) {
            android.util.Log.d("jdoe", "iv_search_arrow")
            selectItem(i, data[i], false)
        } else if (id == R.id.layout_root_item_device) {
            if (isSelectMode) {
                selectItem(i, data[i], false)
            } else {
                itemClickCallback.invoke(itemView, data[i], i)
            }
        } else if (id == R.id.layout_root_title || id == R.id.iv_search_arrow) {
            itemClickCallback.invoke(itemView, data[i], i)
        } else if (id == R.id.iv_clear) {
            itemClickCallback.invoke(itemView, data[i], i)
        }
    }

    /**
     * Returning true consumes the press. A long press while selecting leaves select mode and
     * clears the selection. Otherwise it selects the pressed row with longClick = true, which
     * refreshes every row.
     */
    private fun convertItemLongClick(adapter: BaseQuickAdapter<*, *>, v: View, i: Int): Boolean {
        android.util.Log.d("jdoe", "LongClick")
        if (isSelectMode) {
            exitSelectMode()
        } else {
            selectItem(i, data[i], true)
        }
        return true
    }

    /**
     * Child clicks reach convertItemClick only for the view ids registered here, so any new
     * clickable id in the item layouts must be added as well.
     */
    init {
        setGridSpanSizeLookup { gridLayoutManager, viewType, position ->
            resolveSpanSize(gridLayoutManager, viewType, position)
        }
        addChildClickViewIds(R.id.layout_root_item_device)
        addChildClickViewIds(R.id.layout_root_title)
        addChildClickViewIds(R.id.iv_select_device)
        addChildClickViewIds(R.id.iv_clear)
        addChildClickViewIds(R.id.iv_search_arrow)
        setOnItemChildClickListener { adapter, itemView, i ->
            convertItemClick(adapter, itemView, i)
        }
        setOnItemLongClickListener { adapter, view, position ->
            convertItemLongClick(adapter, view, position)
        }
    }
    /**
     * Types 1 and 3 share the same line and grid layouts, and unknown types fall back to the
     * connect title layout. itemTypeFun is read only when a holder is created, so existing holders
     * keep the layout they were inflated with.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> {
                createBaseViewHolder(parent, R.layout.item_my_connect_title)
            }

            1 -> {
                if (itemTypeFun.invoke() == 11) {
                    createBaseViewHolder(parent, R.layout.item_line_device_lan)
                } else {
                    createBaseViewHolder(parent, R.layout.item_grid_device_lan)
                }
            }

            2 -> {
                createBaseViewHolder(parent, R.layout.item_search_device_title)
            }

            3 -> {
                if (itemTypeFun.invoke() == 11) {
                    createBaseViewHolder(parent, R.layout.item_line_device_lan)
                } else {
                    createBaseViewHolder(parent, R.layout.item_grid_device_lan)
                }
            }

            else -> {
                createBaseViewHolder(parent, R.layout.item_my_connect_title)
            }
        }
    }

    /**
     * Toggles one item, cascades the toggle between a header and its children, then enters select
     * mode. With longClick = false it refreshes only the touched rows. With longClick = true it
     * skips per-row refreshes and redraws every row at the end.
     */
    public fun selectItem(position: Int, item: ListItem, longClick: Boolean) {
        // True when the item was newly added and false when it was already present and is now
        // removed. Every cascade below follows this value.
        var getzhi = true
        if (!selectedItems.add(item)) {
            getzhi = false
            selectedItems.remove(item)
        }

        // For a header with selected = true, the children come from viewModel.connectInfos.
        // Otherwise they come from the ConnectInfo rows currently present in data, and each of
        // those rows is refreshed.
        if (item is TitleItem) {
            if (item.selected) {
                for (info in viewModel.connectInfos) {
                    if (getzhi) {
                        selectedItems.add(info)
                    } else {
                        selectedItems.remove(info)
                    }
                }
            } else {
                for (child in data) {
                    if (child is ConnectInfo) {
                        if (getzhi) {
                            selectedItems.add(child)
                        } else {
                            selectedItems.remove(child)
                        }
                        if (!longClick) {
                            val index = data.indexOf(child)
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }

        // The TitleItem header follows its children. For example, with 3 connectInfos and 2
        // already selected, selecting the third makes areAllLinesSelected true and adds the
        // header. Deselecting any one of them removes the header.
        if (item is ConnectInfo) {
            var isFold = areAllLinesSelected()
            for (child in data) {
                if (child is TitleItem) {
                    if (!isFold) {
                        selectedItems.remove(child)
                    } else {
                        selectedItems.add(child)
                    }
                    if (!longClick) {
                        val index = data.indexOf(child)
                        notifyItemChanged(index)
                    }
                }
            }
        }

        // The child source depends on viewModel.isSearching: the adapter's devices list while
        // searching, otherwise viewModel.devices.value. That value is skipped when it is null or
        // empty.
        if (item is SearchTitle) {
            if (item.selected) {
                if (viewModel.isSearching) {
                    for (info in devices) {
                        if (getzhi) {
                            selectedItems.add(info)
                        } else {
                            selectedItems.remove(info)
                        }
                    }
                } else {
                    if (viewModel.devices.value != null && viewModel.devices.value!!.size > 0) {
                        for (info in viewModel.devices.value!!) {
                            if (getzhi) {
                                selectedItems.add(info)
                            } else {
                                selectedItems.remove(info)
                            }
                        }
                    }
                }
            } else {
                for (child in data) {
                    if (child is Device) {
                        if (getzhi) {
                            selectedItems.add(child)
                        } else {
                            selectedItems.remove(child)
                        }
                        if (!longClick) {
                            val index = data.indexOf(child)
                            notifyItemChanged(index)
                        }
                    }
                }
            }
        }

        // The SearchTitle header is added only while every device in the current source list is
        // selected, and removed otherwise.
        if (item is Device) {
            var isFold = areAllDevicesSelected()
            for (child in data) {
                if (child is SearchTitle) {
                    if (!isFold) {
                        selectedItems.remove(child)
                    } else {
                        selectedItems.add(child)
                    }
                    if (!longClick) {
                        val index = data.indexOf(child)
                        notifyItemChanged(index)
                    }
                }
            }
        }

        // changeSelectUiCallback receives the longClick flag, so its listener can tell a
        // long-press entry into select mode from a tap inside it.
        isSelectMode = true
        changeSelectUiCallback.invoke(longClick)
        if (longClick) {
            for (i in data.indices) {
                notifyItemChanged(i)
            }
        } else {
            notifyItemChanged(position)
        }
    }

    /**
     * Empties the selection but keeps isSelectMode as it is, and reports false to the callback.
     */
    public fun clearSelection() {
        selectedItems.clear()
        notifyDataSetChanged()
        changeSelectUiCallback.invoke(false)
    }

    /**
     * Leaves select mode, which hides all checkboxes on rebind, and reports true to the callback.
     */
    public fun exitSelectMode() {
        isSelectMode = false
        selectedItems.clear()
        notifyDataSetChanged()
        changeSelectUiCallback.invoke(true)
    }

    /**
     * The casts rely on each item's getItemType matching its class. A mismatch throws
     * ClassCastException here.
     */
    override fun convert(holder: BaseViewHolder, item: ListItem) {
        when (holder.itemViewType) {
            0 -> bindMyConnectHeader(holder, item as TitleItem)
            1 -> bindLineItem(holder, item as ConnectInfo)
            2 -> bindSearchHeader(holder, item as SearchTitle)
            3 -> bindDevice(holder, item as Device)
        }
    }

    //用来设置item对应的子控件
    public fun addGroupChildrenToSelection(item: ListItem) {
        // Adds only, never removes. Children are added only for headers whose selected flag is
        // true, using the same source lists as selectItem.
        if (item is TitleItem && item.selected) {
            for (info in viewModel.connectInfos) {
                selectedItems.add(info)
            }
        }
        if (item is SearchTitle && item.selected) {
            if (viewModel.isSearching) {
                for (info in devices) {
                    selectedItems.add(info)
                }
            } else {
                if (viewModel.devices.value != null && viewModel.devices.value!!.size > 0) {
                    for (info in viewModel.devices.value!!) {
                        selectedItems.add(info)
                    }
                }
            }
        }
    }

    public fun getChangeSelectUiCallback(): (Boolean) -> Unit {
        return changeSelectUiCallback
    }

    /**
     * Counts only the Device rows currently in data, not the full device list held by the view
     * model.
     */
    public fun countDeviceItems(): Int {
        var count = 0
        for (item in data) {
            if (item is Device) count++
        }
        return count
    }

    /**
     * The view type comes directly from each item, and it selects both the layout and the bind
     * method.
     */
    override fun getDefItemViewType(position: Int): Int {
        return data[position].getItemType()
    }

    public fun getItemTypeFun(): () -> Int {
        return itemTypeFun
    }

    public fun getDevices(): List<Device> {
        return devices
    }

    public fun setDevices(devices: List<Device>) {
        this.devices = devices
    }

    /**
     * Headers do not count, and each header with selected = true adds its full child count. For
     * example, 5 rows with a selected TitleItem over 3 connectInfos and an unselected SearchTitle
     * give 5 - 1 + 3 - 1 = 6. If the device list is null while not searching, `continue` adds
     * nothing for that header.
     */
    public fun getTotalVisibleCount(): Int {
        var total = data.size
        for (item in data) {
            if (item is TitleItem) {
                total--
                if (item.selected) total += viewModel.connectInfos.size
            } else if (item is SearchTitle) {
                total--
                if (item.selected) {
                    val deviceList = viewModel.devices.value
                    total += when {
                        viewModel.isSearching -> devices.size
                        deviceList != null -> deviceList.size
                        else -> continue
                    }
                }
            }
        }
        return total
    }

    /**
     * Returns a new set holding only ConnectInfo and Device entries.
     */
    public fun getSelectedSubItems(): Set<ListItem> {
        val subItems = mutableSetOf<ListItem>()
        for (item in selectedItems) {
            if (item is ConnectInfo || item is Device) {
                subItems.add(item)
            }
        }
        return subItems
    }

    public fun countSelectedItemsExcludingHeaders(): Int {
        var count = selectedItems.size
        for (item in selectedItems) {
            if (item is TitleItem || item is SearchTitle) count--
        }
        return count
    }

    /**
     * Returns the backing set itself, so the result reflects later selection changes.
     */
    public fun getSelectedItems(): Set<ListItem> {
        return selectedItems
    }

    public fun getViewModel(): LocalLanViewModel {
        return viewModel
    }

    /**
     * Returns true when viewModel.connectInfos is empty, because no entry fails the check.
     */
    public fun areAllLinesSelected(): Boolean {
        var allSelected = true
        for (info in viewModel.connectInfos) {
            if (!selectedItems.contains(info)) {
                allSelected = false
            }
        }
        android.util.Log.d("jdoe","我的增加全选："+allSelected)
        return allSelected
    }

    /**
     * Uses the same source list as selectItem. Returns true when that list is null or empty.
     */
    public fun areAllDevicesSelected(): Boolean {
        var allSelected = true
        val deviceList = if (viewModel.isSearching) devices else viewModel.devices.value
        deviceList?.let {
            for (device in it) {
                if (!selectedItems.contains(device)) {
                    allSelected = false
                }
            }
        }
        android.util.Log.d("jdoe","设备全选："+allSelected)
        return allSelected
    }

    /**
     * Compares the child count from getTotalVisibleCount with the selected child count, so header
     * entries in the selection do not affect the result.
     */
    public fun isAllSelected(): Boolean {
        return getTotalVisibleCount() == countSelectedItemsExcludingHeaders()
    }

    /**
     * Adds every row and the children of every header with selected = true. It does not set
     * isSelectMode or call changeSelectUiCallback.
     */
    public fun selectAll() {
        for (item in data) {
            selectedItems.add(item)
            addGroupChildrenToSelection(item)
        }
        notifyDataSetChanged()
    }

    /**
     * The view ids filled depend on itemTypeFun at bind time, and line mode also shows the IP
     * address.
     */
    private fun bindLineItem(holder: BaseViewHolder, info: ConnectInfo) {
        if (itemTypeFun.invoke() == 11) {
            holder.setText(R.id.tv_item_device_line_ip, info.deviceIp)
            holder.setText(R.id.tv_item_device_line_title, info.deviceName)
        } else {
            holder.setText(R.id.tv_item_device_grid_title, info.deviceName)
        }
        bindSelectCheckbox(holder, info)
    }

    private fun bindMyConnectHeader(holder: BaseViewHolder, title: TitleItem) {
        holder.setText(R.id.tv_my_result_size, title.subtitle)
        if (title.selected) {
            holder.setImageResource(R.id.iv_my_arrow, R.mipmap.lan_btn_home_banner_fold)
        } else {
            holder.setImageResource(R.id.iv_my_arrow, R.mipmap.lan_btn_home_banner_unfold)
        }
        bindSelectCheckbox(holder, title)
    }

    private fun bindDevice(holder: BaseViewHolder, device: Device) {
        if (itemTypeFun.invoke() == 11) {
            holder.setText(R.id.tv_item_device_line_ip, device.ipAddress)
            holder.setText(R.id.tv_item_device_line_title, device.deviceName)
        } else {
            holder.setText(R.id.tv_item_device_grid_title, device.deviceName)
        }
        bindSelectCheckbox(holder, device)
    }

    /**
     * In select mode the clear icon is swapped for the checkbox. bindSelectCheckbox then sets the
     * checkbox visibility again.
     */
    private fun bindSearchHeader(holder: BaseViewHolder, title: SearchTitle) {
        holder.setText(R.id.tv_search_result_size, title.subtitle)
        if (isSelectMode) {
            holder.setVisible(R.id.iv_clear, false)
            holder.setVisible(R.id.iv_select_device, true)
        } else {
            holder.setVisible(R.id.iv_select_device, false)
            holder.setVisible(R.id.iv_clear, true)
        }
        if (title.selected) {
            holder.setImageResource(R.id.iv_search_arrow, R.mipmap.lan_btn_home_banner_fold)
        } else {
            holder.setImageResource(R.id.iv_search_arrow, R.mipmap.lan_btn_home_banner_unfold)
        }
        bindSelectCheckbox(holder, title)
    }

    /**
     * The checkbox shows only in select mode, with a selected or unselected icon depending on
     * membership in selectedItems.
     */
    private fun bindSelectCheckbox(holder: BaseViewHolder, item: ListItem) {
        if (isSelectMode) {
            holder.setVisible(R.id.iv_select_device, true)

            if (selectedItems.contains(item)) {
                holder.setImageResource(R.id.iv_select_device, R.mipmap.lan_ic_item_select_selected)
            } else {
                holder.setImageResource(R.id.iv_select_device, R.mipmap.lan_ic_item_select_large)
            }
        } else {
            holder.setVisible(R.id.iv_select_device, false)
        }
    }
}
