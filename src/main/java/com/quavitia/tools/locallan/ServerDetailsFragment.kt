/*
 * Browses an SMB share, and a root picker of LAN and local storage, as one fragment that navigates
 * to itself once for each directory level. The activity-scoped LocalLanViewModel carries state
 * across those instances: smbFiles is a stack of opened directories, hasFiles marks the root
 * picker and currentPath marks a pending copy or move. onCreateView wires the title bar, bottom
 * bars and both adapters, subscribes to the LiveData, then picks what to show: the root picker,
 * the directory on top of the stack, or a step back when the stack is empty.
 * ServerDetailsViewModel supplies the entries of the current level. Network work runs in IO
 * coroutines that call top-level helpers, which receive this fragment so they can update it.
 */
package com.quavitia.tools.locallan

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvaro.saflib.SAFUtils
import com.quavitia.tools.locallan.data.PathItem
import com.quavitia.tools.locallan.data.ServerDetail
import com.quavitia.tools.locallan.utilities.FileUtils
import com.quavitia.tools.locallan.utilities.LocalLanPopupHelper
import com.quavitia.tools.locallan.utilities.PromotionEventManager
import com.quavitia.tools.locallan.utilities.SmbUtils
import com.quavitia.tools.locallan.utilities.applyRtl
import com.quavitia.tools.locallan.utilities.getSortOrderSel
import com.quavitia.tools.locallan.utilities.getSortTypeSel
import com.quavitia.tools.locallan.utilities.getViewType
import com.quavitia.tools.locallan.utilities.hideKeyboard
import com.quavitia.tools.locallan.utilities.isAndroid10OrLater
import com.quavitia.tools.locallan.utilities.saveSortSettings
import com.quavitia.tools.locallan.utilities.showToast
import com.quavitia.tools.locallan.utilities.toggleViewType
import com.quavitia.tools.locallan.viewmodels.LocalLanViewModel
import com.quavitia.tools.locallan.viewmodels.ServerDetailsViewModel
import com.quavitia.tools.locallan.views.BottomMoreAttachPopup
import com.quavitia.tools.locallan.views.DirectorySelectDialog
import com.quavitia.tools.locallan.views.ProgressDialog2
import com.quavitia.tools.locallan.views.NormalDialogBuilder
import com.quavitia.tools.locallan.views.RenameDialog
import com.quavitia.tools.locallan.views.SortDialogBuilder
import com.lxj.xpopup.core.BasePopupView

import adapters.PathAdapter
import adapters.ServerDetailAdapter

import app.lan.databinding.FragmentServerDetailsBinding

import java.io.File
import java.util.Locale

import jcifs.smb.SmbFile

import com.lxj.xpopup.XPopup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import androidx.navigation.fragment.NavHostFragment

class ServerDetailsFragment : Fragment() {
    /**
     * Kept so the "more" popup can be reached from outside through getMorePopup and setMorePopup;
     * cleared in onDestroyView.
     */
    private var morePopup: BottomMoreAttachPopup? = null
    /**
     * Assigned only at the end of onCreateView; the listeners that read it run later, so they see
     * it set.
     */
    lateinit var binding: FragmentServerDetailsBinding

    /**
     * serverName is the title shown in the bar; it is empty when navigateToSettings opens the root
     * picker.
     */
    private val navArgs by navArgs<ServerDetailsFragmentArgs>()
    /**
     * Scoped to this fragment, so each directory level has its own entry list and breadcrumb list.
     */
    val serverDetailsViewModel: ServerDetailsViewModel by viewModels()
    /**
     * Scoped to the activity, so smbFiles, hasFiles and currentPath are shared by every stacked
     * instance of this fragment.
     */
    val localLanViewModel: LocalLanViewModel by lazy {
        ViewModelProvider(requireActivity())[LocalLanViewModel::class.java]
    }

    lateinit var serverDetailAdapter: ServerDetailAdapter
    private lateinit var pathAdapter: PathAdapter
    /**
     * Breadcrumbs that refreshPathList shows; in copy state a root crumb is put in front of them.
     */
    val pathList = mutableListOf<PathItem>()
    private var lastConfig: Configuration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lastConfig = Configuration(resources.configuration)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val bvServerDetails = FragmentServerDetailsBinding.inflate(inflater, container, false)
        // All title-bar listeners are set here, before binding is assigned, so they use the local
        // binding or run only after this method returns.
        val tb = bvServerDetails.layoutTitleBar
        tb.tvBarTitle.text = navArgs.serverName
        // In copy state the back icon drops the pending selection and ends copying, and it leaves
        // the root picker if that is what is showing. Otherwise it hides the keyboard and resets
        // navigation from the clicked view.
        tb.ivBarIcon.setOnClickListener {
            if (bvServerDetails.copyState) {
                FileUtils.selectItems("")
                PromotionEventManager.setCopying(false)
                if (localLanViewModel.hasFiles) {
                    localLanViewModel.hasFiles = false
                    NavHostFragment.findNavController(this).navigateUp()
                }
            } else {
                context?.let {
                    hideKeyboard(it, tb.svServerDetail)
                }
                localLanViewModel.resetAndNavigate(it)
            }
        }
        try {
            // The SearchView's internal magnifier is looked up by id to swap its icon; a null
            // result is skipped and any exception is only printed.
            val searchButton = tb.svServerDetail.findViewById<ImageView>(R.id.search_button)
            searchButton?.setImageResource(R.drawable.ic_baseline_search_24_lan)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tb.ivServerSort.setOnClickListener {
            val ctx = context ?: return@setOnClickListener
            // The dialog opens on the saved sort type and order, and the chosen pair goes to
            // applySortOrder, which saves it and re-sorts. A null dialog is not shown.
            val dialog = SortDialogBuilder.createSortDialog(
                ctx,
                getSortTypeSel(ctx),
                getSortOrderSel(ctx)
            ) { type, type2 ->
                applySortOrder(type, type2)
            }
            if (dialog == null) Log.d(
                "zhangsan",
                "null"
            ) else Log.d("zhangsan", "非null")
            dialog?.show()
        }
        tb.layoutServerDetailBtn.visibility = View.VISIBLE
        tb.ivSelectClose.setOnClickListener {
            serverDetailAdapter.exitSelectMode()
        }
        tb.svServerDetail.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String): Boolean {
                // Upper-casing the query matches filterByKeyword, which compares upper-cased
                // names, so the search ignores case. Returning false keeps the SearchView's
                // default handling.
                filterByKeyword(query.uppercase())
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                filterByKeyword(query.uppercase())
                return false
            }
        })
        //用于隐藏文件名标题
        tb.svServerDetail.setOnSearchClickListener {
            tb.tvBarTitle.visibility = View.GONE
        }
        tb.svServerDetail.setOnCloseListener {
            tb.tvBarTitle.visibility = View.VISIBLE
            false
        }
        tb.ivSelectAll.setOnClickListener {
            // Toggles between selecting nothing and selecting every item, and switches the icon to
            // match. The count in the title is refreshed only on select-all.
            if (serverDetailAdapter.isAllSelected()) {
                serverDetailAdapter.clearSelection()
                tb.ivSelectAll.setImageResource(R.mipmap.lan_ic_nav_select_all)
            } else {
                //全选状态
                serverDetailAdapter.selectAll()
                tb.ivSelectAll.setImageResource(R.mipmap.lan_ic_nav_select_all_active)
                updateTitleCount()
            }
            // Passing true also copies the adapter's select mode into the binding before the
            // bottom buttons are enabled or dimmed.
            updateSelectionState(true)
        }


        val bvbsf = bvServerDetails.layoutBottomNav
        bvbsf.deleteLayout.setOnClickListener {
            // Reached only with a selection, because updateSelectionState makes the button
            // unclickable when nothing is selected. With two items whose last one is "b.txt", the
            // prompt shows "b.txt...".
            val name = serverDetailAdapter.selectedItems.last().name
            val shownName = if (serverDetailAdapter.selectedItems.size > 1) "$name..." else name
            val dialog = NormalDialogBuilder.createNormalDialog(
                context = context,
                title = resources.getString(R.string.lan_delete),
                content = resources.getString(R.string.lan_sure_to_delete_file) + ":" + shownName + "？",
                sureCallBack = {
                    context?.let { deleteFile(it) }
                    // As after copy, cut, share and rename, select mode ends.
                    serverDetailAdapter.exitSelectMode()
                })
            dialog?.show()
        }
        bvbsf.copyLayout.setOnClickListener {
            context?.let {
                // Stores the selection under the "copy" action for a later paste, then leaves
                // select mode.
                FileUtils.selectItems("copy", serverDetailAdapter.selectedItems)
                serverDetailAdapter.exitSelectMode()
            }
        }
        bvbsf.shareLayout.setOnClickListener {
            context?.let { ctx ->
                if (isAndroid10OrLater()) {
                    val items = serverDetailAdapter.selectedItems.toSet()
                    PromotionEventManager.showShareAd(this) {
                        shareFiles(ctx, items)
                    }
                } else {
                    shareFiles(ctx, serverDetailAdapter.selectedItems)
                }
                serverDetailAdapter.exitSelectMode()
            }
        }
        bvbsf.moveLayout.setOnClickListener {
            // A move is tagged "paste", the value goToStorage compares currentPath against when it
            // decides that a transfer is a move.
            FileUtils.selectItems("paste", serverDetailAdapter.selectedItems)
            serverDetailAdapter.exitSelectMode()
        }
        bvbsf.moreLayout.setOnClickListener { anchor ->
            context?.let { ctx ->
                val popup = BottomMoreAttachPopup(ctx, serverDetailAdapter.selectedItems.size)
                morePopup = popup
                popup.setClickListener { which: Int ->
                    popup.dismiss()
                    if (which == popup.typeRename) renameFile(ctx) else showProperties(ctx)
                }
                // The popup is anchored to the tapped button, raised by a dimension offset and
                // moved 10 px sideways, and destroyed when dismissed, so a new one is built for
                // each tap.
                val builder = XPopup.Builder(context)
                val info = builder.popupInfo
                info.destroyOnDismiss = true
                info.atView = anchor
                info.dismissOnOutsideTouch = true
                val offset = resources.getDimension(R.dimen.lan_load_more_dimen).toInt()
                info.offsetY = offset
                info.offsetX = 10
                info.showShadow = false
                val popupView: BasePopupView = popup
                popupView.popupInfo = info
                popupView.show()
            }
        }
        val bvcsf = bvServerDetails.layoutBottomCopy
        // Cancelling a pending copy clears the stored selection, turns off the copy prompt, and
        // leaves the root picker if it is showing.
        bvcsf.cancelLayout.setOnClickListener {
            FileUtils.selectItems("")
            PromotionEventManager.setCopying(false)
            LocalLanPopupHelper.copyDialogEnabled = false
            if (localLanViewModel.hasFiles) {
                localLanViewModel.hasFiles = false
                NavHostFragment.findNavController(this).navigateUp()
            }
        }
        bvcsf.pasteLayout.setOnClickListener {
            LocalLanPopupHelper.copyDialogEnabled = false
            context?.let {
                // currentPath holds the pending action string; copyOrMoveCheck decides whether
                // folders in the selection need a confirmation first.
                copyOrMoveCheck(it, localLanViewModel.currentPath.value)
            }
        }
        bvServerDetails.ivRvType.setOnClickListener {
            // 切换列表/网格视图
            updateViewType(bvServerDetails.ivRvType, bvServerDetails.rvServerDetail)
        }
        updateViewTypeIcon(bvServerDetails.ivRvType)
        bvServerDetails.rvPath.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // pathType 1 resets navigation, 2 opens the root picker, and any other crumb is opened on
        // an IO coroutine through jumpToPathItem.
        pathAdapter = PathAdapter(
            R.layout.list_item_path_lan
        ) { item ->
            when (item.pathType) {
                1 -> localLanViewModel.resetAndNavigate(binding.rvPath)
                2 -> navigateToSettings()
                else -> CoroutineScope(Dispatchers.IO).launch {
                    jumpToPathItem(item, this@ServerDetailsFragment)
                }
            }
        }
        bvServerDetails.rvPath.adapter = pathAdapter
        // Four spans in the grid; the adapter reads the view type through the lambda below to
        // decide how each item is drawn.
        bvServerDetails.rvServerDetail.layoutManager = GridLayoutManager(context, 4)

        serverDetailAdapter = ServerDetailAdapter(
            localLanViewModel,
            { getViewType(context) },
            { serverDetail ->
                when (serverDetail.position) {
                    1 -> {
                        localLanViewModel.resetAndNavigate(
                            binding.rvServerDetail
                        )
                    }

                    3 -> {
                        for (selected in FileUtils.selectedItems) {
                            selected.isDirectory
                        }
                        goToStorageCheck(true)
                    }

                    4 -> {
                        goToStorageCheck(false)
                    }

                    else -> {
                        CoroutineScope(Dispatchers.IO).launch {
                            FileUtils.smbContext?.let {
                                navigateToServerDetail(SmbFile(serverDetail.url, it), serverDetail)
                            }
                        }
                    }
                }
            },
            { changed: Boolean ->
                updateTitleBar(
                    selectState = serverDetailAdapter.selectMode,
                    isChangeState = changed
                )
            },
            FileUtils.smbContext
        )
        bvServerDetails.rvServerDetail.adapter = serverDetailAdapter
        bvServerDetails.rvServerDetail.applyRtl()
        binding = bvServerDetails

        // Bound to the view lifecycle, so each stacked instance handles back only while its view
        // exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // The checks run in this order: leave the root picker, then leave select mode,
                // then hand back to the activity when no directory is open, then collapse an open
                // search, and finally pop one directory.
                override fun handleOnBackPressed() {
                    Log.d("zhangsan", "Fragment back pressed invoked")
                    if (localLanViewModel.hasFiles) {
                        localLanViewModel.hasFiles = false
                        NavHostFragment.findNavController(this@ServerDetailsFragment).navigateUp()
                    } else if (serverDetailAdapter.selectMode) {
                        // 如果选中模式，优先处理退出选中模式
                        serverDetailAdapter.exitSelectMode()
                    } else if (localLanViewModel.smbFiles.isEmpty()) {
                        if (isEnabled) {
                            // The callback disables itself before forwarding, so the activity's
                            // dispatcher does not send the same press back into it.
                            isEnabled = false
                            requireActivity().onBackPressed()
                        }
                    } else {
                        //判断是否正在搜索状态
                        if (!binding.layoutTitleBar.svServerDetail.isIconified) {
                            //搜索状态
                            collapseSearchView()
                        } else {
                            //真正进行返回操作
                            Log.d("zhangsan", "还是执行了")
                            // Popping smbFiles together with navigateUp keeps the stack matched to
                            // the fragment back stack that navigateToServerDetail grows.
                            localLanViewModel.smbFiles.removeLast()
                            NavHostFragment.findNavController(this@ServerDetailsFragment).navigateUp()
                        }
                    }
                }
            })
        // Called after binding is assigned because the observers write to it.
        subscribeUi(binding)

        // A new instance chooses its content here: the root picker when hasFiles is set, otherwise
        // the directory on top of smbFiles, whose breadcrumbs and entries are loaded in parallel.
        // With nothing to show it steps back.
        if (localLanViewModel.hasFiles) {
            showRootPaths()
        } else {
            val smbPathList = localLanViewModel.smbFiles
            if (smbPathList.isNotEmpty()) {
                val smbFile = smbPathList[smbPathList.size - 1]
                resolveSmbFilePath(smbFile)
                openSmbFile(smbFile)
            } else {
                Log.d("zhangsan", "找不到数据，请回退")
                NavHostFragment.findNavController(this).navigateUp()
            }
        }
        initPromotion()
        return binding.root
    }

    override fun onDestroy() {
        Log.d("zhangsan", "server销毁")
        // Releases the SMB resources held by SmbUtils when the fragment itself is destroyed, not
        // just its view.
        context?.let { SmbUtils.release(it) }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        morePopup = null
        // Removes the views that initPromotion attached to the switch area, since they belong to
        // the view being destroyed.
        binding.layoutTitleBar.rlSwitchView.removeAllViews()
    }

    private fun initPromotion() {
        activity?.let {
            PromotionEventManager.attachLayout(it, this, binding.layoutTitleBar.rlSwitchView)
        }
    }

    private fun updateViewTypeIcon(
        ivToggleView: ImageView
    ) {
        // A saved view type of 11 shows the grid icon; any other value shows the list icon. The
        // icon offers the layout that a tap would switch to.
        val icon = if (getViewType(context) == 11) {
            Log.d("zhangsan", "列表")
            R.drawable.ic_btn_nav_view_grid_lan
        } else {
            R.drawable.ic_btn_nav_view_list_lan
        }
        ivToggleView.setImageResource(icon)
    }

    private fun setSelectMode(
        context: Context,
        selected: Boolean,
    ) {
        // Select mode shows the selection title row in place of the normal title row.
        if (selected) {
            binding.layoutTitleBar.rlAppTitle.visibility = View.GONE
            binding.layoutTitleBar.rlSelectTitle.visibility = View.VISIBLE
        } else {
            binding.layoutTitleBar.rlAppTitle.visibility = View.VISIBLE
            binding.layoutTitleBar.rlSelectTitle.visibility = View.GONE
        }
    }

    private fun updateSelectionState(
        isChangeState: Boolean
    ) {
        if (isChangeState) {
            binding.selectState = serverDetailAdapter.selectMode
        }
        // Nothing changes outside select mode. With no selection all five actions are unclickable
        // at half alpha. With a selection all are enabled, except share, which is dimmed again
        // when any folder is selected.
        if (serverDetailAdapter.selectMode) {
            if (serverDetailAdapter.selectedItems.size < 1) {
                //无选中不允许点击操作
                binding.layoutBottomNav.copyLayout.isClickable = false
                binding.layoutBottomNav.moveLayout.isClickable = false
                binding.layoutBottomNav.shareLayout.isClickable = false
                binding.layoutBottomNav.deleteLayout.isClickable = false
                binding.layoutBottomNav.moreLayout.isClickable = false
                binding.layoutBottomNav.copyIcon.alpha = 0.5f
                binding.layoutBottomNav.copyText.alpha = 0.5f
                binding.layoutBottomNav.moveIcon.alpha = 0.5f
                binding.layoutBottomNav.moveText.alpha = 0.5f
                binding.layoutBottomNav.shareIcon.alpha = 0.5f
                binding.layoutBottomNav.shareText.alpha = 0.5f
                binding.layoutBottomNav.deleteIcon.alpha = 0.5f
                binding.layoutBottomNav.deleteText.alpha = 0.5f
                binding.layoutBottomNav.moreIcon.alpha = 0.5f
                binding.layoutBottomNav.moreText.alpha = 0.5f
            } else {
                //有选中允许进行操作
                binding.layoutBottomNav.copyLayout.isClickable = true
                binding.layoutBottomNav.moveLayout.isClickable = true
                binding.layoutBottomNav.shareLayout.isClickable = true
                binding.layoutBottomNav.deleteLayout.isClickable = true
                binding.layoutBottomNav.moreLayout.isClickable = true
                binding.layoutBottomNav.copyIcon.alpha = 1f
                binding.layoutBottomNav.copyText.alpha = 1f
                binding.layoutBottomNav.moveIcon.alpha = 1f
                binding.layoutBottomNav.moveText.alpha = 1f
                binding.layoutBottomNav.shareIcon.alpha = 1f
                binding.layoutBottomNav.shareText.alpha = 1f
                binding.layoutBottomNav.deleteIcon.alpha = 1f
                binding.layoutBottomNav.deleteText.alpha = 1f
                binding.layoutBottomNav.moreIcon.alpha = 1f
                binding.layoutBottomNav.moreText.alpha = 1f
                if (serverDetailAdapter.hasFolderSelected()) {
                    binding.layoutBottomNav.shareLayout.isClickable = false
                    binding.layoutBottomNav.shareIcon.alpha = 0.5f
                    binding.layoutBottomNav.shareText.alpha = 0.5f
                }
            }
        }
    }

    /**
     * Runs only while attached. In select mode the title reads count/total, for example "3/12",
     * and the select-all icon shows whether every item is chosen; otherwise the server name comes
     * back.
     */
    @SuppressLint("SetTextI18n")
    private fun updateTitleBar(
        selectState: Boolean,
        isChangeState: Boolean
    ) {
        val titleBar = binding.layoutTitleBar
        context?.let { context ->
            if (selectState) {
                val count = serverDetailAdapter.selectedItems.size
                val total = serverDetailAdapter.itemCount
                titleBar.tvSelectTitle.text = "$count/$total"
                if (serverDetailAdapter.isAllSelected()) {
                    titleBar.ivSelectAll.setImageResource(R.mipmap.lan_ic_nav_select_all_active)
                } else {
                    titleBar.ivSelectAll.setImageResource(R.mipmap.lan_ic_nav_select_all)
                }
            } else {
                titleBar.tvBarTitle.text = navArgs.serverName
            }
            if (isChangeState) {
                setSelectMode(context, selectState)
            }
            updateSelectionState(isChangeState)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTitleCount() {
        val titleBar = binding.layoutTitleBar
        val count = serverDetailAdapter.selectedItems.size
        val total = serverDetailAdapter.itemCount
        titleBar.tvSelectTitle.text = "$count/$total"
    }

    fun viewSmbFile(
        smbFile: SmbFile,
        item: ServerDetail? = null,
    ) {
        val ctx = context ?: return
        // The IO coroutine only starts a Main one, so the top-level viewSmbFile runs on the main
        // thread.
        CoroutineScope(Dispatchers.IO).launch {
            CoroutineScope(Dispatchers.Main).launch {
                com.quavitia.tools.locallan.viewSmbFile(
                    fragment = this@ServerDetailsFragment,
                    context = ctx,
                    file = smbFile,
                    detail = item,
                )
            }
        }

    }

    fun filterByKeyword(key: String) {
        if (key.isEmpty()) {
            // Setting the same value makes LiveData notify its observers again, so the full list
            // is drawn once more by the serverDetailList observer.
            serverDetailsViewModel.serverDetailList.value =
                serverDetailsViewModel.serverDetailList.value
        }
        // Filtering always starts from the ViewModel's full list, not from what the adapter shows.
        // With key "PH" and names "photo.jpg" and "doc", only "photo.jpg" remains and the sizes
        // differ, so the result is sorted and shown.
        val filteredList =
            serverDetailsViewModel.serverDetailList.value?.filter {
                it.name.uppercase().contains(key)
            }
        val filteredListSize = filteredList?.size
        val currentListSize = serverDetailsViewModel.serverDetailList.value?.size

        // The list is re-sorted and replaced for every non-empty key, so widening the query
        // brings back items hidden by an earlier, narrower one.
        if (key.isNotEmpty() || filteredListSize != currentListSize) {
            val sortType = getSortTypeSel(context)
            val sortOrder = getSortOrderSel(context)

            sortAndShowList(sortType, sortOrder, filteredList)
        }
    }

    /**
     * Reloads the entries of the directory on top of smbFiles; an empty stack does nothing.
     */
    fun enterLastDirectory() {
        val pathList = localLanViewModel.smbFiles
        if (pathList.isNotEmpty()) {
            openSmbFile(pathList[pathList.size - 1])
        }
    }

    /**
     * Nothing happens without a selection; only the last selected item is renamed.
     */
    fun renameFile(ctx: Context) {
        if (serverDetailAdapter.selectedItems.size < 1) {
            return
        }
        val lastItem = serverDetailAdapter.selectedItems.last()
        val realName = lastItem.name
        val nameWithoutExtension: String
        val extension: String?
        if (realName.contains(".")) {
            // The dialog edits the text before the last dot and the extension is re-attached
            // after. "photo.jpg" gives "photo" and "jpg".
            nameWithoutExtension = realName.substringBeforeLast(".")
            // For "archive.tar.gz" the dialog edits "archive.tar" and "gz" is kept as the
            // extension.
            extension = realName.split(".").last()
        } else {
            //文件夹
            nameWithoutExtension = realName
            extension = null
        }

        val dialog = RenameDialog.createRenameDialog(
            ctx,
            nameWithoutExtension,
        ) { newName: String ->
            Log.d("zhangsan", "输入了:$newName")
            // Select mode ends before the rename starts; the item was captured above, so the
            // rename is unaffected.
            serverDetailAdapter.exitSelectMode()
            CoroutineScope(Dispatchers.IO).launch {
                renameFileAction(
                    ctx,
                    lastItem,
                    extension,
                    newName,
                    this@ServerDetailsFragment,
                )
            }
        }
        dialog?.show()
    }

    /**
     * Builds the root picker: LAN (position 1), internal storage (4) and, when
     * FileUtils.currentPath is non-empty after SAFUtils.initSd, the SD card (3). The positions are
     * what the item click handler dispatches on.
     */
    fun showRootPaths() {
        val serverDetailList = mutableListOf<ServerDetail>()
        val serverDetailLan =
            ServerDetail(resources.getString(R.string.lan_lan), null, "", 0, true, "")
        serverDetailLan.position = 1
        serverDetailList.add(
            serverDetailLan
        )

        val serverDetailStrage =
            ServerDetail(resources.getString(R.string.internal_storage), null, "", 0, true, "")
        serverDetailStrage.position = 4
        serverDetailList.add(
            serverDetailStrage
        )
        context?.let {
            SAFUtils.initSd(it)
        }

        // 检查 FileUtils.currentPath 是否非空
        val smbPath = FileUtils.currentPath
        if (!smbPath.isNullOrEmpty()) {
            val serverDetail =
                ServerDetail(resources.getString(R.string.sd_storage), null, "", 0, true, "")
            serverDetail.position = 3
            serverDetailList.add(serverDetail)
        }
        // The only crumb at the root is of type 2, which opens the root picker again.
        val item = PathItem(resources.getString(R.string.lan_root_type), 2)
        val newList = mutableListOf<PathItem>()
        newList.add(item)
        pathAdapter.setList(newList)


        // postValue delivers the list on the main thread later; the observer sees position 1 first
        // and shows the list unsorted with the sort button hidden.
        serverDetailsViewModel.serverDetailList.postValue(serverDetailList)
        Log.d("zhangsan", "rootPathClick")
        // Pasting is disabled at the root, since no target directory is open yet.
        setPasteEnabled(false)
    }

    fun setMorePopup(popup: BottomMoreAttachPopup?) {
        morePopup = popup
    }

    /**
     * The paste button is dimmed to half alpha when disabled; its icon and label are looked up by
     * id inside the layout.
     */
    fun setPasteEnabled(enable: Boolean) {

        binding.layoutBottomCopy.pasteLayout.isClickable = enable
        if (enable) {
            binding.layoutBottomCopy.pasteLayout.findViewById<View>(R.id.iv_paste).alpha = 1f
            binding.layoutBottomCopy.pasteLayout.findViewById<View>(R.id.tv_paste).alpha = 1f
        } else {
            binding.layoutBottomCopy.pasteLayout.findViewById<View>(R.id.iv_paste).alpha = 0.5f
            binding.layoutBottomCopy.pasteLayout.findViewById<View>(R.id.tv_paste).alpha = 0.5f
        }

    }

    fun getMorePopup(): BottomMoreAttachPopup? {
        return morePopup
    }


    fun getPathAdapter(): PathAdapter {
        return pathAdapter
    }

    fun setPathAdapter(adapter: PathAdapter) {
        pathAdapter = adapter
    }

    fun onPathListChanged(items: List<ServerDetail>) {
    }

    // 根路径时隐藏排序按钮
    fun setNavigationVisible(isRootPath: Boolean) {
        binding.layoutTitleBar.ivServerSort.visibility = if (isRootPath) View.GONE else View.VISIBLE
    }


    fun shareFiles(ctx: Context, selectSet: Set<ServerDetail>) {
        // Sharing does nothing when there is no SMB context. Each selected entry becomes an
        // SmbFile built from its URL.
        val smbContext = FileUtils.smbContext
            ?: return // SMB 上下文为空时直接返回
        val filesToShare = selectSet.map { serverDetail ->
            SmbFile(serverDetail.url, smbContext)
        }

        val downloadDialog = ProgressDialog2(0)
        val dialog = downloadDialog.createDialog(context) {}
        dialog?.show()
        // The five-argument top-level shareFiles runs on IO and receives the progress dialog so it
        // can report and close it.
        CoroutineScope(Dispatchers.IO).launch {
            // 异步执行文件共享操作
            shareFiles(
                ctx,
                filesToShare,
                downloadDialog,
                dialog,
                this@ServerDetailsFragment
            )
        }
    }


    fun refreshPathList() {
        // In copy state a root crumb of type 2 is put in front, so a tap on it opens the root
        // picker to choose local storage as the target.
        if (binding.copyState) {
            val list = mutableListOf<PathItem>()
            val rootPath = PathItem(resources.getString(R.string.lan_root_type), 2)
            list.add(rootPath)
            list.addAll(pathList)
            pathAdapter.setList(list)
        } else {
            pathAdapter.setList(pathList)
        }
        // Scrolls to the last crumb so the current directory stays in view.
        binding.rvPath.scrollToPosition(
            pathAdapter.itemCount - 1
        )
    }


    //copy和cut文件夹提醒dialog
    fun showFolderDialog(sureCallBack: () -> Unit) {
        // The dialog's confirm runs the given action and cancel does nothing, so the transfer
        // happens only after confirmation.
        context?.let { ctx ->
            val title = resources.getString(R.string.not_support_folder)
            val positive = resources.getString(R.string.lan_sure_str)
            val dialog = NormalDialogBuilder.createNormalDialog(
                context = ctx,
                content = title,
                confirmTxt = positive,
                sureCallBack = {
                    sureCallBack.invoke()
                },
                cancelCallBack = {})
            dialog?.show()
        }
    }


    fun updateViewType(
        ivToggleView: ImageView,
        rvServerDetail: RecyclerView,
    ) {
        // The saved view type is flipped first, and the icon is then read from the new value.
        toggleViewType(context)
        updateViewTypeIcon(ivToggleView)
        //上面执行完数据就变了，所以适配器改一下
        rvServerDetail.adapter = rvServerDetail.adapter
    }


    fun showProperties(ctx: Context) {
        // The SmbFile is built on IO from the last selected item, and the properties dialog is
        // then shown on Main. Without an SMB context nothing is shown; exceptions are only
        // printed.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 获取SMB上下文并创建SMB文件对象
                val smbContext = FileUtils.smbContext
                smbContext?.let { smbContext ->
                    val item = serverDetailAdapter.selectedItems.last()
                    val smbFile = SmbFile(
                        item.url,
                        smbContext
                    )

                    CoroutineScope(Dispatchers.Main).launch {
                        com.quavitia.tools.locallan.showProperties(
                            ctx,
                            smbFile,
                            item
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun applySortOrder(
        sortType: Int,
        sortOrder: Int
    ) {
        // The choice is saved first so later loads use it. The ViewModel's full list is then
        // sorted, which replaces any keyword-filtered view.
        saveSortSettings(sortType, sortOrder, context)
        sortAndShowList(
            sortType = sortType,
            sortOrder = sortOrder,
            list = serverDetailsViewModel.serverDetailList.value
        )
    }

    fun sortAndShowList(
        sortType: Int,
        sortOrder: Int,
        list: List<ServerDetail>?,
    ) {
        // A null list does nothing. Types 1 and 2 both order by name; any other type keeps the
        // incoming order. Order 3 then reverses the result, so "b", "a", "c" with type 1 and order
        // 3 gives "c", "b", "a".
        list?.let {
            // 创建一个新的可变列表副本
            val sortedList = it.toMutableList()

            when (sortType) {
                1 -> {
                    if (sortedList.size > 1) {
                        sortedList.sortBy { serverDetail -> serverDetail.name }
                    }
                }

                2 -> {
                    if (sortedList.size > 1) {
                        sortedList.sortBy { serverDetail -> serverDetail.name }
                    }
                }
            }

            // 如果需要逆序，则反转列表
            if (sortOrder == 3) {
                sortedList.reverse()
            }

            // 将排序后的列表设置到 adapter 中
            serverDetailAdapter.setList(sortedList)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun subscribeUi(binding: FragmentServerDetailsBinding) {
        //订阅动态path列表变化(用于显示导航栏)
        serverDetailsViewModel.itemList.observe(
            viewLifecycleOwner
        ) { list: List<PathItem> ->
            Log.d("zhangsan", "路径观察是:$list")
            // Paste is enabled only when the path has more than one crumb, so a list with one
            // crumb disables it.
            setPasteEnabled(list.size > 1)
            pathAdapter.setList(list)
            binding.rvPath.scrollToPosition(
                pathAdapter.itemCount - 1
            )
            // refreshPathList then redraws the crumbs from the fragment's own pathList, with a
            // root crumb in front in copy state.
            refreshPathList()
        }
        serverDetailsViewModel.serverDetailList.observe(viewLifecycleOwner) { list: List<ServerDetail> ->
            Log.d("zhangsan", "smbList是:${list}")
            // A non-empty list whose first entry has a position other than -1 is the root picker
            // and is shown as built. Anything else, an empty list included, is a directory
            // listing, which is sorted with the saved settings and gets the sort button.
            if (list.isNotEmpty() && list.first().position != -1) {
                // 更新 RecyclerView
                serverDetailAdapter.setList(list)
                setNavigationVisible(true)
            } else {
                // 排序列表并更新 RecyclerView
                val sortType = getSortTypeSel(context)
                val sortOrder = getSortOrderSel(context)

                sortAndShowList(sortType, sortOrder, list)
                setNavigationVisible(false)
            }

        }
        localLanViewModel.currentPath.observe(
            viewLifecycleOwner
        ) { action ->
            binding.copyState = !action.isNullOrEmpty()
            refreshPathList()
        }
    }

    fun collapseSearchView() {
        // The title is shown again by hand because collapsing this way does not run the close
        // listener.
        binding.layoutTitleBar.svServerDetail.onActionViewCollapsed()
        binding.layoutTitleBar.tvBarTitle.visibility = View.VISIBLE
    }


    fun copyOrMoveCheck(ctx: Context, actionType: String?) {
        // Paste goes ahead without asking when the selection has no folders, or when the first
        // item's tag equals the directory currently open. An empty selection falls back to
        // selectedFiles. Otherwise the folder dialog asks first, and noFolder becomes true only on
        // that path.
        val selectedItems = FileUtils.selectedItems
        if (selectedItems.isNotEmpty()) {
            if (selectedItems.none { it.isDirectory }) {
                copyOrMoveSmbFile(
                    ctx = ctx,
                    actionType = actionType,
                    noFolder = false
                )
                return
            }
            // 粘贴到所选项目所在的目录时不需要提示
            if (FileUtils.selectedItems.first().tag == serverDetailsViewModel.currentPath) {
                copyOrMoveSmbFile(
                    ctx = ctx,
                    actionType = actionType,
                    noFolder = false
                )
                return
            }
        } else if (FileUtils.selectedFiles.none { it.isDirectory }) {
            copyOrMoveSmbFile(
                ctx = ctx,
                actionType = actionType,
                noFolder = false
            )
            return
        }
        showFolderDialog {
            copyOrMoveSmbFile(
                ctx = ctx,
                actionType = actionType,
                noFolder = true
            )
        }
    }

    fun copyOrMoveSmbFile(
        ctx: Context,
        actionType: String?,
        noFolder: Boolean = false
    ) {
        // An absent action is passed on as an empty string.
        CoroutineScope(Dispatchers.IO).launch {
            copyOrMoveSmbFileTask(
                isSelectionIncludeDirectories = noFolder,
                context = ctx,
                fragment = this@ServerDetailsFragment,
                action = actionType ?: "",
            )
        }
    }

    /**
     * Starts one IO coroutine per selected item; the deletions run concurrently, in no fixed
     * order.
     */
    fun deleteFile(ctx: Context) {
        // 遍历选中的项目
        serverDetailAdapter.selectedItems.forEach { serverDetail ->
            CoroutineScope(Dispatchers.IO).launch {
                // 异步执行删除文件任务
                deleteSmbFile(
                    ctx,
                    serverDetail,
                    this@ServerDetailsFragment
                )
            }
        }
    }

    fun downloadSmbFile(ctx: Context, smbFile: SmbFile, item: ServerDetail? = null) {
        // The dialog cannot be cancelled, so it stays up until the download helper closes it.
        val downloadDialog = ProgressDialog2(0)
        val dialog = downloadDialog.createDialog(context) {}
        dialog?.setCancelable(false)
        dialog?.show()

        CoroutineScope(Dispatchers.IO).launch {
            // 异步下载文件
            com.quavitia.tools.locallan.downloadSmbFile(
                ctx,
                smbFile,
                downloadDialog,
                dialog,
                this@ServerDetailsFragment,
                item,
            )
        }
    }

    fun openSmbFile(smbFile: SmbFile) {
        // The ViewModel loads the entries itself; the lambda is its failure path, which shows a
        // connection-failed toast.
        serverDetailsViewModel.getServerDetailList(smbFile) {
            showToast(context, R.string.lan_connect_failed, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Runs on IO; getSmbFilePath receives the fragment so it can fill in the breadcrumbs.
     */
    fun resolveSmbFilePath(smbFile: SmbFile) {
        CoroutineScope(Dispatchers.IO).launch {
            // 异步获取 SMB 文件路径任务
            getSmbFilePath(
                smbFile,
                this@ServerDetailsFragment
            )
        }
    }


    fun goToStorage(isSdCard: Boolean) {
        // Each selected item's path is wrapped as a local File for the directory dialog. A pending
        // "paste" action makes the transfer a move; after the dialog finishes, navigation is
        // reset.
        activity?.let { context ->
            val selectedFiles = FileUtils.selectedItems
            val filesList = mutableListOf<File>()
            selectedFiles.forEach { file ->
                Log.d("zhangsan", "serverDetail.isDirectory:${file.isDirectory}")
                filesList.add(File(file.path))
            }

            // 判断当前是否为复制或剪切操作
            val isCopyOrCutOperation =
                localLanViewModel.currentPath.value == "paste"

            // 显示目录选择对话框
            DirectorySelectDialog.showDialog(
                context,
                isCopyOrCutOperation,
                isSdCard,
                filesList,
                onResult = ShowTransferResultCallback(
                        isMove = isCopyOrCutOperation,
                        fragment = this@ServerDetailsFragment,
                    ),
                onFinish = {
                    localLanViewModel.resetAndNavigate(binding.rvServerDetail)
                }
            )
        }
    }

    fun goToStorageCheck(isSdCard: Boolean) {
        // A folder anywhere in the selection makes the folder dialog appear before the storage
        // picker opens.
        var hasFolder = false
        FileUtils.selectedItems.forEach { smbFile ->
            if (smbFile.isDirectory) {
                hasFolder = true
            }
        }
        if (!hasFolder) {
            goToStorage(
                isSdCard = isSdCard,
            )
        } else {
            fun goToStorage() {
                this.goToStorage(
                    isSdCard = isSdCard
                )
            }
            showFolderDialog {
                goToStorage()
            }
        }
    }

    fun navigateToSettings() {
        // hasFiles is set before navigating, so the new instance shows the root picker and its
        // back press just steps up.
        localLanViewModel.hasFiles = true
        val directions = ServerDetailsFragmentDirections.actionToSelf("")
        NavHostFragment.findNavController(this).navigate(directions)
    }

    fun navigateToServerDetail(smbFile: SmbFile, item: ServerDetail? = null) {
        // Runs on Main and switches to IO for each network call. A file is opened for viewing,
        // with a preview ad first only before Android 10. A directory is listed and named first,
        // so a failing connection throws before anything is pushed.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                collapseSearchView()
                val isDirectory = withContext(Dispatchers.IO) { smbFile.isDirectory }
                if (!isDirectory) {
                    if (isAndroid10OrLater()) {
                        viewSmbFile(
                            smbFile = smbFile,
                            item = item
                        )
                    } else {
                        PromotionEventManager.showPreviewAd(this@ServerDetailsFragment) {
                            viewSmbFile(
                                smbFile,
                                item
                            )
                        }
                    }
                } else {
                    try {
                        val listFiles = withContext(Dispatchers.IO) { smbFile.list() }
                        val smbName = withContext(Dispatchers.IO) { smbFile.name }
                        Log.d("zhangsan", "跳转")
                        // The directory is pushed only after listing succeeds, keeping smbFiles
                        // matched to the back stack; the new instance reads it as the top of the
                        // stack.
                        localLanViewModel.smbFiles.add(smbFile)
                        val directions = ServerDetailsFragmentDirections.actionToSelf(smbName)
                        NavHostFragment.findNavController(this@ServerDetailsFragment).navigate(directions)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Only errors whose message contains "Logon" show the connection-failed
                        // toast; other errors are only logged.
                        if (e.message?.contains("Logon") == true) {
                            showToast(
                                context,
                                R.string.lan_connect_failed,
                                Toast.LENGTH_SHORT,
                            )
                        }
                        Log.d("zhangsan", "跳转出错:${e.message}")
                    }
                }
            } catch (e: Exception) {
                Log.d("zhangsan", "出错:${e.message}")
                e.printStackTrace()
            }
        }
    }
}
