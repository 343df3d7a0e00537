/*
 * Shows albums in a themed grid RecyclerView, opens the tapped album in the activity's child
 * container, and runs a multi-select mode with delete, rename and mark-top actions from a bottom
 * control bar. Subclasses supply the layout, the album LiveData and the sort handling; the base
 * wires the observers, adapter and callbacks in onViewCreated. Long-press enters select mode, taps
 * toggle albums, and exitSelectModeDeferred leaves it on the next main-loop pass. Selection, the
 * pending album click and the PIN-screen flag are saved under class-prefixed keys and restored in
 * onCreate. An interstitial ad can delay opening an album until onResume.
 */
package com.fenvaro.photos.gallery.common.lib.ui.album

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.SelectModeEvent
import app.event.SelectSizeChangeEvent
import app.common2.EventBusHelper
import app.common2.NightModeManager
import app.common2.ToastUtils2
import app.dialog.ProgressDialog2
import app.flag.Flag
import albumlist.AlbumAdapter
import app.gallery.album.BaseAlbumAdapter
import app.gallery.listener.AlbumItemListener
import listener.AlbumSelectListener as AlbumSelectCallback
import app.settings.GallerySettings
import app.sort.SortManager as AlbumSortConfig
import album.AlbumData
import album.AlbumSettings
import gallery.ui.showCreateAlbumDialog
import app.ui2.GridSpacingDecoration
import pinview.PinNavigation
import com.fenvaro.photos.gallery.common.lib.R
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildrenFragment
import com.fenvaro.photos.gallery.common.lib.ui.child.PrivateFragment
import com.fenvaro.photos.gallery.common.lib.ui.child.RecyclerBinFragment
import com.fenvaro.photos.gallery.common.lib.viewmodel.GalleryViewModel
import com.fenvaro.photos.gallery.common.lib.widget.SelectAlbumControlBar
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.ext.getAlbumItems
import com.fenvaro.photos.gallery.simple.ext.isFragmentLandscape
import com.fenvaro.photos.gallery.simple.ext.forEachFragment
import com.fenvaro.photos.gallery.simple.ext.putAlbumItems
import com.fenvaro.photos.gallery.simple.ext.replaceFragmentInActivity
import com.fenvaro.photos.gallery.simple.ext.setChangeAnimationsEnabled
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment
import com.fenvaro.photos.gallery.simple.ui.confirmDelete
import com.fenvaro.photos.gallery.simple.ui.renameMedia
import com.fenvaro.pinview.fragment.SetPinFragment
import com.fenvaro.promotion.ads.helper.AdsHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @ClassName BaseAlbumFragment
 * @Description 相册
 */
abstract class BaseAlbumFragment : Fragment() {

    /**
     * Created in setupRecyclerView, so it is only usable after onViewCreated has run; the
     * observers and span lookup depend on it.
     */
    lateinit var mAdapter: BaseAlbumAdapter
    /**
     * Scoped to the activity, so sibling fragments of the same activity get the same
     * GalleryViewModel instance.
     */
    val mViewModel: GalleryViewModel by activityViewModels()
    /**
     * Albums chosen in select mode, matched by contains/remove, so membership follows AlbumItem
     * equality.
     */
    internal val selectedAlbums = mutableListOf<AlbumItem>()
    /**
     * Copy of the selection taken by onMarkTop, separate from selectedAlbums, which the deferred
     * exit clears later.
     */
    private val pendingAlbums = mutableListOf<AlbumItem>()
    internal val selectHelper = AlbumSelectHelper(this)
    /**
     * Main-looper handler used only to defer leaving select mode until the current callback has
     * returned.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Handed to SetPinFragment; once the PIN step passes, it clears showSetPin and gives a new
     * PrivateFragment as the next screen.
     */
    private val pinNavigation = object : PinNavigation {
        override fun getNextFragment(): Fragment {
            showSetPin = false
            return createPrivateFragment()
        }

        override fun isGo2Next(): Boolean {
            return true
        }
    }

    /**
     * Reads back what onSaveInstanceState wrote, under the same class-name prefix, then lets
     * subclasses restore their own keys.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Each key is the runtime class's simple name followed by a fixed suffix, so two
            // subclasses never read each other's values.
            val key = javaClass.simpleName
            inSelectMode = savedInstanceState.getBoolean(key + "key-select-mode")
            selectedAlbums.addAll(savedInstanceState.getAlbumItems(key + "key-select-album-items"))
            showInterstitialAd = savedInstanceState.getBoolean(key + "key-show-interstitial-ad")
            // The album is only saved while an ad was pending, so mClickAlbumItem stays unset
            // otherwise.
            savedInstanceState.getParcelable<AlbumItem>(key + "key-album-item")?.let { mClickAlbumItem = it }
            showSetPin = savedInstanceState.getBoolean(key + "key-show-set-pin-fragment")
            onRestoreState(savedInstanceState)
        }
    }

    lateinit var mRecyclerView: RecyclerView
    lateinit var mBottomControlBar: SelectAlbumControlBar

    internal val albumMedia = mutableListOf<MediaItem>()
    /**
     * Starts disabled; it is enabled on entering select mode so Back leaves select mode instead of
     * leaving the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (inSelectMode) {
                // Disabled right away so a second Back press goes to the normal handling, even
                // though the mode itself ends on the next loop pass.
                exitSelectModeDeferred()
                isEnabled = false
            }
        }
    }
    /**
     * Adapter-facing listener: taps toggle or open, long-press starts selection, refresh opens the
     * create-album dialog.
     */
    val mAlbumCallback: AlbumItemListener = object : AlbumItemListener {
        override fun onItemClick(view: View, position: Int) {
            super.onItemClick(view, position)
            if (inSelectMode) {
                toggleSelection(position)
            } else {
                // Null items are ignored. The album is remembered first, because an ad shown here
                // defers the open to checkPendingClick in onResume.
                mAdapter.getItemAt(position)?.let {
                    mClickAlbumItem = it
                    activity?.let { activity ->
                        showInterstitialAd = AdsHelper.getInstance(activity.application)
                            .showInterstitialAd(activity)
                        // Opens at once only when no interstitial was shown; otherwise
                        // showInterstitialAd stays true until onResume handles it.
                        if (!showInterstitialAd) {
                            openAlbum(it)
                        }
                    }
                }
            }
        }

        // Long-press handler. It does nothing when already in select mode, and an album with
        // isCanSelect false gives a toast instead.
        override fun onItemSelected(position: Int) {
            if (!isSelectable()) {
                return
            }
            mAdapter.getItemAt(position)?.let { album ->
                if (album.isCanSelect) {
                    // Enters the mode with this album as the only selection, enables Back
                    // interception, and redraws every item to show check state.
                    if (!inSelectMode) {
                        inSelectMode = true
                        onSelectModeChanged(inSelectMode)
                        backPressedCallback.isEnabled = true
                        selectedAlbums.add(album)
                        updateSelectCount()
                        mAdapter.refreshItems()
                    }
                } else {
                    context?.let { context ->
                        ToastUtils2.showForbiddenToast(context)
                    }
                }
            }
        }

        // Reused to show the create-album dialog, which reports back to this fragment through
        // OnCreateAlbumClickCallback.
        override fun onRefresh() {
            context?.let { context ->
                showCreateAlbumDialog(
                    context,
                    OnCreateAlbumClickCallback(context, this@BaseAlbumFragment)
                )
            }
        }

        // True only in select mode; the adapter reads it through this property.
        override val isEnabled: Boolean
            get() = inSelectMode

        // Returns whether the album is already selected; toggleSelection uses it to decide between
        // add and remove.
        override fun onAlbumItemClick(albumItem: AlbumItem): Boolean {
            return selectedAlbums.contains(albumItem)
        }
    }
    /**
     * Receives the bottom control bar actions; every action works on selectedAlbums.
     */
    private val mSelectCallback = object : AlbumSelectCallback {
        // showRecyclerCheck comes from the fragment arguments read in onCreate.
        override fun onDelete() {
            context?.let {
                confirmDelete(
                    it, showRecyclerCheck,
                    OnDeleteClickCallback(this@BaseAlbumFragment)
                )
            }
        }

        // Renames only the first selected album; with an empty selection nothing happens.
        override fun onRename() {
            if (selectedAlbums.size > 0) {
                val album = selectedAlbums[0]
                context?.let {
                    renameMedia(
                        it, album,
                        OnRenameClickCallback(this@BaseAlbumFragment, album)
                    )
                }
            }
        }

        // Marks only the first selected album as top, then leaves select mode; the copy keeps the
        // album apart from the later clear.
        override fun onMarkTop() {
            pendingAlbums.clear()
            pendingAlbums.addAll(selectedAlbums)
            if (pendingAlbums.isNotEmpty()) {
                mViewModel.markAlbumTop(pendingAlbums[0])
            }
            exitSelectModeDeferred()
        }
    }
    lateinit var mProgressDialog: ProgressDialog2

    /**
     * Only RESULT_OK is handled; the request codes are matched as they stand.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                2 -> {
                    exitSelectModeDeferred()
                }

                4 -> {
                    exitSelectModeDeferred()
                }

                // Renames only when albumName was set and albumMedia is non-empty, changing the
                // progress dialog's title first.
                6 -> {
                    if (albumName != null && albumMedia.isNotEmpty()) {
                        mProgressDialog.setTitleText(R.string.cgallery_album_renaming)
                        mViewModel.renameAlbumAfterAndroidR(albumName!!, albumMedia)
                    }
                }
            }
        }
    }

    /**
     * Runs before onCreate, so the progress dialog, back callback and sort defaults exist before
     * any view or restore code uses them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mProgressDialog = ProgressDialog2(context)
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
        // Seeds the sort mode and order from GallerySettings, with the given numbers as fallbacks
        // when nothing is stored.
        GallerySettings.getInstance(context).run {
            sortConfig.mAlbumSortMode = getAlbumSortMode(3)
            sortConfig.mAlbumSortOrder = getAlbumSortOrder(2)
        }
        // Back-to-top buttons are only driven when the parent fragment implements
        // OnMediaFragmentListener; otherwise the listener stays null.
        parentFragment?.let {
            if (it is BaseMediaFragment.OnMediaFragmentListener) {
                mediaFragmentListener = it
            }
        }
    }

    /**
     * Restores saved state before the view exists, so onViewCreated can rebuild the select-mode UI
     * and PIN navigation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        restoreState(savedInstanceState)
        // Missing arguments leave showRecyclerCheck false.
        arguments?.let {
            showRecyclerCheck = it.getBoolean("key-show-recycler_check")
        }
    }

    /**
     * Inflates the subclass layout with a day or night album theme and caches both the list and
     * the control bar views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = inflater.context
        val style = if (NightModeManager.getInstance(context).isNightMode()) {
            R.style.CGallery_Album_Dark
        } else {
            R.style.CGallery_Album_Light
        }
        // The cloned inflater carries the chosen style; it is kept in mLayoutInflater so
        // createAdapter builds item views with the same theme.
        mLayoutInflater = inflater.cloneInContext(ContextThemeWrapper(inflater.context, style))
        val view = mLayoutInflater.inflate(getLayoutId(), container, false)
        mRecyclerView = view.findViewById(R.id.album_list)
        mBottomControlBar = view.findViewById(R.id.bottom_select_control_bar)
        return view
    }

    /**
     * Unregisters in step with the registration in onViewCreated, so events stop once the view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    /**
     * Reapplies the current sort whenever a Flag event is posted on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdate(event: Flag) {
        applySortManager(sortConfig)
    }

    /**
     * Opens an album whose opening was deferred while an ad was showing.
     */
    override fun onResume() {
        super.onResume()
        checkPendingClick()
    }

    /**
     * Saves selection, the pending ad click and the PIN-screen flag under class-prefixed keys
     * matching restoreState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val key = javaClass.simpleName
        outState.putBoolean(key + "key-select-mode", inSelectMode)
        outState.putAlbumItems(key + "key-select-album-items", selectedAlbums)
        outState.putBoolean(key + "key-show-interstitial-ad", showInterstitialAd)
        // The clicked album is stored only while its open is still pending; the lateinit field may
        // be unset otherwise.
        if (showInterstitialAd) {
            outState.putParcelable(key + "key-album-item", mClickAlbumItem)
        }
        outState.putBoolean(key + "key-show-set-pin-fragment", showSetPin)
        // Called after the state is written, so restoring does not depend on the view model's
        // progress data.
        mViewModel.resetProgressData()
    }

    /**
     * Order matters: the adapter from setupRecyclerView must exist before the observers submit
     * lists and before the sort is applied.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBusHelper.register(this)
        // Routes the control bar's delete, rename and mark-top actions to mSelectCallback.
        mBottomControlBar.mCallback = mSelectCallback
        setupRecyclerView(view)
        onViewReadyHook(view)
        // 添加数据观察者
        addDataObservers()
        // Applies the sort held at this point; the sortConfigData observer may replace it later.
        applySortManager(sortConfig)
        // After restoration inSelectMode can already be true, so the control bar, count and Back
        // interception are set up again here.
        if (inSelectMode) {
            onSelectModeChanged(inSelectMode)
            updateSelectCount()
            backPressedCallback.isEnabled = true
        }
        // The pinNavigation object is not saved, so a SetPinFragment restored by the activity's
        // FragmentManager gets it reattached here.
        if (showSetPin) {
            activity?.let {
                it.supportFragmentManager.forEachFragment { fragment ->
                    if (fragment is SetPinFragment) {
                        fragment.setPinNavigation(pinNavigation)
                    }
                }
            }
        }
    }

    /**
     * 更新已选中数量
     */
    open fun updateSelectCount() {
        // The event carries the count and isAllSelected; the bar gets the full list so it can
        // enable actions by selection.
        EventBus.getDefault().post(SelectSizeChangeEvent(selectedAlbums.size, isAllSelected))
        mBottomControlBar.updateSelection(selectedAlbums)
    }

    /**
     * 退出多选模式
     */
    fun exitSelectModeDeferred() {
        // Posted rather than run inline, so callers such as Back handling and the mark-top action
        // finish before the selection is cleared.
        handler.post {
            onSelectModeChanged(false)
            inSelectMode = false
            selectedAlbums.clear()
            updateSelectCount()
            mAdapter.refreshItems()
            backPressedCallback.isEnabled = false
        }
    }

    /**
     * 清除选择
     */
    fun clearSelection() {
        // Unlike exitSelectModeDeferred, this keeps select mode on and runs at once.
        selectedAlbums.clear()
        updateSelectCount()
        mAdapter.refreshItems()
    }

    /**
     * Compares with canSelectSize from the latest AlbumData; with no selectable albums and none
     * selected it is true, since 0 equals 0.
     */
    val isAllSelected: Boolean
        get() = selectedAlbums.size == canSelectSize

    open fun onAlbumDataLoaded(albumData: AlbumData) {

    }

    /**
     * All three observers are bound to viewLifecycleOwner, so they stop with the view and are
     * added again when the view is recreated.
     */
    private fun addDataObservers() {
        // A non-null sort config replaces sortConfig and is applied at once; null values are
        // ignored.
        AlbumSettings.sortConfigData.observe(
            viewLifecycleOwner,
            Observer { config ->
                config?.let {
                    sortConfig = it
                    applySortManager(it)
                }
            }
        )
        // canSelectSize is updated before the subclass hook and the list submission, so
        // isAllSelected uses the new count.
        getAlbumLiveData().observe(
            viewLifecycleOwner,
            Observer { data ->
                canSelectSize = data.canSelectSize
                onAlbumDataLoaded(data)
                mAdapter.submitList(data.albumList)
            }
        )
        // 多选模式下显示批量处理的进度
        mViewModel.progressData.observe(
            viewLifecycleOwner,
            Observer {
                // Progress is ignored outside select mode. For example, total 5 and current 3
                // shows "3 / 5" only if the dialog is showing.
                if (inSelectMode) {
                    if (it.isStarted) {// 开始处理
                        mProgressDialog.setMax(it.total)
                        mProgressDialog.setProgress(0)
                        mProgressDialog.setCount("0 / ${it.total}")
                        mProgressDialog.show()
                    } else if (it.isFinished) {// 处理完成
                        exitSelectModeDeferred()
                        if (mProgressDialog.isShowing) {
                            mProgressDialog.dismiss()
                        }
                    } else {// 正在处理
                        if (mProgressDialog.isShowing) {
                            mProgressDialog.setProgress(it.current)
                            mProgressDialog.setCount("${it.current} / ${it.total}")
                        }
                    }
                }
            }
        )
    }

    open fun onViewReadyHook(view: View) {

    }

    /**
     * 获取专辑布局ID
     * @return 布局ID
     */
    abstract fun getLayoutId(): Int

    /**
     * Must run after onCreateView, because createAdapter uses mLayoutInflater, and before
     * createSpanSizeLookup, which gets mAdapter.
     */
    fun setupRecyclerView(view: View) {
        mRecyclerView = view.findViewById(R.id.album_list)
        mRecyclerView.setChangeAnimationsEnabled(false)
        mAdapter = createAdapter()
        mRecyclerView.adapter = mAdapter
        // Twelve spans; the lookup decides how many each item takes, using the orientation at
        // setup time.
        val layoutManager = GridLayoutManager(view.context, 12)
        layoutManager.spanSizeLookup =
            createSpanSizeLookup(view.context.resources.configuration.orientation)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.addItemDecoration(createItemDecoration(view.context))
        // Only reacts when scrolling settles to idle, not on each scroll frame.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // GridLayoutManager extends LinearLayoutManager, so the safe cast works with the
                // manager set above.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
                        // Any item past the first fully visible shows back-to-top; position 0, or
                        // -1 when no item is fully visible, hides it.
                        if (position > 0) {
                            notifyScrollStart()
                        } else {
                            notifyScrollStopped()
                        }
                    }
                }
            }
        })
    }

    /**
     * 创建适配器，如果使用别的样式请自行实现适配器
     * @return 适配器
     */
    open fun createAdapter(): BaseAlbumAdapter {
        // Uses the themed inflater and mAlbumCallback, so taps and long-presses reach this
        // fragment.
        return AlbumAdapter(mLayoutInflater, mAlbumCallback)
    }

    /**
     * 创建网格布局管理器的位置跨度查找器
     * @param orientation 当前屏幕方向
     * @return 网格布局管理器的位置跨度查找器
     */
    open fun createSpanSizeLookup(orientation: Int): GridLayoutManager.SpanSizeLookup {
        // Needs mAdapter to be assigned already, which setupRecyclerView guarantees.
        return AlbumSpanSizeLookup(mAdapter, orientation)
    }

    /**
     * 创建专辑项装饰，有边框规则的可以自行实现此方法返回项装饰
     * @param context Context
     * @return 装饰[RecyclerView.ItemDecoration]
     */
    open fun createItemDecoration(context: Context): RecyclerView.ItemDecoration {
        return GridSpacingDecoration(
            context,
            R.dimen.album_margin_size,
            R.dimen.album_margin_top,
            R.dimen.album_margin_bottom
        )
    }

    /**
     * Clears the flag before opening, so each deferred click opens at most once; in landscape it
     * stays pending.
     */
    fun checkPendingClick() {
        if (showInterstitialAd && !isFragmentLandscape()) {
            showInterstitialAd = false
            openAlbum(mClickAlbumItem)
        }
    }

    /**
     * 应用排序
     * @param sort 排序配置
     */
    abstract fun applySortManager(sort: AlbumSortConfig)

    /**
     * 返回是否可以进行多选模式
     * @return true，表示支持多选模式，否则为false
     */
    open fun isSelectable(): Boolean {
        return true
    }

    /**
     * 滚动专辑列表到顶部
     */
    open fun scrollToTop() {
        mRecyclerView.smoothScrollToPosition(0)
    }

    /**
     * Tracks the last state sent to the parent, so notifyScrollStart and notifyScrollStopped each
     * call setBackTopVisible only when that state changes.
     */
    private var isScrolling = false
    fun notifyScrollStart() {
        if (isScrolling) {
            return
        }
        isScrolling = true
        mediaFragmentListener?.let {
            if (it.hasBackTopHandler()) {
                it.setBackTopVisible(true)
            }
        }
    }

    fun notifyScrollStopped() {
        if (!isScrolling) {
            return
        }
        isScrolling = false
        mediaFragmentListener?.let {
            if (it.hasBackTopHandler()) {
                it.setBackTopVisible(false)
            }
        }
    }

    /**
     * 选择所有专辑
     */
    fun selectAllAlbums() {
        // Rebuilds the selection from every adapter row, skipping null items and those with
        // isCanSelect false.
        selectedAlbums.clear()
        for (i in 0 until mAdapter.itemCount) {
            mAdapter.getItemAt(i)?.let {
                if (it.isCanSelect) {
                    selectedAlbums.add(it)
                }
            }
        }
        updateSelectCount()
        mAdapter.refreshItems()
    }

    /**
     * 切换指定位置专辑的选中状态
     * @param position 专辑位置
     */
    fun toggleSelection(position: Int) {
        // Null items are ignored; only the changed row is redrawn, unlike the full refresh used
        // when entering or leaving the mode.
        mAdapter.getItemAt(position)?.let {
            if (mAlbumCallback.onAlbumItemClick(it)) {
                selectedAlbums.remove(it)
            } else {
                selectedAlbums.add(it)
            }
            mAdapter.notifyItemChanged(position)
            updateSelectCount()
        }
    }

    /**
     * 已选中专辑数量
     */
    val selectedCount: Int
        get() = selectedAlbums.size

    private var needRefresh = true

    /**
     * 传递给 [MoreAlbumFragment] 的类型参数
     */
    open fun getSACTypeByPosition(): Int {
        // Passed unchanged to MoreAlbumFragment.newInstance; subclasses can override it.
        return 5
    }

    lateinit var mLayoutInflater: LayoutInflater

    /**
     * 排序配置
     */
    private var sortConfig = AlbumSortConfig()

    private var showRecyclerCheck = false

    var showInterstitialAd = false
    /**
     * Set on each non-select tap and on restore; read only by openAlbum through checkPendingClick.
     */
    private lateinit var mClickAlbumItem: AlbumItem
    /**
     * True from opening the PIN screen until pinNavigation gives the next fragment; saved so
     * onViewCreated can reattach navigation.
     */
    var showSetPin = false
    /**
     * Null when the parent fragment does not implement the listener, in which case scroll changes
     * notify nobody.
     */
    private var mediaFragmentListener: BaseMediaFragment.OnMediaFragmentListener? = null

    /**
     * Used with albumMedia by the rename started in onActivityResult.
     */
    internal var albumName: String? = null

    /**
     * 处理恢复事件
     * @param savedInstanceState 绑定的状态
     */
    open fun onRestoreState(savedInstanceState: Bundle) {

    }

    /**
     * Picks a destination by bucketId; bucket 18 goes only to the subclass hook, and unmatched ids
     * open the album's children.
     */
    private fun openAlbum(albumItem: AlbumItem) {
        if (albumItem.bucketId == 18) {
            onSpecialAlbumClick()
            return
        }
        val fragment: Fragment
        val tag: String
        when (albumItem.bucketId) {
            4 -> {
                fragment = createRecyclerBinFragment(arguments)
                tag = RecyclerBinFragment::class.java.simpleName
            }

            5 -> {
                fragment = createMoreAlbumFragment(arguments)
                tag = MoreAlbumFragment::class.java.simpleName
            }

            8 -> {
                showSetPin = true
                fragment = SetPinFragment.newInstance(true).also {
                    it.setPinNavigation(pinNavigation)
                }
                tag = SetPinFragment::class.java.simpleName
            }

            else -> {
                // When the fragment has arguments, the album item is written into that same
                // Bundle, so the children fragment receives the shared arguments plus the album.
                val bundle = arguments ?: Bundle()
                bundle.putParcelable("key-album-item", albumItem)
                fragment = createChildrenFragment(bundle)
                tag = AlbumChildrenFragment::class.java.simpleName
            }
        }
        // Replaces the child container with a tag taken from the class name; nothing happens once
        // the fragment is detached from its activity.
        activity?.let {
            (it as AppCompatActivity).replaceFragmentInActivity(
                fragment,
                R.id.child_fragment_container, tag
            )
        }
    }

    open fun onSpecialAlbumClick() {

    }

    open fun createChildrenFragment(arguments: Bundle?): AlbumChildrenFragment {
        return AlbumChildrenFragment.newInstance(arguments)
    }

    open fun createRecyclerBinFragment(arguments: Bundle?): RecyclerBinFragment {
        return RecyclerBinFragment.create(getArguments())
    }

    open fun createMoreAlbumFragment(arguments: Bundle?): MoreAlbumFragment {
        return MoreAlbumFragment.newInstance(arguments, getSACTypeByPosition())
    }

    open fun createPrivateFragment(): PrivateFragment {
        return PrivateFragment()
    }

    /**
     * 返回专辑数据
     * @return [LiveData]
     */
    abstract fun getAlbumLiveData(): LiveData<AlbumData>
    /**
     * Changed only within this class, through long-press, exitSelectModeDeferred or restore.
     */
    var inSelectMode = false
        private set

    /**
     * 查看是否需要显示控制栏，子类可重写此方法修改控制栏的显示情况
     * @param selectMode true,进入多选模式，false, 退出多选模式
     */
    open fun onSelectModeChanged(selectMode: Boolean) {
        // Other screens learn about the mode change through the EventBus; the bar is hidden with
        // GONE so it takes no layout space.
        EventBus.getDefault().post(SelectModeEvent(selectMode))
        mBottomControlBar.visibility = if (selectMode) View.VISIBLE else View.GONE
    }

    /**
     * Set from each AlbumData emission and compared with the selection size in isAllSelected.
     */
    private var canSelectSize = 0

}
