/*
 * Loads recently added files on an IO thread through RecentAddLoader, groups them into
 * FileCategory sections and shows them in a RecentAddAdapter, with a music player bar for audio
 * rows. The raw sections are kept in resultList, and every refresh applies the saved type filter
 * (selectedTypes, stored as a comma string) to that list before passing the result to the adapter.
 * Each item's isSelected flag works as its favorite marker. It is first set from
 * MediaQueryHelper's file map, and both observeMedia and collectResults set it again whenever the
 * gallery favorite LiveData emits. Menu actions work on the adapter's selected items to copy, cut,
 * delete, favorite, rename or share them, and deletes and renames reload everything through
 * reloadAll.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.PopupMenu
import androidx.collection.ArrayMap
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.fenvaro.photos.gallery.CGallery
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.kx.tools.base.weight.DragSelectRecyclerView

import filemanager.tools.fenvaro.net.filemanager.FileManagerApp
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.AppUtil
import filemanager.tools.fenvaro.net.filemanager.Utils.FileShare
import filemanager.tools.fenvaro.net.filemanager.Utils.PageNavigator
import filemanager.tools.fenvaro.net.filemanager.Utils.PermissionTool
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import filemanager.tools.fenvaro.net.filemanager.Utils.hasStorageAccess
import filemanager.tools.fenvaro.net.filemanager.View.MyListPopup
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.renameFileEntry
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.showCancelFavoriteToast
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.showDeleteDialog
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.showDetailsDialog
import filemanager.tools.fenvaro.net.filemanager.fragment.paper.showFavoriteSuccessToast

import file.adapter.RecentAddAdapter

import model.FileCategory
import model.FileTypeFilter

import io.FileInfo
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import media.scan.MediaQueryHelper

import app.ui.getRecentAddType
import app.ui.saveRecentAddType
import app.ui.MusicPlayerController

import media.saver.DbUtils
import media.saver.FavoriteDbUtil
import media.saver.FileScanner
import common.PopupConfig
import com.lxj.xpopup.XPopup

import net.fenvaro.android.xmlparser.application.AbstractApplication

/**
 * Fragment for the recent-add page. Loading goes through loadFiles, then onResult, then
 * refreshList, then filterByType, and the gallery favorite stream re-marks the same FileCategory
 * objects that resultList holds.
 */
class RecentAddFragment : BaseFragment() {

    /**
     * Favorite database that the favorite menu action updates, removing a record by path or adding
     * the whole FileInfo.
     */
    private val recentStore: FavoriteDbUtil = DbUtils.getFavoriteDb(AbstractApplication.getApplication())

    /**
     * Built in onViewCreated and released and nulled in onDestroyView, so every use is null-safe
     * and does nothing while there is no view.
     */
    private var playBar: MusicPlayerController? = null


    /**
     * Receives the handle that showDeleteDialog passes back, and is disposed in onDestroyView.
     */
    var disposable: Disposable? = null
    /**
     * The coroutine running collectResults. onResult cancels the previous one before it starts a
     * new one, so only the latest categories are combined with the gallery stream.
     */
    private var collectJob: Job? = null
    //过滤的结果
    private var selectedTypes = mutableListOf<String>()

    /**
     * 会发生改变的数据列表，所有的筛选都基于这个列表
     */
    private val resultList: MutableList<FileCategory> = mutableListOf()
    /**
     * Labels for the filter popup. buildTypeItems maps them to type keys by position, so the order
     * of this array decides which key each label filters on.
     */
    var recentTypes: Array<String> =
        FileManagerApp.getInstance().resources.getStringArray(R.array.recent_type)
    /**
     * Created by setupAdapter during startLoading. While it is null, most actions return early or
     * do nothing.
     */
    private var adapter: RecentAddAdapter? = null


    /**
     * Static loading helpers that run inside the Rx source in loadFiles, off the main thread.
     */
    companion object {

        //最近添加页加载数据
        private fun loadRecentFiles(
            isReload: Boolean,
            emitter: ObservableEmitter<List<FileCategory>>
        ) {
            val context = AbstractApplication.getApplication()
            if (context == null) {
                emitter.onComplete()
            }
            // Map keyed by file path. An item whose path is a key starts out with isSelected =
            // true.
            val appFileMap = MediaQueryHelper.getFileItemMap(context)
            val result: MutableList<FileCategory> = ArrayList()
            // A reload asks the loader to start over, while a normal call gets the next page from
            // RecentAddLoader.
            val records =
                if (isReload) RecentAddLoader.reloadRecent(AbstractApplication.getApplication())
                else RecentAddLoader.loadRecent(AbstractApplication.getApplication())
            for (rec in records) {
                // Records with a type above 10 carry files. FOOT and GROUP_HEAD records become
                // item-less marker rows, and records of any other type are dropped.
                if (rec.type > 10) {
                    val fb = FileCategory(rec.timeDivision)
                    for (item in rec.data) {
                        // Excluded paths are skipped before they reach the group or the favorite
                        // marking.
                        if (isExcludedPath(item.filePath)) continue
                        val contained = appFileMap.containsKey(item.filePath)
                        item.isSelected = contained
                        fb.addItem(item)
                    }
                    // A group whose files were all excluded is not added at all.
                    if (fb.items.size > 0) {
                        // The header type depends only on the first item. A directory gives 0 and
                        // anything else gives TYPE_PHOTO_VIDEO, even if later items differ.
                        fb.headerType =
                            if (fb.items[0].isDirectory) {
                                0
                            } else {
                                RecentAddAdapter.TYPE_PHOTO_VIDEO
                            }
                        result.add(fb)
                    }
                } else if (rec.type == EnumTypeHelper.FOOT) {

                    var fb = FileCategory("")
                    fb.headerType = RecentAddAdapter.getTypeLoadMore()
                    result.add(fb)
                } else if (rec.type == EnumTypeHelper.GROUP_HEAD) {

                    var fb = FileCategory("")
                    fb.headerType = RecentAddAdapter.getTypeEnd()
                    result.add(fb)
                }
            }
            // The whole page goes out as one emission followed by completion, so the subscriber in
            // loadFiles receives a single list.
            emitter.onNext(result)
            emitter.onComplete()
        }

        /**
         * An empty path is never excluded. Any other path is excluded when it contains
         * FileScanner.emm.
         */
        private fun isExcludedPath(path: String): Boolean {
            return !TextUtils.isEmpty(path) && path.contains(FileScanner.emm)
        }
    }

    /**
     * 是否拥有全部存储权限
     */
    private fun hasStoragePermission(context: Context?): Boolean {
        // Needs the ALL request type, so partial media access counts as having no permission.
        return PermissionTool.hasPermission(context, PermissionTool.RequestType.ALL)
    }

    /**
     * 异步跟系统媒体库比对
     */
    private suspend fun collectResults(categories: List<FileCategory>) {
        // flow { emit(categories) } emits only once, so combine runs again each time the gallery
        // favorites LiveData emits. Each emission marks the items again and refreshes the list for
        // as long as lifecycleScope is active.
        combine(
            flow { emit(categories) }, CGallery.getFavoriteLiveData(FileManagerApp.getInstance()).asFlow()
        ) { _, media ->
            filterByMediaItems(media, categories)
        }.flowOn(Dispatchers.IO).collect {
            // The combine lambda has already changed the categories in place. They are the same
            // objects held in resultList, so a refresh only needs to run the filter again.
            refreshList()
            // This ends only the current lambda call. Collection goes on until collectJob is
            // cancelled.
            return@collect
        }
    }

    /**
     * Checks only Photo and Video items: isSelected becomes true exactly when some MediaItem.path
     * equals the item's filePath. For example, if /a.jpg is in the list it is marked, and after it
     * leaves the gallery favorites the next emission unmarks it. The categories are changed in
     * place and the same list is returned. Each item scans the whole media list, so the cost grows
     * with items times media.
     */
    private suspend fun filterByMediaItems(
        list: List<MediaItem>,
        result: List<FileCategory>
    ): List<FileCategory> {
        result.forEach { category ->
            category.getUnfilteredSortedList().forEach { item ->
                if (item.fileType == "Photo" || item.fileType == "Video") {
                    // The match is an exact string comparison of paths, so two spellings of the
                    // same file do not match.
                    val contained = list.any { item.filePath == it.path }
                    if (contained) {
                        if (!item.isSelected) {
                            item.isSelected = true
                        }
                    } else {
                        //系统列表不包含，取消相关信息
                        if (item.isSelected) {
                            item.isSelected = false
                            Log.d("jdoe", "不包含，撤掉")
                        }
                    }
                }
            }
        }
        return result
    }

    //刷新列表
    private fun refreshList() {
        // Does nothing once the fragment is detached, because getRecentAddType needs a Context.
        val context = context
        if (context != null) {
            //检查过滤器当前状态，如果过滤器为全部类型或没有保存过，显示所有数据
            val sizeText = selectedTypes.size
            // Every type is shown when nothing has been saved, or when the number of selected
            // types equals the number of default types. Only the counts are compared, not the
            // contents.
            if (sizeText == FileTypeFilter.defaultTypes().size
                || getRecentAddType(context) == null
            ) {
                val items = filterByType(true)
                adapter?.setData(items)
            } else {
                val items = filterByType(false)
                adapter?.setData(items)
            }
        }
    }

    /**
     * Returns null when detached. Each call creates a new adapter and adds one more scroll
     * listener to recyclerView.
     */
    private fun setupAdapter(): RecentAddAdapter? {
        val activity = activity
        if (activity == null) return null
        adapter = RecentAddAdapter(activity)
        recyclerView.setLayoutManager(LinearLayoutManager(activity))
        // Nested scrolling stays off while a page loads. onResult or the error handler in
        // loadFiles turns it back on.
        recyclerView.addOnScrollListener(LoadMoreListener {
            recyclerView.isNestedScrollingEnabled = false
            loadFiles(false)
        })
        adapter?.selectListener = object : RecentAddAdapter.ItemSelectListener {
            // A null item hides the player. Otherwise the same track is paused if it is playing,
            // resumed if it is current but stopped, and any other file is bound as a new track.
            override fun onItemSelected(fileItem: FileInfo?) {
                if (fileItem == null) {
                    playBar?.hidePlayer()
                    return
                } else {
                    if (getActivity() == null) return
                    val player = playBar
                    if (player != null && player.isPlayingTrack(fileItem)) {
                        player.pausePlayback()
                    } else if (player != null && player.isCurrent(fileItem)) {
                        player.startPlayback(false)
                    } else {
                        player?.bindTrack(getActivity(), fileItem)
                    }
                }
            }
        }
        recyclerView.adapter = adapter
        return adapter
    }

    //处理筛选结果,返回筛选结果
    private fun filterByType(isAllData: Boolean): List<FileCategory> {
        Log.d("jdoe", "消耗时间的筛选")
        // create a resulting list for this shot
        val filteredCategories = mutableListOf<FileCategory>()
        // iterate over all top level categories and associated files
        resultList.forEach { category ->
            // now store the files that match our criteria
            val filtered = mutableListOf<FileInfo>()
            // iterate over files and either put into filtered collection if it matches
            // criteria or leave it out otherwise
            category.getUnfilteredSortedList().forEach { item ->
                if (isAllData) {
                    filtered.add(item)
                } else {
                    when {
                        item.fileType == "Video" -> {
                            if (selectedTypes.contains("Video")) filtered.add(item)
                        }

                        item.fileType == "Photo" -> {
                            if (selectedTypes.contains("Photo")) filtered.add(item)
                        }

                        item.fileType == "Music" || item.fileType?.contains("audio") == true -> {
                            if (selectedTypes.contains("Music")) filtered.add(item)
                        }

                        else -> {
                            val extStr = when {
                                item.fileName.endsWith("APK", ignoreCase = true) -> "Apk"
                                item.fileName.endsWith("DOC", ignoreCase = true)
                                        || item.fileName.endsWith("DOCX", ignoreCase = true) -> "Doc"

                                item.fileName.endsWith("XLS", ignoreCase = true)
                                        || item.fileName.endsWith("XLSX", ignoreCase = true) -> "Xls"

                                item.fileName.endsWith("PPT", ignoreCase = true)
                                        || item.fileName.endsWith("PPTX", ignoreCase = true) -> "PPT"

                                item.fileName.endsWith("TXT", ignoreCase = true) -> "TXT"
                                item.fileName.endsWith("ZIP", ignoreCase = true)
                                        || item.fileName.endsWith("RAR", ignoreCase = true) -> "ZIP"

                                else -> "Other"
                            }
                            if (selectedTypes!!.contains(extStr)) filtered.add(item)
                        }
                    }
                }
                // replace file with a list of only selected types
                category.setFilteredItems(ArrayList(filtered))
            }
            // add category if any files are still there
            if (!category.filteredItems.isNullOrEmpty()) {
                // Only categories that still hold items after filtering are passed on to the
                // adapter.
                filteredCategories.add(category)
            }
        }
        // A new list that holds the same category objects as resultList.
        return filteredCategories
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_music_fragment
    }

    override fun getTitle(): String {
        return getString(R.string.recent_add)
    }

    /**
     * No-op: this page does not use the PopupConfig results from the base class.
     */
    override fun showResults(result: PopupConfig?) {
    }

    //显示最近添加页数据
    private fun onResult(categories: List<FileCategory>) {
        Log.d("jdoe", "onResult:" + categories.size)
        recyclerView.visibility = View.GONE
        resultList.clear()
        resultList.addAll(categories)
        // Without this cancel, an older collector would keep re-marking and refreshing the
        // previous page.
        collectJob?.cancel()
        collectJob = lifecycleScope.launch(Dispatchers.Main) {
            collectResults(categories)
        }
        loadingSearchView.visibility = View.GONE
        emptySearchView.visibility = View.GONE
        emptyDataView.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
        recyclerView.isNestedScrollingEnabled = true
        adapter?.let { itAdapter ->
            resultList.clear()
            resultList.addAll(categories)
            refreshList()
            activity?.invalidateOptionsMenu()
            itAdapter.selectionCallback = { _: FileInfo? ->
                onSelectionChanged(itAdapter)
            }
            // Calling it once with null brings the toolbar, menu and action state up to date
            // before the user selects anything.
            itAdapter.selectionCallback?.invoke(null)
        }
    }

    /**
     * Updates the multi-select UI and the favorite state of the action bar. The state is 1 when
     * every selected item is a favorite, -1 when some items are selected and none is a favorite,
     * and 0 when they are mixed. For example, 3 selected with 1 favorite gives 0.
     */
    private fun onSelectionChanged(itAdapter: RecentAddAdapter) {
        val mainActivity = activity as? MainActivity ?: return
        val multiSelect = itAdapter.selectMode
        playBar?.hidePlayer()
        mainActivity.setMultiSelect(multiSelect)
        if (multiSelect) {
            mainActivity.window.invalidatePanelMenu(0)
        }
        mainActivity.invalidateOptionsMenu()
        // 统计选中项里已收藏的数量
        var favoriteCount = 0
        for (fileItem in itAdapter.selectedItems) {
            if (fileItem.isSelected) {
                favoriteCount++
            }
        }
        val selectedSize = itAdapter.selectedItems.size
        var favoriteState = 0
        // With nothing selected, 0 equals 0, so the state is 1. That matches the
        // updateSelectionState(0, 1) calls used elsewhere to reset.
        if (favoriteCount == itAdapter.selectedItems.size) {
            favoriteState = 1
        } else if (itAdapter.selectedItems.isNotEmpty() && favoriteCount == 0) {
            favoriteState = -1
        }
        updateSelectionState(selectedSize, favoriteState)
        if (!itAdapter.selectMode) {
            toolbar.title = getTitle()
        } else {
            // Shows selected over displayed, for example "2/15".
            toolbar.title = "${itAdapter.selectedItems.size}/${itAdapter.getDisplayCount()}"
        }
    }

    override fun updateAdapter(provider: PopupConfig?) {

    }

    /**
     * The base class's load entry point fetches the next page, not a fresh reload.
     */
    override fun loadData() {
        loadFiles(false)
    }

    /**
     * Builds the adapter before the base class goes on, so results that arrive later have an
     * adapter to fill.
     */
    override fun startLoading() {
        playBar?.hidePlayer()
        setupAdapter()
        super.startLoading()
    }

    /**
     * 执行扫描
     */
    private fun loadFiles(isReload: Boolean) {
        // The spinner appears only when the list is empty, so paging loads keep the existing rows
        // on screen.
        if ((adapter?.itemCount ?: 0) == 0) {
            loadingSearchView.visibility = View.VISIBLE
        }
        if (recyclerView is DragSelectRecyclerView) {
            (recyclerView as DragSelectRecyclerView).resetDragState()
        }
        // A detached fragment starts no load.
        val activity = this@RecentAddFragment.activity ?: return
        if (hasStoragePermission(activity)) {
            // loadRecentFiles runs on the io scheduler and its list is handled on the main thread.
            Observable.create { emitter: ObservableEmitter<List<FileCategory>> ->
                loadRecentFiles(isReload, emitter)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: List<FileCategory>? ->
                    if (result != null) {
                        // A null result is treated as an empty page.
                        onResult(result)
                    } else {
                        onResult(ArrayList())
                    }
                },
                    { _: Throwable ->
                        RecentAddLoader.onLoadError()
                        // The error path undoes the loading UI and shows the empty view only when
                        // no rows are shown.
                        loadingSearchView.visibility = View.GONE
                        recyclerView.isNestedScrollingEnabled = true
                        if ((adapter?.itemCount ?: 0) == 0) {
                            emptyDataView.visibility = View.VISIBLE
                        }
                    },
                    { })
        } else {
            // Without all-files permission, only the empty-data view is shown.
            loadingSearchView.visibility = View.GONE
            emptySearchView.visibility = View.GONE
            emptyDataView.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        }
    }

    /**
     * This page keeps its data in resultList, so it gives the base class an empty map.
     */
    override fun getItems(): ArrayMap<String, FileCategory> {
        return ArrayMap()
    }

    /**
     * 重置选中项
     */
    override fun resetSelection() {
        // Clears the adapter selection and resets the toolbar to the no-selection state.
        adapter?.setAllSelected(false)
        activity?.invalidateOptionsMenu()
        updateSelectionState(0, 1)
        toolbar.title = getTitle()
    }

    override fun inflateMenu(inflater: MenuInflater?, menu: Menu?) {
        inflater?.inflate(R.menu.menu_multiple, menu)
    }

    /**
     * Hides search and shows the filter button. It shows "select all" or "cancel all" depending on
     * whether everything is selected, and reloads the saved filter types each time the menu is
     * built.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.main_search)?.isVisible = false // 隐藏放大镜按钮
        menu.findItem(R.id.menu_filter)?.isVisible = true
        adapter?.let {
            val isAllSelected = it.isAllSelected()
            val menuMoreAll = menu.findItem(R.id.menu_more_all)
            menuMoreAll?.isVisible = !isAllSelected
            val menuMoreCancelAll = menu.findItem(R.id.menu_more_cancel_all)
            menuMoreCancelAll?.isVisible = isAllSelected
        }
        if (adapter?.selectMode == true) {
            playBar?.hidePlayer()
        }
        val activity = activity
        if (activity != null) {
            loadSelectedTypes(activity)
            if (activity is MainActivity) {
                adapter?.let {
                    activity.setMultiSelect(it.selectMode)
                }
            }
        }
    }

    /**
     * Splits the saved comma string and trims each entry, so "Video, Photo" becomes ["Video",
     * "Photo"]. When nothing is saved, the current list is left as it is.
     */
    private fun loadSelectedTypes(context: Context) {
        val typeStr = getRecentAddType(context)
        if (typeStr != null) {
            selectedTypes = typeStr.split(",").map { it.trim() }.toMutableList()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Back from select mode only leaves select mode and returns false. Outside select
            // mode, it falls through to the base class.
            android.R.id.home -> {
                val currentAdapter = adapter
                val wasSelectMode = if (currentAdapter != null) { currentAdapter.selectMode } else {false}
                currentAdapter?.exitSelectMode()
                if (wasSelectMode) {
                    activity?.invalidateOptionsMenu()
                    updateSelectionState(0, 1)
                    toolbar.title = getTitle()
                    return false
                }
            }

            // On Android 11 and later without all-files access, the user is sent to grant it and
            // nothing is copied.
            R.id.menu_copy_file_b_fm, R.id.menu_cut_file_fm -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager() && activity != null) {
                activity?.let { Util.requestAllFilesPermission(it) }
            } else {
                // 2 means cut and 1 means copy, in the call to copyClipItemsFromResult.
                val type = if (R.id.menu_cut_file_fm == item.itemId) {
                    2
                } else {
                    1
                }
                val activity = activity
                if (activity != null && activity is MainActivity) {
                    adapter?.selectedItems?.let { selected ->
                        val map = ArrayMap<String, FileInfo>()
                        // Keyed by path, so duplicate paths collapse into one entry.
                        selected.forEach { map.put(it.filePath, it) }
                        activity.copyClipItemsFromResult(map, type)
                        activity.setMultiSelect(false)
                        this.adapter?.exitSelectMode()
                        // When the SD card is writable, the user is only prompted to pick a
                        // directory. Otherwise the storage page is opened.
                        if (AppUtil.sdCardWritable) {
                            Util.showMessage(activity, activity.getString(R.string.Select_Directory))
                        } else {
                            PageNavigator.openStorageAndNotify(activity, false, false)
                        }
                    }
                }
            }

            R.id.menu_recycle_bin_fm -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager() && activity != null) {
                activity?.let { Util.requestAllFilesPermission(it) }
            } else {
                // Nothing is deleted when there is no adapter.
                val selected = adapter?.selectedItems ?: return false
                activity?.let { fromActivity ->
                    if (fromActivity.hasStorageAccess(
                            *selected.toTypedArray()
                        )
                    ) {
                        // The dialog's disposable is stored for onDestroyView, and a finished
                        // delete reloads everything.
                        showDeleteDialog(
                            fromActivity,
                            selected,
                            { disposable = it },
                            { reloadAll() })
                    }
                }
            }
            // When every selected item is already a favorite, all of them are removed from the
            // favorites. Otherwise, when any item is selected, all of them are added. Photos and
            // videos are also updated in the gallery through their content URIs, every item goes
            // through recentStore, and isSelected is updated to match.
            R.id.menu_favorite_action_file_fm -> {
                val currentAdapter = adapter ?: return false
                var selectedCount = 0
                currentAdapter.selectedItems.forEach {
                    if (it.isSelected) {selectedCount++}
                }
                if (selectedCount == currentAdapter.selectedItems.size) {
                    lifecycleScope.launch {
                        // Database and gallery calls run on IO. The toast and toolbar reset run
                        // after withContext returns to the caller's context.
                        withContext(Dispatchers.IO) {
                            adapter?.selectedItems?.forEach {fm->
                                if (fm.fileType == "Photo" || fm.fileType == "Video") {
                                    val fileItem = Util.getFileUri(
                                        FileManagerApp.getInstance(), fm.filePath,
                                        fm.fileType
                                    )
                                    if (fileItem != null) {
                                        CGallery.cancelFavoriteItems(
                                            FileManagerApp.getInstance(),
                                            listOf(
                                                fileItem
                                            )
                                        )
                                    }
                                }
                                recentStore.removeFavorite(fm.filePath)
                                fm.isSelected = false
                            }
                        }
                        activity?.let {
                            showCancelFavoriteToast(it)
                        }
                        adapter?.exitSelectMode()
                        activity?.invalidateOptionsMenu()
                        updateSelectionState(0, 1)
                        toolbar.title = getTitle()
                    }
                } else if (currentAdapter.selectedItems.isNotEmpty()) {
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) {
                            adapter?.selectedItems?.forEach {fm->
                                if (fm.fileType == "Photo" || fm.fileType == "Video") {
                                    val fileItem = Util.getFileUri(
                                        FileManagerApp.getInstance(), fm.filePath,
                                        fm.fileType
                                    )
                                    if (fileItem != null) {
                                        CGallery.addToFavorite(
                                            FileManagerApp.getInstance(),
                                            listOf(
                                                fileItem
                                            )
                                        )
                                    }
                                }
                                recentStore.addFavorite(fm)
                                fm.isSelected = true
                            }
                        }
                        activity?.let {
                            showFavoriteSuccessToast(
                                it
                            )
                        }
                        adapter?.exitSelectMode()
                        activity?.invalidateOptionsMenu()
                        updateSelectionState(0, 1)
                        toolbar.title = getTitle()
                    }
                }
            }

            // Selects every row.
            R.id.menu_more_all -> adapter?.setAllSelected(true)

            // Clears the selection.
            R.id.menu_more_cancel_all -> adapter?.clearSelectedItems()

            //最近添加页筛选按钮
            R.id.menu_filter -> {
                // Returns false so the base class does not also handle the filter button.
                showFilterPopup()
                return false
            }

            // Shows a popup anchored on the bottom empty view. A single selection gets the
            // one-item menu and several get the multi-item menu, and the first selected item is
            // the one used for rename and details.
            R.id.menu_other_action -> {
                val currentAdapter = adapter ?: return false
                val context: Context? = context
                if (context == null) return false
                val list = currentAdapter.selectedItems.toList()
                val first = list.firstOrNull() ?: return false
                val anchorView = emptyBinding?.vBottomEm ?: return false
                val selectedSize: Int = list.size
                val menu = PopupMenu(context, anchorView)
                menu.inflate(
                    if (selectedSize == 1) R.menu.menu_file_other_one_action
                    else R.menu.menu_file_other_action
                )
                menu.setOnMenuItemClickListener { menuItem: MenuItem? ->
                    onPopupItemClick(context, first, list, menuItem)
                }
                menu.show()
                return true
            }
        }
        activity?.invalidateOptionsMenu()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Rename asks for all-files access first on Android 11 and later, and reloads after it
     * succeeds. Details uses the first item, and share sends every selected path. The method
     * returns true for any item.
     */
    private fun onPopupItemClick(
        context: Context,
        fileInfo: FileInfo,
        list: List<FileInfo>,
        menuItem: MenuItem?
    ): Boolean {
        when (menuItem?.itemId) {
            R.id.popup_Rename -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager() && activity != null) {
                activity?.let { Util.requestAllFilesPermission(it) }
            } else {
                renameFileEntry(context, context.getString(R.string.Rename), fileInfo) { reloadAll() }
            }

            R.id.popup_Detail -> showDetailsDialog(context, context.getString(R.string.Detail), fileInfo)

            R.id.popup_Share -> {
                val paths = list.map { it.filePath }.toTypedArray()
                FileShare.shareFiles(context, *paths)
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the page leaves the foreground.
        playBar?.pausePlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The favorite observer is tied to viewLifecycleOwner, so it stops with the view.
        observeMedia()
        // The two lambdas step through audio rows in the adapter's order.
        playBar = MusicPlayerController(
            view.findViewById(R.id.cl_music_play_fm_),
            { _ -> onPrevClick() },
            { _ -> onNextClick() })
    }

    /**
     * Binds the previous audio row, if one exists.
     */
    private fun onPrevClick() {
        val fileItem = adapter?.getPrevAudioItem()
        if (fileItem != null && playBar != null && activity != null) {
            playBar?.bindTrack(activity, fileItem)
        }
    }

    /**
     * Binds the next audio row, if one exists.
     */
    private fun onNextClick() {
        val fileItem = adapter?.getNextAudioItem()
        if (fileItem != null && playBar != null && activity != null) {
            playBar?.bindTrack(activity, fileItem)
        }
    }

    /**
     * 显示类型筛选弹窗
     */
    private fun showFilterPopup() {
        // When no filter has been saved, the default types are added to selectedTypes first, so
        // the popup opens with them checked.
        val context: Context? = getContext()
        if (context == null) return
        loadSelectedTypes(context)
        val typeStr = getRecentAddType(context)
        if (typeStr == null) {
            selectedTypes.addAll(FileTypeFilter.defaultTypes())
        }
        val popup = MyListPopup(context)
        val title = resources.getString(R.string.dialog_filter_title)
        popup.setData(
            title, buildTypeItems(),
            selectedTypes
        ) { list -> onFilterSelected(context, list) }
        popup.popupInfo = XPopup.Builder(context).popupInfo
        popup.show()
    }

    /**
     * Replaces the selection, saves it as a comma string (["Video", "Photo"] becomes
     * "Video,Photo", which loadSelectedTypes splits back), and filters the rows again.
     */
    private fun onFilterSelected(context: Context, list: List<String>) {
        selectedTypes.clear()
        selectedTypes.addAll(list)
        val typeStr = list.joinToString(",")
        Log.d("jdoe", "typeStr is $typeStr")
        saveRecentAddType(typeStr, context)
        refreshList()
    }

    /**
     * Releases the player, clears the loader cache so the next load starts fresh, and stops the
     * collector and any pending delete.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        playBar?.releasePlayer()
        playBar = null
        RecentAddLoader.resetCache()
        collectJob?.cancel()
        collectJob = null
        disposable?.dispose()
        disposable = null
    }

    /**
     * 重新进入加载所有数据，重刷
     */
    private fun reloadAll() {
        adapter?.resetSelection()
        adapter?.clearData()
        activity?.invalidateOptionsMenu()
        updateSelectionState(0, 1)
        toolbar.title = getTitle()
        loadFiles(true)
    }

    /**
     * Position in recentTypes picks the key: 0 to 8 map to Video, Photo, Music, Apk, Doc, Xls,
     * PPT, TXT and ZIP, and position 9 and beyond map to Other. These keys are the ones
     * filterByType compares against.
     */
    private fun buildTypeItems(): List<FileTypeFilter> {
        val run: Array<String> = recentTypes

        val res = ArrayList<FileTypeFilter>()
        run.forEachIndexed { index, s ->
            when (index) {
                0 -> res.add(FileTypeFilter(s, "Video"))
                1 -> res.add(FileTypeFilter(s, "Photo"))
                2 -> res.add(FileTypeFilter(s, "Music"))
                3 -> res.add(FileTypeFilter(s, "Apk"))
                4 -> res.add(FileTypeFilter(s, "Doc"))
                5 -> res.add(FileTypeFilter(s, "Xls"))
                6 -> res.add(FileTypeFilter(s, "PPT"))
                7 -> res.add(FileTypeFilter(s, "TXT"))
                8 -> res.add(FileTypeFilter(s, "ZIP"))
                else -> res.add(FileTypeFilter(s, "Other"))
            }
        }
        return res
    }

    /**
     * This runs alongside collectResults. Both react to the same favorite LiveData.
     */
    private fun observeMedia() {
        val favoriteItems = CGallery.getFavoriteLiveData(FileManagerApp.getInstance())
        favoriteItems.observe(viewLifecycleOwner) { list ->
            onMediaLoaded(this, list)
        }
    }

    /**
     * Marks a copy of resultList on IO and then refreshes on the main thread. The copy holds the
     * same category objects, so the marks still reach the rows that refreshList filters.
     */
    private fun onMediaLoaded(fragment: RecentAddFragment, list: List<MediaItem>?) {
        Log.d("jdoe", "哈哈：${list.toString()}")
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            val snapshot = resultList.toList()
            withContext(Dispatchers.IO) {
                filterByMediaItems(list!!, snapshot)
            }
            fragment.refreshList()
        }
    }


}
