/*
 * Hosts a tabbed file browser in which each tab page shows one list of FileInfo, with search,
 * multi-select, sorting, a list/grid toggle and bottom-bar file actions. Subclasses fill pages,
 * filteredPages and pageTitles in loadData; the methods here push those lists into the child
 * fragments that implement PaperAdapterApi, each of which reports its page index through getType.
 * Selection is kept in one id-keyed map shared by all pages, and nearly every change ends in
 * refreshState, which redraws the selection header and bottom bar and hides the music player. The
 * searching flag decides whether sorting and refreshes work on pages or on filteredPages, and the
 * multiSelect flag decides which title bar, menu and bottom bar are shown.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.ui.binding3.MusicBottomBinding
import app.ui.binding3.PaperBinding
import app.ui.binding3.SelectBottomBinding
import app.ui.binding3.TitlePaperBinding
import filemanager.media.ClipBoard
import com.google.android.material.tabs.TabLayout
import common.NetworkUtils
import media.saver.DbUtils
import ui.sort.SortDialog
import file.adapter.FavorStates
import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.AppUtil
import filemanager.tools.fenvaro.net.filemanager.Utils.FileShare
import filemanager.tools.fenvaro.net.filemanager.Utils.PageNavigator
import filemanager.tools.fenvaro.net.filemanager.Utils.SettingsPrefs
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import filemanager.tools.fenvaro.net.filemanager.Utils.hasStorageAccess
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity
import io.FileInfo
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import app.ui.AdBanners
import app.ui.MusicPlayerController
import app.util.billing.GiftHelper
import app.util.billing.PrefsHelper

/**
 * Base fragment for the paper screens, acting as the PaperActionCallback through run and isReady.
 */
abstract class BasePaperFragment : Fragment(), PaperActionCallback {


    /**
     * Only declared here; the search field this class works with is titleBinding.svPager.
     */
    lateinit var searchView : SearchView
    /**
     * Set only in onCreateOptionsMenu, so it stays null until the options menu has been built for
     * a MainActivity host.
     */
    private var mainActivity : MainActivity?= null
    /**
     * Both menu items exist only while the multi-select menu is inflated; they are nulled for the
     * normal menu and in onDestroyView.
     */
    var selectAllItem : MenuItem ?= null
    var cancelAllItem : MenuItem ?= null

    // Flag to track if we're in search mode
    private var searching: Boolean = false
    // Flag to track multi-select mode
    var multiSelect: Boolean = false
    /**
     * View bindings live from onCreateView to onDestroyView and are nulled there, so every use
     * goes through a safe call.
     */
    var binding: PaperBinding? = null
    /**
     * Bound to the included layout with id fl_bottom_em_; it stays null if the root layout lacks
     * that view.
     */
    var bottomBar: SelectBottomBinding? = null
    private var musicPlayBinding: MusicBottomBinding? = null
    /**
     * Holds the delete operation's subscription so onDestroyView can dispose it.
     */
    var disposable: Disposable? = null

    // All files in each page
    abstract var pages: MutableList<MutableList<FileInfo>>

    // Filtered results for each page during search
    abstract var filteredPages: MutableList<MutableList<FileInfo>>

    // Page titles
    abstract var pageTitles: MutableList<String>
    /**
     * Created in each onResume to call refreshData, and removed from the handler in onDestroyView.
     */
    var refreshRunnable : Runnable? = null
    // Selected items keyed by id
    val selectedItems = HashMap<Long, FileInfo>()

    /**
     * These lambdas read multiSelect and selectedItems when they are invoked, so holders always
     * see the current state, not a snapshot.
     */
    val multiSelectSupplier: () -> Boolean = { multiSelect }
    val selectedPredicate: (Long) -> Boolean = {
        selectedItems.containsKey(it)
    }

    /**
     * String resource shown as the bar title in onViewCreated.
     */
    abstract val titleResId: Int
    /**
     * The state is the saved item display mode read from the "ItemTypeI" preference; if the stored
     * value is missing or not an Int, it falls back to 1.
     */
    var sortConfig = PaperSelectableItem(
        PrefsHelper.getPref(
            AbstractApplication.getApplication(),
            "ItemTypeI",
            1
        ) as? Int
            ?: 1, FileInfo()
    )

    /**
     * Despite its name, this returns the display-mode state that toggleViewMode flips, not the
     * sort type kept in SettingsPrefs.
     */
    val sortType
        get() = sortConfig.state

    // FavoriteDbUtil instance
    val fileTool by lazy {
        // Built on first use with the activity attached at that moment; later uses reuse that
        // instance.
        DbUtils.favoriteDb(activity)
    }

    /**
     * Created with null views and replaced in onViewCreated by a controller bound to the music
     * bar, if that bar is present.
     */
    var dragState =
        MusicPlayerController(null, null, null)

    // Current search query
    var searchQuery: String = ""

    // Handler for refreshing data
    private val handler = Handler()


    /**
     * Removes every file of the visible page from the selection; selections on other pages remain.
     * An out-of-range page index is caught and logged, and the UI is refreshed either way.
     */
    private fun removeCurrentPageSelection() {
        val pager = binding?.viewPager ?: return
        try {
            // The pager position is used directly as the index into pages, so tab order must match
            // the order of pages.
            val files = pages[pager.currentItem]
            for (file in files) {
                selectedItems.remove(file.id)
            }
            notifyFragments()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        refreshState()
    }

    /**
     * Reports whether every file on the visible page is selected; an empty page counts as fully
     * selected because no file fails the check.
     */
    private fun isCurrentPageAllSelected(): Boolean {
        val pager = binding?.viewPager ?: return false
        var allSelected = true
        try {
            val files = pages[pager.currentItem]
            for (file in files) {
                if (!selectedItems.containsKey(file.id)) {
                    allSelected = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Each call also runs notifyFragments, so the children get clearItems even when the caller
        // only wants the answer.
        notifyFragments()
        return allSelected
    }

    /**
     * sort the listData
     */
    fun sortData(
        sortType: Int, order: Int,
        mutableList: List<MutableList<FileInfo>>,
        setData: Boolean = true,
    ) {
        // Sorts each page list in place. Sort type 1 orders by fileName and 3 by dateModified; any
        // other type keeps the current order, though order 1 still reverses it.
        mutableList.forEach { pageFiles ->
            when (sortType) {
                1 -> {
                    // Example: names c, a, b with type 1 sort to a, b, c; with order 1 the next
                    // step turns them into c, b, a.
                    if (pageFiles.size > 1) pageFiles.sortWith(compareBy { it.fileName() })
                }

                3 -> {
                    if (pageFiles.size > 1) pageFiles.sortWith(compareBy { it.dateModified })
                }

                else -> {}
            }
            // Reverse the list for order 1
            if (order == 1) {
                pageFiles.reverse()
            }
        }

        // When setData is false, only the lists are sorted and the caller must push them to the
        // children itself, as refreshData does.
        if (setData) {
            // Update fragments with sorted data
            childFragmentManager.fragments.forEach { fragment ->
                if (fragment is PaperAdapterApi) {
                    val index: Int = fragment.getType()
                    // The child's getType value is its page index, so it must be a valid index
                    // into the given list.
                    fragment.addItems(mutableList[index])
                }
            }
        }
    }


    /**
     * Releases everything tied to the destroyed view: banner and switch views, the pending refresh
     * callback, the delete subscription, the menu item references and all bindings.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val adContainer = binding?.giftContainer
        val hostActivity = activity
        if (adContainer != null && hostActivity != null) {
            adContainer.removeAllViews()
        }
        binding?.titleBinding?.rlSwitchView?.removeAllViews()
        refreshRunnable?.let {
            handler.removeCallbacks(it)
        }
        refreshRunnable = null
        disposable?.dispose()
        disposable = null
        selectAllItem = null
        cancelAllItem = null
        musicPlayBinding = null
        bottomBar = null
        binding = null
    }

    /**
     * Picks the menu from the current mode: the normal menu when not selecting, or the
     * multi-select menu in which exactly one of select-all and cancel-all is visible.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        when (val hostActivity = getActivity()) {
            is MainActivity -> {
                mainActivity = hostActivity
                if (!multiSelect) {
                    inflater.inflate(R.menu.menu_paper_f_m, menu)
                    selectAllItem = null
                    cancelAllItem = null
                } else {
                    inflater.inflate(R.menu.menu_multiple_one, menu)
                    selectAllItem = menu.findItem(R.id.menu_more_all)
                    selectAllItem?.let { allItem ->
                        // 当选中一页的所有数据时，不显示全选按钮
                        allItem.isVisible = !isCurrentPageAllSelected()
                    }
                    cancelAllItem = menu.findItem(R.id.menu_more_cancel_all)
                    cancelAllItem?.let { cancelItem ->
                        // 当选中一页的所有数据时，显示的是取消全选按钮
                        cancelItem.isVisible = isCurrentPageAllSelected()
                    }
                }
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Rebuilds the view each time and re-reads the display mode preference, so a mode saved
     * elsewhere is picked up when the view is recreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
        // Item display mode
        sortConfig = PaperSelectableItem(
            PrefsHelper.getPref(
                AbstractApplication.getApplication(),
                "ItemTypeI",
                1
            ) as? Int ?: 1, FileInfo()
        )

        binding =
            PaperBinding.inflate(inflater, container, false)
        bottomBar =
            binding?.rootView?.findViewById<View>(R.id.fl_bottom_em_)?.let {
                SelectBottomBinding.bind(
                    it
                )
            }
        musicPlayBinding =
            binding?.rootView?.findViewById<View>(R.id.cl_music_play_fm_)?.let {
                MusicBottomBinding.bind(
                    it
                )
            }
        // Returns the binding's root view, which is the view later passed to onViewCreated.
        return binding?.rootView
    }

    /**
     * Every menu selection first hides the host's clipboard view, whichever item was chosen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Hide the clipboard view
        mainActivity?.let {
            val isClipVisible = false
            it.setClipVisible(isClipVisible)
        }

        return when (item.itemId) {
            // The home button does the same as the bar icon: it leaves multi-select if active,
            // otherwise it goes back.
            android.R.id.home -> {
                if (multiSelect) {
                    // In multi-select mode, leave multi-select
                    run()
                } else {
                    // Otherwise, navigate back
                    activity?.onBackPressed()
                }
                true
            }
            R.id.menu_more_all -> {
                // Select all items on page
                selectAllOnPage()
                refreshState()
                true
            }

            R.id.menu_more_cancel_all -> {
                removeCurrentPageSelection()
                refreshState()
                true
            }
            // Consumed with no action here.
            R.id.ml_grid_linear -> {
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Hides the player and drops all pending handler posts, including the delayed menu updates
     * queued by the page listener.
     */
    override fun onPause() {
        super.onPause()
        dragState.hidePlayer()
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * Reloads data on every resume, so subclasses' loadData runs whenever the fragment comes back
     * to the front.
     */
    override fun onResume() {
        super.onResume()
        // Create a Runnable to refresh data
        refreshRunnable = Runnable {
            refreshData()
        }

        loadData()

        // After half a second, if search is still open and the user is not selecting, the title is
        // hidden again so it does not show next to the restored search field.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(500L)
            if (searching) {
                // hide title
                if (!multiSelect) {
                    binding?.titleBinding?.tvBarTitle?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Subclasses fill pages, filteredPages and pageTitles here; it is called on resume, on
     * pull-to-refresh and after favorite and delete actions.
     */
    public abstract fun loadData()

    /**
     * Wires up everything that needs the inflated view: banner, pull-to-refresh, page listener,
     * tabs, the title bar for a MainActivity host, and the bottom action bar.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adContainer = binding?.giftContainer
        val hostActivity = activity
        if (adContainer != null && hostActivity != null) {
            AdBanners.showBanner(hostActivity, adContainer)
        }
        // Set up swipe refresh listener
        binding?.swipeRefresh?.setOnRefreshListener {
            loadData()
        }
        binding?.swipeRefresh?.setColorSchemeColors(Color.BLUE)

        // Replaces the controller created with null views by one bound to the music bar root.
        musicPlayBinding?.let {
            dragState = MusicPlayerController(it.rootView, null, null)
        }
        // The menu items only exist in multi-select mode, so outside it these calls change
        // nothing.
        fun updateMenus() {
            selectAllItem?.isVisible = !isCurrentPageAllSelected()
            cancelAllItem?.isVisible = isCurrentPageAllSelected()
        }

        // 给 viewpager 添加滑动事件
        binding?.viewPager?.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Waits 300 ms after a page change before updating the select-all and cancel-all
                // items; onPause drops the post if the fragment pauses first.
                handler.postDelayed({ updateMenus() }, 300)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // While a page is being dragged, pull-to-refresh is turned off so the two gestures do
            // not fight; at rest it comes back only if the user is neither searching nor
            // selecting.
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> binding?.swipeRefresh?.isEnabled = false
                    ViewPager.SCROLL_STATE_IDLE -> binding?.swipeRefresh?.isEnabled = !searching && !multiSelect
                }
            }
        })

        // Set up tab layout with view pager
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
        binding?.tabLayout?.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        binding?.tabLayout?.setTabMode(TabLayout.MODE_SCROLLABLE)
        binding?.sortButton?.setOnClickListener { onSortClick(it) }
        (getActivity() as? MainActivity)?.let {
            binding?.titleBinding?.let { titleRoot ->
                binding?.titleBinding?.ivBarIcon?.setOnClickListener { onNavigationClick(titleRoot, it) }
                // State 1 shows the list icon and every other state the grid icon, matching
                // onViewModeClick.
                if (sortConfig.state == 1) {
                    titleRoot.ivActionType
                        .setImageResource(R.mipmap.ic_rv_list)
                } else {
                    titleRoot.ivActionType
                        .setImageResource(R.mipmap.ic_rv_view)
                }
                titleRoot.ivActionType
                    .setOnClickListener { onViewModeClick(titleRoot, it) }
                titleRoot.ivSelectAll.setOnClickListener { onSelectAllClick(it) }
                titleRoot.tvBarTitle.text = getString(titleResId)
                titleRoot.ivBarIcon.setImageResource(R.mipmap.hone_top_button02)
                titleRoot.svPager
                    .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                        // Filters on every keystroke and keeps the query so refreshData can
                        // reapply it after new data arrives.
                        override fun onQueryTextChange(newText: String): Boolean {
                            // Store the search query
                            searchQuery = newText
                            // Filter data when search text changes
                            filterData(newText)
                            // Returning false leaves the SearchView free to run its own handling
                            // as well.
                            return false
                        }

                        override fun onQueryTextSubmit(query: String): Boolean {
                            // When search is submitted, clear focus to hide keyboard
                            titleRoot.svPager.clearFocus()
                            // Returning true marks the submit as handled after the focus is
                            // cleared and the keyboard hidden.
                            return true
                        }
                    })
                titleRoot.svPager.isSubmitButtonEnabled = false
                // Styles the SearchView's inner text field and close button by their AppCompat
                // ids; a lookup that fails throws inside the try and only the styling is skipped.
                try {
                    val editText =
                        titleRoot.svPager
                            .findViewById<EditText>(R.id.search_src_text)
                    val closeButton =
                        titleRoot.svPager.findViewById<ImageView>(R.id.search_close_btn)
                    closeButton.setImageResource(R.mipmap.ic_cancel_fm1)
                    editText.setTextColor(Color.WHITE)
                    // setTextCursorDrawable exists only from API 29.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        editText.setTextCursorDrawable(R.drawable.color_cursor)
                    }
                    editText.setHintTextColor(Color.parseColor("#80FFFFFF"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                titleRoot.svPager.setOnSearchClickListener { onSearchOpened(titleRoot, it) }
                titleRoot.svPager
                    .setOnCloseListener { onSearchClosed(titleRoot) }

                // The gift switch view is shown only with a network connection and for non-premium
                // users; it observes the view lifecycle, and onDestroyView removes it from its
                // container.
                if (NetworkUtils.isNetworkAvailable(it)
                    && !GiftHelper.isPremium()
                ) {
                    Log.d("jdoe", "加载gift")
                    titleRoot.rlSwitchView.visibility = View.VISIBLE
                    val giftSwitchView = GiftSwitchView(it)
                    viewLifecycleOwner.lifecycle.addObserver(giftSwitchView)
                    titleRoot.rlSwitchView.addView(giftSwitchView)
                    GiftHelper.showGift(it, giftSwitchView)
                } else {
                    titleRoot.rlSwitchView.visibility = View.GONE
                }
            }
        }

        bottomBar?.bnvWhenSelectFm
            ?.setOnNavigationItemSelectedListener { onBottomItemSelected(it) }
    }

    /**
     * Acts as the back action: the first call leaves multi-select and clears every selection; with
     * nothing selected it only hides the music player.
     */
    override fun run() {
        if (multiSelect) {
            multiSelect = false
            selectedItems.clear()
            notifyFragments()
            refreshState()
        } else {
            dragState.hidePlayer()
        }

    }

    /**
     * True while multi-select is on or music is playing, the two states run clears.
     */
    override fun isReady(): Boolean {
        return multiSelect || dragState.playing
    }

    /**
     * Switches the title and bottom bar between selection and normal layouts; in selection mode
     * the copy, cut, delete and favorite actions are enabled only while at least one item is
     * selected.
     */
    open fun updateBottomBar() {
        Log.d("jdoe", "changeBottom:" + multiSelect)
        if (multiSelect) {
            binding?.swipeRefresh?.isEnabled = false
            binding?.titleBinding?.let { titleRoot ->
                titleRoot.ivBarIcon.setImageResource(R.mipmap.ic_cancel_fm1)
                titleRoot.layoutNormalTitle.visibility = View.INVISIBLE
                titleRoot.layoutSelect.visibility = View.VISIBLE
            }
            bottomBar?.bnvWhenSelectFm?.visibility = View.VISIBLE
            bottomBar?.vBottomEm?.visibility = View.VISIBLE
            bottomBar?.fragmentFrame?.visibility = View.VISIBLE
            val hasSelected = selectedItems.isNotEmpty()
            val favoritesItem = bottomBar?.bnvWhenSelectFm?.menu?.findItem(R.id.menu_favorite_action_file_fm)?.also {
                it.isEnabled = hasSelected
            }
            bottomBar?.bnvWhenSelectFm?.menu?.findItem(R.id.menu_copy_file_b_fm)?.isEnabled =
                hasSelected
            bottomBar?.bnvWhenSelectFm?.menu?.findItem(R.id.menu_recycle_bin_fm)?.isEnabled =
                hasSelected
            bottomBar?.bnvWhenSelectFm?.menu?.findItem(R.id.menu_cut_file_fm)?.isEnabled =
                hasSelected
            // The favorite item's label depends on the whole selection, so it is worked out again
            // on every state refresh.
            val favoriteState = FavorStates.favoriteState(
                activity, selectedItems.values
            )
            // State 1 offers cancelling the favorite, every other state offers adding it
            if (favoriteState == 1) {
                favoritesItem?.setIcon(R.mipmap.ic_cancel_favorite)
                favoritesItem?.setTitle(R.string.Cancel_Favorite)
            } else {
                favoritesItem?.setIcon(R.mipmap.ic_favorites)
                favoritesItem?.setTitle(R.string.favorite)
            }
        } else {
            // Outside selection mode, pull-to-refresh stays off while searching.
            binding?.swipeRefresh?.isEnabled = !searching
            binding?.titleBinding?.let { titleRoot ->
                titleRoot.ivBarIcon.setImageResource(R.mipmap.hone_top_button02)
                titleRoot.layoutNormalTitle.visibility = View.VISIBLE
                titleRoot.layoutSelect.visibility = View.GONE
            }
            bottomBar?.bnvWhenSelectFm?.visibility = View.GONE
            bottomBar?.vBottomEm?.visibility = View.GONE
            bottomBar?.fragmentFrame?.visibility = View.GONE
        }
    }

    /**
     * Toggles the item view mode and saves it
     */
    fun toggleViewMode(): Int {
        sortConfig.toggleState()
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment is PaperAdapterApi) {
                fragment.getCount()
            }
        }
        // Save the new view mode preference
        PrefsHelper.putPref(
            AbstractApplication.getApplication(),
            "ItemTypeI",
            sortConfig.state
        )
        return sortConfig.state
    }

    /**
     * Apply the sort settings
     */
    private fun applySort(type: Int, order: Int) {
        SettingsPrefs.saveSortSettings(type, order, context)
        if (searching) {
            // Sort the search results
            sortData(type, order, filteredPages)
        } else {
            sortData(type, order, pages)
        }
    }

    /**
     * Shows how many items are selected across all pages, while the select-all icon reflects only
     * the visible page.
     */
    private fun updateSelectionHeader() {
        binding?.titleBinding?.let { titleRoot ->
            titleRoot.tvSelectSize.text = selectedItems.size.toString()
            if (isCurrentPageAllSelected()) {
                titleRoot.ivSelectAll.setImageResource(R.mipmap.ic_unselect_all)
            } else {
                titleRoot.ivSelectAll.setImageResource(R.mipmap.ic_all_choose)
            }
        }
    }

    /**
     * Every selection change ends here, so the header, bottom bar and player stay in step.
     */
    fun refreshState() {
        updateSelectionHeader()
        updateBottomBar()
        dragState.hidePlayer()
    }

    /**
     * Filter data based on search query
     */
    private fun filterData(queryText: String) {
        // Clear previous filtered results
        filteredPages.forEach { it.clear() }

        // Apply filter to all pages
        for (i in pages.indices) {
            // The filtered lists follow the order of pages, so a sort done on pages beforehand
            // carries over to the results.
            val currentPage = pages[i]
            for (item in currentPage) {
                val fileName = item.name
                // Case-insensitive search
                if (fileName != null && fileName.contains(queryText, ignoreCase = true)) {
                    filteredPages[i].add(item)
                }
            }
        }

        // Update fragments with filtered data
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment is PaperAdapterApi) {
                val index: Int = fragment.getType()
                val filteredList = filteredPages[index]
                fragment.addItems(filteredList)

                // Update tab title with count
                var title = pageTitles[index]
                // Tab 0 never shows a count. Example: three matches on tab 2 titled "Video"
                // produce "Video(3)"; a page with no matches keeps its plain title.
                if (filteredList.isNotEmpty() && index != 0) {
                    title += "(" + filteredList.size + ")"
                }
                binding?.tabLayout?.getTabAt(index)?.text = title
            }
        }
        refreshState()
    }


    /**
     * Select all items on the current page
     */
    private fun selectAllOnPage() {
        val pager = binding?.viewPager ?: return
        try {
            for (file in pages[pager.currentItem]) {
                selectedItems[file.id] = file
            }
            notifyFragments()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        refreshState()
    }

    /**
     * Refresh the pages and their tabs
     */
    private fun refreshData() {
        if (!isResumed) return

        // Stop any pending refresh animation
        binding?.swipeRefresh?.isRefreshing = false

        // Call the override method that subclasses can implement
        onDataRefreshed()

        // A search that is open but still empty is handled like normal browsing, which also resets
        // searching to false.
        if (!searching || searchQuery.isEmpty()) {
            // Handle normal browse mode
            try {
                childFragmentManager.fragments.forEach { fragment ->
                    if (fragment is PaperAdapterApi) {
                        val index: Int = fragment.getType()

                        // Sort and update data
                        sortData(
                            SettingsPrefs.getSortType(context),
                            SettingsPrefs.getSortOrder(context),
                            pages, false
                        )
                        fragment.addItems(pages[index])

                        // Update tab title
                        var title = pageTitles[index]
                        if (pages[index].isNotEmpty() && index != 0) {
                            title += "(" + pages[index].size + ")"
                        }
                        binding?.tabLayout?.getTabAt(index)?.text = title
                    }
                }
                searching = false
                refreshState()
                // Rebuilds the options menu so the select-all and cancel-all items match the new
                // data.
                activity?.invalidateOptionsMenu()
                updateSelectionHeader()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Handle search results refresh
            sortData(
                SettingsPrefs.getSortType(context),
                SettingsPrefs.getSortOrder(context),
                pages, false
            )
            filterData(searchQuery)
        }
    }

    /**
     * Get all selected items and clear the selection
     * @return Collection of all selected FileInfo objects
     */
    fun takeSelectedItems(): Collection<FileInfo> {
        val values = selectedItems.values.toList()
        selectedItems.clear()
        multiSelect = false
        return values
    }

    fun cancelSelection() {
        run()
    }

    /**
     * Refresh all pages and their tabs
     */
    fun refreshAllPages() {
        // Clear filtered pages
        filteredPages.forEach { it.clear() }

        // Update all fragments
        childFragmentManager.fragments.forEach { fragment ->
            if (fragment is PaperAdapterApi) {
                val index: Int = fragment.getType()
                fragment.addItems(pages[index])

                // Update tab title
                var title = pageTitles[index]
                if (pages[index].isNotEmpty() && index != 0) {
                    title += "(" + pages[index].size + ")"
                }
                binding?.tabLayout?.getTabAt(index)?.text = title
            }
        }
        refreshState()
    }

    /**
     * Hook method for subclasses to perform additional actions when data is refreshed
     */
    open fun onDataRefreshed() {
        // Default implementation does nothing
        // Subclasses can override this to perform additional actions
    }

    /**
     * Hide keyboard
     */
    fun hideKeyboard() {
        val inputMethodManager = AbstractApplication.getApplication()
            .getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val hostActivity = activity ?: return
        inputMethodManager.hideSoftInputFromWindow(hostActivity.window.decorView.windowToken, 0)
    }

    /**
     * Calls clearItems on every child that implements PaperAdapterApi; other children are left
     * alone.
     */
    fun notifyFragments() {
        childFragmentManager.fragments.forEach {
            if (it is PaperAdapterApi) {
                it.clearItems()
            }
        }
    }

    /**
     * The first toggle switches on multi-select, which stays on even after the last item is
     * removed. Example: tapping id 5 twice adds and then removes it. The calling fragment f is
     * left out of the clearItems pass.
     */
    fun toggleItemSelection(info: FileInfo, f: Fragment){
        if (searching) {
            hideKeyboard()
        }
        if (!multiSelect) {
            multiSelect = true
        }
        val id = info.id
        if (selectedItems.containsKey(id)) {
            selectedItems.remove(id)
        } else {
            selectedItems[id] = info
        }
        childFragmentManager.fragments
            .filterIsInstance<PaperAdapterApi>()
            .filter { it != f }
            .forEach { it.clearItems() }
        refreshState()
    }

    /**
     * The values read here are passed on to onSortChanged, so a change is judged against the
     * settings that were active when the dialog opened.
     */
    private fun onSortClick(view: View) {
        Log.d("jdoe", "点击了排序")
        val context = getContext()
        if (context != null) {
            val sortType = SettingsPrefs.getSortType(context)
            val sortOrder = SettingsPrefs.getSortOrder(context)
            val dialog = SortDialog.createSortDialog(
                context,
                sortType, sortOrder
            ) { type: Int, order: Int ->
                onSortChanged(
                    sortType,
                    sortOrder, type, order
                )
            }
            dialog?.show()
        }
    }

    /**
     * Called with the choice made in the sort dialog
     */
    private fun onSortChanged(current: Int, currentOrder: Int, type: Int, order: Int) {
        Log.d("jdoe", "BasePaperFragment回调:$type:$order")
        // When sort settings are changed, apply the new sort order
        if (current != type || currentOrder != order) {
            applySort(type, order)
        }
    }

    /**
     * In selection mode the bar icon cancels selection; otherwise it collapses an open search
     * first and then goes back.
     */
    private fun onNavigationClick(titleRoot : TitlePaperBinding, view: View) {
        if (multiSelect) {
            run()
        } else {
            if (searching) {
                titleRoot.svPager.onActionViewCollapsed()
            }
            activity?.onBackPressed()
        }
    }

    /**
     * The icon follows the state returned by toggleViewMode, using the same mapping as
     * onViewCreated.
     */
    private fun onViewModeClick(titleRoot : TitlePaperBinding, view: View) {
        val viewMode = toggleViewMode()
        if (viewMode == 1) {
            titleRoot.ivActionType
                .setImageResource(R.mipmap.ic_rv_list)
        } else {
            titleRoot.ivActionType
                .setImageResource(R.mipmap.ic_rv_view)
        }
    }

    /**
     * Handle select all click
     */
    private fun onSelectAllClick(view: View) {
        // Toggle between select all and unselect all
        if (isCurrentPageAllSelected()) {
            removeCurrentPageSelection()
            refreshState()
        } else {
            selectAllOnPage()
            refreshState()
        }
    }

    /**
     * Handle search view opened
     */
    private fun onSearchOpened(titleRoot : TitlePaperBinding, view: View) {
        // When search is opened, hide the regular title
        titleRoot.tvBarTitle.visibility = View.GONE

        // Set search mode flag
        searching = true
        // Disable swipe refresh in search mode
        binding?.swipeRefresh?.isEnabled = false
    }

    /**
     * Handle search view closed
     */
    private fun onSearchClosed(titleRoot : TitlePaperBinding): Boolean {
        // When search is closed, show the regular title
        if (!multiSelect) {
            titleRoot.tvBarTitle.visibility = View.VISIBLE
        }

        // Clear search mode
        filteredPages.forEach { it.clear() }
        searching = false

        // Re-enable swipe refresh
        binding?.swipeRefresh?.isEnabled = true

        // Restore original data display
        refreshAllPages()
        return false
    }

    /**
     * Handle bottom navigation item selection
     */
    private fun onBottomItemSelected(item: MenuItem): Boolean {

        val context = getActivity()
        if (context == null) return false
        when (item.itemId) {
            R.id.menu_copy_file_b_fm -> {
                // From Android 11, without all-files access the user is asked for it and the
                // action stops with the selection still in place.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && !Environment.isExternalStorageManager()
                    && getActivity() != null
                ) {
                    Util.requestAllFilesAccess(requireActivity())
                    return true
                }
                // The selection is taken, and so cleared, before the writable check, so the
                // message branch also ends with an empty selection. Copy passes 1 and cut passes
                // 2.
                ClipBoard.addFiles(takeSelectedItems(), 1)
                if (AppUtil.sdCardWritable) {
                    Util.showMessage(context, context.getString(R.string.Select_Directory))
                    return true
                }
                Log.d("jdoe", "copy 收起")
                searching = false
                binding?.titleBinding?.svPager?.onActionViewCollapsed()
                // Collapses the search and opens the storage screen, where the clipboard contents
                // can be placed.
                PageNavigator.openStorageAndNotify(context, false, false)
            }

            R.id.menu_cut_file_fm -> {
                // The cut branch shows the clipboard view before the permission check, unlike
                // copy.
                mainActivity?.setClipVisible(true)
                Log.d("jdoe", "BasePaper cut")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && !Environment.isExternalStorageManager()
                    && getActivity() != null
                ) {
                    Util.requestAllFilesAccess(requireActivity())
                    return true
                }
                ClipBoard.addFiles(takeSelectedItems(), 2)
                if (AppUtil.sdCardWritable) {
                    Util.showMessage(context, context.getString(R.string.Select_Directory))
                    return true
                }
                searching = false
                Log.d("jdoe", "cut 收起")
                binding?.titleBinding?.svPager?.onActionViewCollapsed()
                PageNavigator.openStorageAndNotify(context, false, false)
            }

            R.id.menu_other_action -> {
                val popupContext = getContext() ?: return false
                // Chooses the single-item popup when exactly one item is selected; with one
                // selected item the file passed on is that item.
                val options =
                    if (selectedItems.size == 1) R.menu.menu_file_other_one_action else R.menu.menu_file_other_action
                val file = selectedItems.values.lastOrNull() ?: return false
                val anchor = bottomBar?.vBottomEm ?: return false
                PopupMenu(popupContext, anchor).apply {
                    inflate(options)
                    setOnMenuItemClickListener { item -> onPopupItemClick(context, file, item) }
                    show()
                }
                return true
            }

            R.id.menu_favorite_action_file_fm -> {
                val favoriteState = FavorStates.favoriteState(
                    activity, selectedItems.values
                )
                // States -1 and 0 add the selected files that are not yet favorites, and state 1
                // removes all of them; after either branch the selection is gone and the data
                // reloads. Other states change nothing but still reload.
                if (favoriteState == -1
                    || favoriteState == 0
                ) {
                    val collection = takeSelectedItems()
                    for (file in collection) {
                        if (!file.isFavorite) {
                            fileTool.addFavorite(file)
                        }
                    }
                    showFavoriteSuccessToast(context)
                } else if (favoriteState == 1) {
                    val collection = takeSelectedItems()
                    for (file in collection) {
                        Util.markFavorite(file, activity)
                        fileTool.setFavorite(file.path, false)
                    }
                    showCancelFavoriteToast(context)
                }
                loadData()
            }

            R.id.menu_recycle_bin_fm -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && !Environment.isExternalStorageManager()
                    && getActivity() != null
                ) {
                    Util.requestAllFilesAccess(requireActivity())
                    return true
                }
                // Passes the live map values to the dialog, not a copy; the delete subscription is
                // kept in disposable and the data reloads when the delete completes.
                val selectedFiles = selectedItems.values
                val hasAccess = context.hasStorageAccess(
                    *selectedFiles.toTypedArray()
                )
                if (hasAccess) {
                    showDeleteDialog(context, selectedItems.values, { disposable = it }) {
                        loadData()
                    }
                }
            }
        }
        // Returning true marks the tapped item as handled.
        return true

    }

    /**
     * Handles the popup from the bottom bar; Detail and Rename act on the one given file, while
     * Share sends the paths of every selected item.
     */
    private fun onPopupItemClick(
        activity: FragmentActivity, file: FileInfo,
        item: MenuItem?,
    ): Boolean {
        when (item?.itemId) {
            R.id.popup_Detail -> {
                val title = activity.getString(R.string.Detail)
                showDetailsDialog(activity, title, file)
            }
            R.id.popup_Rename -> {
                // Rename is gated on all-files access from Android 11, like the bottom-bar
                // actions, and reloads the data once the rename finishes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && !Environment.isExternalStorageManager()
                    && getActivity() != null
                ) {
                    Util.requestAllFilesAccess(requireActivity())
                } else {
                    val title = activity.getString(R.string.Rename)
                    renameFileEntry(activity, title, file) {
                        loadData()
                    }
                }
            }
            R.id.popup_Share -> {
                val values: Collection<FileInfo> = selectedItems.values
                val paths: Array<String> = values.map { it.path }.toTypedArray()
                FileShare.shareFiles(activity, *paths)
            }
        }
        return true
    }
}
