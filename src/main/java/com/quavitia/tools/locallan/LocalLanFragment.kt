/*
 * Drives the screen for local-network SMB servers: it lists saved connections and devices found by
 * a Wi-Fi scan, and lets the user scan, connect, add, rename, delete and inspect entries before
 * opening a server's detail screen. The saved-connection observer and the devices observer each
 * build a list of section headers and entries and post it to connectInfoLiveData. The observer of
 * connectInfoLiveData feeds deviceAdapter and refreshes the selection title bar. The flags
 * isSearching, isSkipNextUpdate and isClearRequested, together with scanResults, decide which
 * sections a rebuild includes. binding and deviceAdapter are assigned in onCreateView before
 * subscribeUi runs, and every click, receiver and observer callback reads them afterwards.
 */
package com.quavitia.tools.locallan

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import adapters.LanDeviceAdapter
import app.lan.databinding.LocalLanFragmentBinding
import com.quavitia.tools.locallan.data.ConnectInfo
import com.quavitia.tools.locallan.data.Device
import com.quavitia.tools.locallan.data.ListItem
import com.quavitia.tools.locallan.data.SearchTitle
import com.quavitia.tools.locallan.data.TitleItem
import com.quavitia.tools.locallan.utilities.FileUtils
import com.quavitia.tools.locallan.utilities.NetworkUtils
import com.quavitia.tools.locallan.utilities.PromotionEventManager
import com.quavitia.tools.locallan.utilities.SmbUtils
import com.quavitia.tools.locallan.utilities.configureRecyclerView
import com.quavitia.tools.locallan.utilities.getViewType
import com.quavitia.tools.locallan.utilities.showToast
import com.quavitia.tools.locallan.utilities.toggleViewType
import com.quavitia.tools.locallan.viewmodels.LocalLanViewModel
import com.quavitia.tools.locallan.views.AddServerDialog
import com.quavitia.tools.locallan.views.ConnectDeviceDialog
import com.quavitia.tools.locallan.views.ConnectWaitDialog
import com.quavitia.tools.locallan.views.NormalDialogBuilder
import com.quavitia.tools.locallan.views.PropertiesDialog
import com.quavitia.tools.locallan.views.ScanWaitDialog
import jcifs.smb.SmbFile
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocalLanFragment : Fragment()  {

    /**
     * Assigned in onCreateView. The broadcast receiver registered in onResume and the cleanup in
     * onDestroyView read it later, so both depend on onCreateView having run first.
     */
    private lateinit var binding: LocalLanFragmentBinding

    /**
     * Built in onCreateView. The lambdas passed to its constructor refer back to this field, which
     * works because they only run after the assignment has finished.
     */
    lateinit var deviceAdapter: LanDeviceAdapter

    /**
     * Registered in onResume and unregistered and nulled in onPause. The null check in onResume
     * keeps it from being registered twice while the fragment is resumed.
     */
    var connectivityReceiver: BroadcastReceiver? = null
    /**
     * Set by openVpnSettings before the settings screen opens. onResume reads it and clears it,
     * then starts a scan if the VPN has been turned off in the meantime.
     */
    var vpnSettingOpened = false    //是否进入到VPN设置页面
    /**
     * Guards smbConnect against overlapping attempts. A second call while this is true returns
     * before any dialog appears. Both onSuccess and onError reset it.
     */
    var connecting = false

    /**
     * Set by startScan and consumed once by the connectInfoLiveData observer, which then scrolls
     * the list back to the top.
     */
    var isClearRequested = false
    /**
     * Set by refreshList so that the search section is not rebuilt right after the user clears it.
     * startScan resets it, and the devices observer also resets it while a scan is running.
     */
    var isSkipNextUpdate = false

    /**
     * Kept as fields so that a successful smbConnect can dismiss whichever input dialog started
     * the connection.
     */
    var addServerDialog : AlertDialog? = null
    var connectDialog: AlertDialog? = null

    /**
     * scanWaitDialog is created once in scanDevices and then reused. scanDialog is the AlertDialog
     * it builds, and its isShowing state stops a second scan dialog from opening.
     */
    var scanWaitDialog :ScanWaitDialog? = null
    var scanDialog: AlertDialog? = null

    // 记录最后一次点击的时间戳
    private var lastScanClickTime: Long = 0

    /**
     * Scoped to the activity, so devices, connectInfos, smbFiles and the section headers are
     * shared with other fragments of the same activity and outlive this fragment's view. Because
     * it is lazy, the first access must happen while the fragment is attached.
     */
    val viewModel: LocalLanViewModel by lazy {
        requireActivity().run {
            ViewModelProvider(this)[LocalLanViewModel::class.java]
        }
    }

    /**
     * 切换标题栏模式
     * @param context 上下文
     * @param isSelectMode 是否切换为多选模式标题，包含左侧全选和右侧关闭图标
     */
    private fun setTitleBarSelectMode(context: Context?, isSelectMode: Boolean) {
        // Shows exactly one of the two title rows: the normal app title or the multi-select title.
        // The context parameter is not read.
        if (isSelectMode) {
            binding.layoutTitleBar.rlAppTitle.visibility = View.GONE
            binding.layoutTitleBar.rlSelectTitle.visibility = View.VISIBLE
        } else {
            binding.layoutTitleBar.rlAppTitle.visibility =View.VISIBLE
            binding.layoutTitleBar.rlSelectTitle.visibility = View.GONE
        }
    }

    /**
     * 根据选中项更新底部按钮状态
     * @param isStateChanged 是否由选择或取消选择导致的状态变化，true表示状态改变，false表示状态未变
     */
    private fun refreshBottomToolbar(isStateChanged: Boolean) {
        // 如果状态发生变化，则设置按钮的可见性
        if (isStateChanged) {
            // The scan button and the bottom toolbar swap visibility only when selection mode is
            // entered or left. For count-only updates their visibility stays as it is.
            binding.btnDeviceScanLan.setVisibility(if (deviceAdapter.isSelectMode) View.GONE else View.VISIBLE)
            binding.layoutBottomToolbar.setVisibility(if (deviceAdapter.isSelectMode) View.VISIBLE else View.GONE)
        }
        // 计算选中项数量
        var selectedCount = deviceAdapter.countSelectedItemsExcludingHeaders()
        // 根据选中项数量处理按钮状态
        if (selectedCount < 1) {
            // With nothing selected, all three actions are dimmed to alpha 0.5 and disabled.
            binding.ivBottomRename.setAlpha(0.5f)
            binding.tvBottomRename.setAlpha(0.5f)
            binding.layoutBottomRename.setEnabled(false)

            binding.ivBottomProperties.setAlpha(0.5f)
            binding.tvBottomProperties.setAlpha(0.5f)
            binding.layoutBottomProperties.setEnabled(false)

            binding.ivBottomDelete.setAlpha(0.5f)
            binding.tvBottomDelete.setAlpha(0.5f)
            binding.layoutBottomDelete.setEnabled(false)
        } else if (selectedCount >= 2) {
            // With two or more items selected, only delete stays enabled, because rename and
            // properties each act on a single item.
            binding.ivBottomRename.setAlpha(0.5f)
            binding.tvBottomRename.setAlpha(0.5f)
            binding.layoutBottomRename.setEnabled(false)

            binding.ivBottomProperties.setAlpha(0.5f)
            binding.tvBottomProperties.setAlpha(0.5f)
            binding.layoutBottomProperties.setEnabled(false)

            binding.ivBottomDelete.setAlpha(1.0f)
            binding.tvBottomDelete.setAlpha(1.0f)
            binding.layoutBottomDelete.setEnabled(true)
        } else {

            // With exactly one item selected, the item's type decides whether rename is allowed. A
            // saved ConnectInfo can be renamed through the add-server dialog, while a scanned
            // Device keeps rename dimmed and disabled.
            val selectedItems: List<ListItem> = deviceAdapter.getSelectedSubItems().toList()

            for (item in selectedItems) {
                if (item is ConnectInfo) {
                    binding.ivBottomRename.setAlpha(1.0f)
                    binding.tvBottomRename.setAlpha(1.0f)
                    binding.layoutBottomRename.setEnabled(true)
                }
                if (item is Device) {

                    binding.ivBottomRename.setAlpha(0.5f)
                    binding.tvBottomRename.setAlpha(0.5f)
                    binding.layoutBottomRename.setEnabled(false)
                }
            }

            // Properties and delete are both enabled for a single selected item of either type.
            binding.ivBottomProperties.setAlpha(1.0f)
            binding.tvBottomProperties.setAlpha(1.0f)
            binding.layoutBottomProperties.setEnabled(true)

            binding.ivBottomDelete.setAlpha(1.0f)
            binding.tvBottomDelete.setAlpha(1.0f)
            binding.layoutBottomDelete.setEnabled(true)

        }
    }

    /**
     * 更新标题栏状态
     * @param isSelectMode 是否处于多选模式
     * @param isStateChanged 状态是否已更改
     */
    @SuppressLint("SetTextI18n")
    private fun updateTitleBar(isSelectMode: Boolean, isStateChanged: Boolean) {
        // Returns without touching the views when the fragment is not attached to a context.
        val context = context ?: return

        if (isSelectMode) {
            // The title shows "selected/total". For example, 2 chosen out of 5 visible entries
            // gives "2/5". The select-all icon turns active only when isAllSelected reports every
            // entry chosen.
            val selectedCount: Int = deviceAdapter.countSelectedItemsExcludingHeaders()
            val totalCount: Int = deviceAdapter.getTotalVisibleCount()
            binding.layoutTitleBar.tvSelectTitle.setText("$selectedCount/$totalCount")
            if (deviceAdapter.isAllSelected()) {
                binding.layoutTitleBar.ivSelectAll.setImageResource(R.mipmap.lan_ic_nav_select_all_active)
            } else {
                binding.layoutTitleBar.ivSelectAll.setImageResource(R.mipmap.lan_ic_nav_select_all)
            }
        } else {
            binding.layoutTitleBar.tvBarTitle.setText(R.string.lan_lan)
        }

        if (isStateChanged) {
            // The title rows are swapped only on a mode change. The bottom toolbar is refreshed on
            // every call, so the enabled state of its buttons follows the current selection count.
            setTitleBarSelectMode(context, isSelectMode)
        }
        refreshBottomToolbar(isStateChanged)
    }

    /**
     * @param findProgress 当前扫描进度
     * @param dialog 扫描等待对话框
     */
    @SuppressLint("SetTextI18n")
    private fun updateScanProgress(findProgress: Int, dialog: ScanWaitDialog?) {

        // findProgress is divided by 255 and scaled to a percent, then capped at 100. For example,
        // 128 gives 50.19, which becomes 50. The initial value of 1 gives 0, and 300 gives 117,
        // which is capped to 100.
        val round = (findProgress / 255F * 100).toInt()
        val progress = if (round > 100) 100 else round

        // 更新对话框中的扫描进度
        dialog?.updateProgress(context, progress)
        // The scan button mirrors the dialog and shows the scanning label followed by the same
        // percent value.
        binding.btnDeviceScanLan.setText(resources.getString(R.string.scan_dialog_scanning)+progress+"%")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only logs the current Wi-Fi IP. It does not depend on the binding, so it can run before
        // inflation.
        logWifiInfo()

        // Inflate view and obtain an instance of the binding class
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_local_lan, container, false
        )

        // Exposed to the layout as setupCallback. When invoked, it opens the system Wi-Fi settings
        // screen.
        binding.setupCallback = object : DialogCallback {
            override fun onDialogDismissed() {
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }

        // Exposed to the layout as scanCallback. When invoked, it runs scanDevices, which includes
        // the Wi-Fi and VPN checks.
        binding.scanCallback = object : ScanCallback {
            override fun onScanFinished() {
                scanDevices()
            }
        }

        //初始化标题栏
        binding.layoutTitleBar.tvBarTitle.setText(resources.getString(R.string.lan_lan))
        // In selection mode, the back icon only leaves selection mode. Otherwise it stops the scan
        // with isBack set, which skips publishing results and the end toast, and then goes back.
        binding.layoutTitleBar.ivBarIcon.setOnClickListener(View.OnClickListener {
            if (this.deviceAdapter.isSelectMode) {
                this.deviceAdapter.exitSelectMode()

            } else {
                stopScan(true)
                activity?.onBackPressed()
                FileUtils.selectItems("")
            }
        })

        binding.layoutTitleBar.layoutLocalLanBtn.setVisibility(View.VISIBLE)
        binding.layoutTitleBar.ivSelectClose.setOnClickListener {
            //退出多选模式
            deviceAdapter.exitSelectMode()
        }

        // Toggles between grid and list presentation. The change is saved through toggleViewType
        // and reflected in this icon.
        binding.layoutTitleBar.ivActionDevicesRvType.setOnClickListener(View.OnClickListener {
            changeDeviceRvType(binding.layoutTitleBar.ivActionDevicesRvType, binding.rvDevicesLan)
        })

        binding.layoutTitleBar.ivActionAddServer.setOnClickListener(View.OnClickListener {
            showAddServerDialog()
        })

        // Toggles between selecting everything and clearing the selection, based on the adapter's
        // current state. The icon is updated right away, and the count and bottom toolbar follow
        // through updateTitleBarState.
        binding.layoutTitleBar.ivSelectAll.setOnClickListener {
            if (deviceAdapter.isAllSelected()) {
                deviceAdapter.clearSelection()
                binding.layoutTitleBar.ivSelectAll.setImageResource(R.mipmap.lan_ic_nav_select_all)
            } else {
                deviceAdapter.selectAll()
                binding.layoutTitleBar.ivSelectAll.setImageResource(R.mipmap.lan_ic_nav_select_all_active)
            }
            //更新标题栏状态
            updateTitleBarState()
        }

        // 设置属性点击事件
        binding.layoutBottomProperties.setOnClickListener {
            // Opens properties for the first selected entry that is a ConnectInfo or a Device.
            // Items of any other type are skipped, and the loop stops at the first match.
            val selectedItemList: List<ListItem> = deviceAdapter.getSelectedItems().toList()
            for (item in selectedItemList) { //只打开第一个object
                if (item is ConnectInfo) {
                    showDeviceProperties(item.deviceIp, item.deviceName)
                    break
                }

                if (item is Device) {
                    showDeviceProperties(item.ipAddress, item.deviceName)
                    break
                }
            }
        }

        // 设置删除点击事件
        binding.layoutBottomDelete.setOnClickListener {
            // Asks for confirmation first. Only the confirm callback deletes the selection, and it
            // then refreshes the toolbar without changing mode.
            val dialog = NormalDialogBuilder.createNormalDialog(context,
                resources.getString(R.string.lan_delete),
                resources.getString(R.string.lan_sure_to_delete),
                sureCallBack = {
                    // 删除选中项并更新按钮显示
                    DeleteSelectedCallback(this).invoke()
                    refreshBottomToolbar(false)
                })
            dialog?.show()
        }

        // 设置重命名点击事件
        binding.layoutBottomRename.setOnClickListener {
            // Rename reuses the add-server dialog, prefilled with the first selected saved
            // connection. Scanned devices have no rename path.
            val selectedItemList: List<ListItem> = deviceAdapter.getSelectedItems().toList()
            for (item in selectedItemList) { //只打开第一个object
                if (item is ConnectInfo) {
                    showAddServerDialog(item)
                    break
                }
            }
        }

        // Four spans per row for the grid layout.
        binding.rvDevicesLan.setLayoutManager(GridLayoutManager(context, 4))

        // The adapter gets three callbacks: a selection-change callback that updates the title
        // bar, a supplier for the stored view type, and a click handler that dispatches on the
        // clicked view's id.
        deviceAdapter = LanDeviceAdapter(viewModel,
            /** @param isStateChanged 是否是状态切换 */
            { isStateChanged: Boolean ->
                updateTitleBar(deviceAdapter.isSelectMode, isStateChanged)
            },
            {
                getViewType(context)
            },
            { view: View, item: ListItem, layoutPosition: Int ->
                when (view.id) {
                    // Clicks on a device row, a section title or the search arrow all go to
                    // onItemClick, which decides what to do from the item's type.
                    R.id.layout_root_item_device,
                    R.id.layout_root_title,
                    R.id.iv_search_arrow,
                    -> {
                        //普通点击
                        onItemClick(item, layoutPosition)
                    }
                    // The clear icon rebuilds the list with only the saved-connection section and
                    // suppresses the next search-section rebuild.
                    R.id.iv_clear -> {
                        //清除连接相关数据
                        refreshList()
                    }
                }
            })


        // Sets the icon from the stored view type, so it matches the saved setting when the screen
        // opens.
        updateViewTypeIcon(binding.layoutTitleBar.ivActionDevicesRvType)

        // Change animations are turned off so that the frequent setList rebinds during a scan
        // redraw rows in place without a cross-fade.
        val itemAnimator = binding.rvDevicesLan.getItemAnimator()
        (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)

        // 列表底部视图
        val footView: View = LayoutInflater.from(activity).inflate(R.layout.layout_foot_lan, binding.rvDevicesLan, false)
        // The footer is added before the adapter is attached, so it is present from the first
        // layout.
        deviceAdapter.addFooterView(footView)

        // 为RecyclerView设置自定义的适配器和分隔线装饰器
        binding.rvDevicesLan.adapter = deviceAdapter
        binding.rvDevicesLan.configureRecyclerView()

        // Tied to the view lifecycle owner, so it is removed together with the view. Outside
        // selection mode it disables itself before calling onBackPressed, so the dispatcher passes
        // the event to the next handler instead of calling this one again.
        val onBackPressedCallback = object : OnBackPressedCallback(true /* enabled */) {
            override fun handleOnBackPressed() {
                Log.d("LanDebug", "Fragment back pressed invoked")
                if (deviceAdapter.isSelectMode) {
                    //退出多选模式
                    deviceAdapter.exitSelectMode()
                } else if (isEnabled) {
                    isEnabled = false
                    requireActivity().onBackPressed()
                    FileUtils.selectItems("")
                }
            }
        }

        // 获取Activity的OnBackPressedDispatcher，并将上述回调添加到调度器中
        requireActivity().getOnBackPressedDispatcher()
            .addCallback(getViewLifecycleOwner(), onBackPressedCallback)

        subscribeUi(deviceAdapter, binding)

        showPromotion()

        return binding.root
    }

    override fun onDestroy() {
        Log.d("LanDebug0211", "Fragment onDestroy了！！！")
        super.onDestroy()
    }

    override fun onDestroyView() {
        Log.d("LanDebug0211", "onDestroyView")
        super.onDestroyView()

        // Removes the promotion views that showPromotion attached to rlSwitchView, so a recreated
        // view starts with an empty container.
        binding.layoutTitleBar.rlSwitchView.removeAllViews()
    }

    override fun onPause() {
        super.onPause()

        // Pairs with the registration in onResume. Nulling the field lets the next onResume
        // register a fresh receiver.
        if (connectivityReceiver != null) {
            activity?.unregisterReceiver(connectivityReceiver)
            connectivityReceiver = null
        }
    }

    override fun onResume() {
        super.onResume()
        //注册网络变更的监听
        val filter = IntentFilter()
        // Both the receiver and the filter actions are set up only when no receiver is registered.
        if (connectivityReceiver == null) {
            connectivityReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Any Wi-Fi state or connectivity broadcast re-reads the Wi-Fi state, and this
                    // can stop a scan that is in progress.
                    checkWifiState(binding)
                }
            }

            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            activity?.registerReceiver(connectivityReceiver, filter)
        }

        // VPN检查修改
        if(binding.hasWifi && vpnSettingOpened){
            vpnSettingOpened=false
            if(NetworkUtils.isDeviceInVpn()){
                Log.d("LanDebug","VPN还在")
            }else{
                Log.d("LanDebug","关掉了VPN:$vpnSettingOpened")
                if (!viewModel.isSearching) {
                    scanDevices()
                }
            }
        }

    }

    /**
     * Always dismisses the dialog, resets progress and the searching flag, empties the adapter and
     * disconnects. Only when isBack is false does it restore the button label, publish the sorted
     * results and show the end toast.
     */
    private fun stopScan(isBack: Boolean = false) {
        Log.d("LanDebug", "停止扫描")
        if (scanDialog != null) {
            scanDialog!!.dismiss()
        }
        scanProgress = 1
        viewModel.isSearching = false
        deviceAdapter.setDevices(mutableListOf())
        viewModel.disconnect()
        if (!isBack) {
            binding.btnDeviceScanLan.setText(resources.getString(R.string.lan_scan))
            if (scanResults.size > 1) {
                scanResults.sortBy { it.ipAddress }
            }
            // Publishing the results makes the devices observer rebuild the list, which refills
            // the adapter that was emptied above.
            viewModel.devices.postValue(scanResults)
            showToast(context, R.string.lan_scan_end, Toast.LENGTH_SHORT)
        }
    }

    // When we will try to scan then this field will change.
    var scanProgress = 1
    /**
     * startScan replaces this with a new list, and onDeviceFound posts it as the devices value.
     * After that, viewModel.devices.value and this field can be the same list object, which is why
     * removeDevice removes the device from both.
     */
    var scanResults = mutableListOf<Device>()


    /**
     * Sets up three observers: saved connections, scanned devices, and the combined list that
     * drives the adapter. It then checks Wi-Fi once so that hasWifi is set before any scan can
     * start.
     */
    @SuppressLint("SetTextI18n")
    private fun subscribeUi(adapter: LanDeviceAdapter, binding: LocalLanFragmentBinding ) {
        // Update the list when the data changes

        context?.let {
           // Stores the saved list in viewModel.connectInfos and builds the saved section, with
           // its header subtitle showing the count; for example, 3 entries give "(3)". The search
           // section comes from scanResults during a scan, or otherwise from devices.value unless
           // skipped. Nothing is posted while the saved section is collapsed.
           viewModel.observeConnectInfos(it)
                .observe(viewLifecycleOwner) { connectInfoList ->
                    Log.d("LanDebug", "getConnectInfoList observe:${connectInfoList.size}")
                    viewModel.connectInfos = connectInfoList

                    val connectFilesList = mutableListOf<ListItem>()

                    //RecentConnected
                    if (!connectInfoList.isEmpty()) {
                        viewModel.deviceInfo
                            .subtitle = ("(" + viewModel.connectInfos.size + ")")
                        connectFilesList.add(viewModel.deviceInfo)
                        connectFilesList.addAll(viewModel.connectInfos)
                    }

                    if (viewModel.isSearching) {
                        if (scanResults.size > 0) {
                            connectFilesList.add(viewModel.credentials)
                            connectFilesList += scanResults
                        }
                    } else {
                        if (!isSkipNextUpdate) {
                            val filesList = viewModel.devices.value
                            if (filesList?.isNotEmpty() == true) {
                                connectFilesList.add(viewModel.credentials)
                                connectFilesList += filesList
                            }
                        }
                    }

                    if (!viewModel.deviceInfo.selected) {
                        viewModel.connectInfoLiveData.postValue(connectFilesList)
                    }
            }


            // The main list builder. It respects the collapse state of both sections: while a
            // header's selected flag is true, the header is shown but its entries are left out.
            viewModel.devices.observe(viewLifecycleOwner) { list ->
                Log.d("LanDebug", "搜索变化:$list")
                val connectFilesList = mutableListOf<ListItem>()
                //已经连接的内容
                if (!viewModel.connectInfos.isEmpty()) {
                    connectFilesList.add(viewModel.deviceInfo)
                    // deviceInfo.selected marks the saved section as collapsed: its header stays
                    // but its entries are left out. credentials works the same way for the search
                    // section below.
                    if (!viewModel.deviceInfo.selected) {
                        connectFilesList.addAll(viewModel.connectInfos)
                    }
                }

                if (viewModel.isSearching) {
                    Log.d("LanDebug", "clearDevice::$isSkipNextUpdate")
                    // During a scan, a pending skip suppresses the search section exactly once and
                    // is cleared here, so later device updates show the search section again.
                    if (!isSkipNextUpdate) {
                        if (scanResults.isNotEmpty())
                            connectFilesList.add(viewModel.credentials)
                        if (!viewModel.credentials.selected) connectFilesList.addAll(scanResults)
                    } else {
                        isSkipNextUpdate = false
                    }
                } else {
                    if (!isSkipNextUpdate) {
                        if (list?.isNotEmpty() == true) {
                            // When not scanning, the header count follows the posted list; for
                            // example, 4 devices give "(4)". An empty or null list sets "(0)" and
                            // leaves the search header out entirely.
                            viewModel.credentials.subtitle = ("(" + list.size + ")")
                            connectFilesList.add(viewModel.credentials)
                            if (!viewModel.credentials.selected) connectFilesList += list
                        } else {
                            viewModel.credentials.subtitle = ("(" + 0 + ")")
                        }
                    }
                }


                viewModel.connectInfoLiveData.postValue(connectFilesList)
            }

        }

        // The single place where the adapter receives data. It hides the RecyclerView for an empty
        // list, updates hasContent, and refreshes the selection counts only in selection mode.
        viewModel.connectInfoLiveData.observe(viewLifecycleOwner) { connectFilesList ->

            if(connectFilesList.isEmpty()){
                binding.rvDevicesLan.visibility= View.GONE
            }else{
                binding.rvDevicesLan.visibility=View.VISIBLE
            }

            binding.hasContent = connectFilesList.isNotEmpty()
            // 更新数据列表
            deviceAdapter.setList(connectFilesList)

            if (deviceAdapter.isSelectMode) {
                updateTitleBarState()
            }

            if (isClearRequested) {
                isClearRequested = false
                binding.rvDevicesLan.scrollToPosition(0)
            }
        }

        // Sets hasWifi from the current connection state, so the first scan request is checked
        // against real Wi-Fi state.
        checkWifiState(binding = binding)
    }

    /**
     * Looks up the first device whose ipAddress matches in devices.value and returns when that
     * list is null. It removes the device from both scanResults and the devices list, then sets
     * the same list again so that observers rebuild.
     */
    private fun removeDevice(ip: String) {
        val devices = viewModel.devices.value ?: return
        var device: Device?=null
        for (d in devices) {
            if(d.ipAddress == ip) {
                Log.d("LanDebug", "相等")
                device = d
                break
            }
        }
        if(device != null) {
            scanResults.remove(device)
            viewModel.devices.value?.remove(device)
            viewModel.devices.setValue(viewModel.devices.value)
        }
    }

    /**
     * Posts only the saved section. Setting isSkipNextUpdate first keeps the next devices emission
     * from adding the search results back.
     */
    private fun refreshList() {
        isSkipNextUpdate = true
        val connectFilesList = mutableListOf<ListItem>()
        if (viewModel.connectInfos.isNotEmpty()) {
            viewModel.deviceInfo
                .subtitle = ("(" + viewModel.connectInfos.size + ")")
            connectFilesList.add(viewModel.deviceInfo)
            if (!viewModel.deviceInfo.selected) {
                connectFilesList.addAll(viewModel.connectInfos)
            }
        }
        viewModel.connectInfoLiveData.postValue(connectFilesList)
    }

    /**
     * The order matters here. The old devices list is cleared, a scroll to the top is requested,
     * and the search section is expanded before the list is re-emitted. After that, the scan
     * callback is registered with a fresh scanResults list.
     */
    private fun startScan() {
        isSkipNextUpdate = false
        viewModel.isSearching = true
        scanProgress = 1
        val scanDevices = viewModel.devices.value
        scanDevices?.clear()

        isClearRequested = true
        viewModel.credentials.selected = false
        viewModel.devices.setValue(viewModel.devices.value)

        lifecycleScope.launch(Dispatchers.Main) {
            scanResults = mutableListOf()
            viewModel.addCallback(object : ScanDeviceCallback {
                override fun onStarted() {
                }

                override fun onDeviceFound(ipAddress: String?, deviceName: String?) {
                    ipAddress?.let { ip ->
                        val newDevice = Device(ipAddress = ip, deviceName = deviceName ?: "", deviceType = "")
                        // Device equality decides what counts as a duplicate, and duplicates are
                        // skipped. Each new device posts the whole scanResults list, so the list
                        // grows one entry at a time as devices are found.
                        if (!scanResults.contains(newDevice)) {
                            scanResults.add(newDevice)
                            viewModel.devices.postValue(scanResults)
                        }
                    }

                }

                // Finishing the scan goes through the full stopScan path, which sorts and
                // publishes the results and shows the end toast.
                override fun onFinished() {
                    // 停止扫描
                    stopScan()
                }

                override fun onScanProgress(findProgress: Int) {
                    // The progress value is stored so that reopening the scan dialog in
                    // scanDevices resumes from the last reported value instead of starting from
                    // zero.
                    scanProgress = findProgress
                    updateScanProgress(findProgress, scanWaitDialog)
                }
            })

        }
    }

    /**
     * Dispatches on the item's type. A scanned device asks for credentials, a saved connection
     * connects directly with the stored credentials, and either section header toggles its
     * collapse state.
     */
    private fun onItemClick(item: ListItem,position: Int) {
        if (item is Device) {
            showConnectDialog(item.deviceName, item.ipAddress)
        } else if (item is ConnectInfo) {
            smbConnect(item.deviceIp, item.userName, item.password, item.deviceName, isMyConnect = true)
        } else if (item is TitleItem) {
            Log.d("LanDebug", "我的，tiitle点击")
            // Flips the collapse flag of the saved section. Setting devices to its own value
            // triggers the devices observer, which rebuilds the list with or without the section's
            // entries.
            viewModel.deviceInfo.selected = !viewModel.deviceInfo.selected
            viewModel.devices.setValue(viewModel.devices.value)
        } else if (item is SearchTitle) {
            viewModel.credentials.selected = !viewModel.credentials.selected
            viewModel.devices.setValue(viewModel.devices.value)
        }
    }

    private fun changeDeviceRvType(item: ImageView, recyclerView: RecyclerView) {
        Log.d("LanDebug", "changeDeviceRvType")
        toggleViewType(context)
        updateViewTypeIcon(item)
        // Assigning the same adapter again makes RecyclerView drop and rebind its item views, so
        // they pick up the newly stored view type.
        recyclerView.adapter = recyclerView.adapter
    }

    /**
     * Reads back the stored view type. It is called once when the view is created and again after
     * each toggle.
     */
    private fun updateViewTypeIcon(item: ImageView) {
        val viewType = getViewType(context)

        // 11 为网格显示
        item.setImageResource(if(viewType==11) R.drawable.ic_btn_nav_view_grid_lan else R.drawable.ic_btn_nav_view_list_lan)
    }

    /**
     * Implemented inline in onCreateView and handed to the layout binding as scanCallback.
     */
    interface ScanCallback {
        fun onScanFinished()
    }

    /**
     * Implemented inline in onCreateView and handed to the layout binding as setupCallback.
     */
    interface DialogCallback {
        fun onDialogDismissed()
    }

    /** add Local lan device */
    private fun showAddServerDialog(serverInfo: ConnectInfo?=null) {
        // When serverInfo is passed, the dialog is prefilled, which is the rename path. The
        // entered name is used if it is not empty, and the IP address is used otherwise. The
        // connection runs with remember set and isMyConnect unset, so a successful connect saves
        // the entry. The dialog's own Boolean argument is ignored.
        addServerDialog = AddServerDialog().createDialog(context, serverInfo
        ) { ipAddress: String, username: String, password: String, _: Boolean, deviceName: String ->
            val name = if (deviceName.length > 0) deviceName else ipAddress
            smbConnect(ipAddress, username, password, name, true, false)
        }
        addServerDialog?.show()
    }

    /** Device properties*/
    private fun showDeviceProperties(deviceIp: String, deviceName: String?) {
        val context = context
        if (context != null) {
            // When the device has no name, the IP address is shown in its place.
            val dialog = PropertiesDialog.createPropertiesDialog(context, deviceIp, deviceName ?: deviceIp) { }
            dialog?.show()
        }
    }

    /** click local lan device */
    private fun showConnectDialog(deviceName: String?, deviceIp: String) {
        // The remember choice from the dialog decides whether smbConnect saves the credentials
        // after a successful connection.
        connectDialog = ConnectDeviceDialog().createConnectDialog(context, deviceName ?: deviceIp, deviceIp
        ) { username: String, password: String, isRemember: Boolean ->
            smbConnect(deviceIp, username, password, deviceName, isRemember)
        }
        connectDialog?.show()
    }

    private fun smbConnect(
        ip: String,
        username: String,
        password: String,
        deviceName: String?,
        isRememberPW: Boolean = false,
        isMyConnect: Boolean = false
    ) {
        // Requires an attached context and a Wi-Fi connection. Any exception thrown while setting
        // up the connection is caught and printed, so it does not propagate to the caller.
        try {
            val context = context
            if (context != null) {
                if (viewModel.isWifiConnected(context)) {
                    Log.d("LanDebug", "isConnecting:$connecting")

                    if (connecting) return

                    connecting = true
                    // A mutable box shared by the cancel lambda and the connection callbacks.
                    // Cancelling does not stop the connection. It only makes the callbacks skip
                    // dismissing dialogs, navigating and showing the error toast.
                    val isCanceled = Ref.BooleanRef()
                    val connectWaitDialog =
                        ConnectWaitDialog().createConnectWaitDialog(context) {
                            //on cancal connect
                            isCanceled.element = true
                        }
                    connectWaitDialog?.show()

                    viewModel.connect(
                        ip, username, password,
                        object : SMBConnectionCallback {
                            override fun onSuccess(filesList: MutableList<SmbFile?>?) {
                                connecting = false
                                // After a cancel, a late success only clears the flag and does
                                // nothing else.
                                if (isCanceled.element) {
                                    isCanceled.element = false
                                } else {
                                    connectWaitDialog?.dismiss()
                                    addServerDialog?.dismiss()
                                    connectDialog?.dismiss()

                                    // Only the first file returned is used as the root. An empty
                                    // or null list leaves the dialogs dismissed but does not
                                    // navigate.
                                    val rootFile = filesList?.getOrNull(0)
                                    if (rootFile != null) {
                                        val name = deviceName ?: ip
                                        navigateToServerDetail(rootFile, name)
                                        // Entries opened from the saved list pass isMyConnect, so
                                        // they are not saved a second time. A new server is saved
                                        // only when the user asked to remember it.
                                        if (isRememberPW && !isMyConnect) {
                                            viewModel.addConnectInfo(
                                                context,
                                                    deviceName = name, deviceIp = ip,
                                                    username = username, password = password
                                            )
                                        }
                                    }
                                }
                            }

                            override fun onError(code: Int) {
                                connecting = false
                                connectWaitDialog?.dismiss()
                                // Error code 2 shows the wrong-credentials message and code 3
                                // shows the no-anonymous-access message. Any other code shows the
                                // unknown-host message.
                                if (!isCanceled.element) showToast(context, when (code) {
                                    2 -> R.string.lan_correct_username_pw
                                    3 -> R.string.lan_connect_no_anonymous
                                    else -> R.string.lan_connect_unknown_host
                                })
                            }
                        })
                } else {
                    Toast.makeText(context, R.string.lan_no_wifi_title, Toast.LENGTH_LONG).show()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun scanDevices(vpnCheck: Boolean = true) {
        // Scanning needs Wi-Fi. Without it, only a toast is shown.
        if (binding.hasWifi) {
            firstLaunch = false

            val context = context
            if (context != null) {
                // The VPN prompt appears only when vpnCheck is true, a VPN is active and no scan
                // is already running. Cancelling the prompt calls this method again with vpnCheck
                // false, so the check is skipped.
                if (vpnCheck&& NetworkUtils.isDeviceInVpn() && !viewModel.isSearching) {
                    Log.d("LanDebug", "开启了VPN")
                    showVpnDialog()
                    return
                }
                Log.d("LanDebug", "没有开启")
            }

            if (scanWaitDialog == null) {
                scanWaitDialog = ScanWaitDialog()
            }

            // An already visible scan dialog means a scan is shown to the user, so a second
            // request returns without doing anything.
            if (scanDialog != null && scanDialog!!.isShowing) {
                return
            }

            // 创建扫描等待对话框
            scanDialog = scanWaitDialog?.createScanDialog(context) {
                // 获取当前时间戳
                val currentClickTime = System.currentTimeMillis()
                // 检查是否在规定的时间间隔内
                if ((currentClickTime - lastScanClickTime) > 1000L) {
                    stopScan()
                }
                // 更新最后一次点击时间
                lastScanClickTime = currentClickTime
            }
            // 更新当前扫描进度并显示进度条
            updateScanProgress(scanProgress, scanWaitDialog)
            scanDialog?.show()
            Log.d("LanDebug", "开始扫描")
            // 检查是否处于扫描状态
            if (!viewModel.isSearching) {
                startScan()
            }

        } else {
            showToast(context, R.string.lan_no_wifi_title, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Confirming opens the VPN settings, and onResume then handles the return from that screen.
     * Cancelling scans anyway without the VPN check.
     */
    private fun showVpnDialog() {
        val context = context
        if (context != null) {
            val message = resources.getString(R.string.lan_vpn_tip)
            val dialog = NormalDialogBuilder.createNormalDialog(
                context,
                content = message,
                confirmTxt = resources.getString(R.string.lan_setup),
                sureCallBack = { openVpnSettings() },
                cancelCallBack = { scanDevices(false) })

            dialog?.show()
        }
    }

    private fun openVpnSettings() {
        // The flag is set before the settings screen is launched, so onResume can react on return.
        // A failure to start the settings activity is caught and printed.
        vpnSettingOpened = true
        try {
            startActivity(Intent(Settings.ACTION_VPN_SETTINGS))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Performs the same selection-mode title update as updateTitleBar, but never swaps the title
     * rows, and it refreshes the toolbar as an unchanged-mode update.
     */
    private fun updateTitleBarState() {
        // 获取已选项个数和总项个数
        val selectedCount: Int = deviceAdapter.countSelectedItemsExcludingHeaders()
        val totalCount: Int = deviceAdapter.getTotalVisibleCount()

        // 更新标题栏显示
        binding.layoutTitleBar.tvSelectTitle.setText("$selectedCount/$totalCount")

        if (deviceAdapter.isAllSelected()) {
            binding.layoutTitleBar.ivSelectAll.setImageResource(R.mipmap.lan_ic_nav_select_all_active)
        } else {
            binding.layoutTitleBar.ivSelectAll.setImageResource(R.mipmap.lan_ic_nav_select_all)
        }

        this.refreshBottomToolbar(false)
    }

    /** 更新WiFi状态，无WiFi时停止扫描 */
    private fun checkWifiState(binding: LocalLanFragmentBinding) {
        val context = context
        if (context != null) {
            // hasWifi is stored on the binding, where scanDevices and onResume read it. When Wi-Fi
            // is lost while the scan dialog is showing, the scan is stopped and its results are
            // published.
            binding.hasWifi = viewModel.isWifiConnected(context)

            if(!binding.hasWifi && scanDialog!=null) {
                if(scanDialog!!.isShowing){
                    Log.d("LanDebug","还在显示，关闭掉他")
                    stopScan()
                }
            }
        }
    }



    var firstLaunch = true

    /**
     * Attaches the promotion views to rlSwitchView in the title bar. onDestroyView empties that
     * container again.
     */
    private fun showPromotion(){
        activity?.let {
            PromotionEventManager.attachLayout(it, this, binding.layoutTitleBar.rlSwitchView)
        }
    }

    private fun logWifiInfo() {
        val context = context
        if (context != null) {
            // Logs the Wi-Fi IP reported by SmbUtils. Nothing else reads the value.
            val ip = SmbUtils.getWifiIp(context)
            Log.d("LanDebug", "ff is $ip")
        }
    }

    /**
     * Returns without doing anything for a null root. Otherwise it resets the view model's file
     * stack to just the root and makes the root the current file. With isClear, the stored device
     * names are also reset. Navigation is delayed by 500 ms in lifecycleScope, so it is cancelled
     * if the fragment is destroyed before the delay ends.
     */
    fun navigateToServerDetail(rootSmbFile: SmbFile?, deviceName: String, isClear: Boolean = true) {
        if(rootSmbFile == null) return

        // 存入根目录
        val smbFiles = viewModel.smbFiles
        smbFiles.clear()
        smbFiles.add(rootSmbFile)

        viewModel.smbFile = rootSmbFile
        Log.d("LanDebug", "path ==== ${rootSmbFile.path}")

        if(isClear) {
            viewModel.deviceNames = emptyList()
        }

        // 创建Action对象
        val action = LocalLanFragmentDirections.toServerDetailFragment(deviceName)

        // 延迟500ms后导航至ServerDetail Fragment，传递deviceName作为参数
        lifecycleScope.launch {
            delay(500L)
            findNavController().navigate(action)
        }
    }

}
