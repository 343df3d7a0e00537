/*
 * Hosts tabbed file-selection pages with a bottom bar that shows the selected count and size, and
 * a sliding-up panel that lists the selection. After the fragment resumes, it waits 100 ms and
 * then installs the tab adapter, the selected-list panel and the click listeners. Selection state
 * lives in SelectHelper. updateSelectedCount refreshes the bar and polls SelectHelper.changeCount
 * to reload view model items. A folder content listener runs between onResume and onPause; it
 * notifies child pages of changes and clears selection on the visible page. The "from" argument
 * decides whether Send starts a send flow or reopens the last transfer screen.
 */
package com.quavitia.tools.file.share.ui.show.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.application.ShareG
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.helper.formatByteCount
import com.quavitia.tools.file.share.helper.isFtpReady
import com.quavitia.tools.file.share.ui.show.activity.LocalActivity
import com.quavitia.tools.file.share.ui.show.activity.SendPermissionActivity
import com.quavitia.tools.file.share.ui.show.dialog.SelectedListDialog
import com.quavitia.tools.file.share.ui.transfer.TransferActivity
import com.quavitia.tools.file.share.ui.view.SelectedListPanel
import com.quavitia.tools.file.share.util.log.logInfo
import com.quavitia.tools.file.share.util.log.startTime
import com.quavitia.tools.file.share.weight.SelectIconView
import com.quavitia.tools.folder.FolderContentListener
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import app.share.SelectHelper
import fragmenttabs.PlaceholderTabsAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.fenvaro.android.xmlparser.application.AbstractApplication
import ui.tabs.FileTabViewModel

class LocalFragment : BaseLocalFragment() {
  private lateinit var bottomBar: ConstraintLayout
  private lateinit var root: RelativeLayout

  private lateinit var tvSelected: TextView
  private lateinit var ivUpAndDown: AppCompatImageView
  private lateinit var tvSend: TextView
  private lateinit var llFile: RelativeLayout
  private lateinit var progressBar: ProgressBar
  private lateinit var slidingLayout: SlidingUpPanelLayout
  private lateinit var panelContent: ConstraintLayout
  override fun getLayoutId(): Int = R.layout.fragment_local
  /**
   * Scoped to this fragment through ViewModelProvider(this) and created on first access.
   */
  private val viewModel: FileTabViewModel by lazy {
    ViewModelProvider(this).get(FileTabViewModel::class.java)
  }

  /**
   * Falls back to 1 only when there is no arguments bundle. A bundle without the "from" key gives
   * getInt's default of 0, which matches neither Send branch.
   */
  private val from by lazy {
    arguments?.getInt("from") ?: 1
  }

  /**
   * Stays null until setWidget runs with a non-null context.
   */
  var selectedListPanel: SelectedListPanel? = null
  /**
   * Runs on each folder content change while the fragment is added. First every child
   * NodeFragmentListener gets onDataChanged, then only the page at the pager's current position
   * has its selection cleared.
   */
  private val contentAction: (Uri) -> Unit = { uri ->
    if (isAdded) {
      logInfo("LocalFragment ContentObserver notify reLoad $uri")
      childFragmentManager.fragments.forEach {
        if (it is NodeFragmentListener) {
          it.onDataChanged()
        }
      }
      // Any exception while walking the nested fragments is printed and not rethrown, so a change
      // notification cannot crash the fragment.
      try {
        (viewPager?.currentItem ?: 0).let { position ->
          if (position >= 0 && position < childFragmentManager.fragments.size) {
            val fragment = childFragmentManager.fragments[position]
            // A page that hosts its own fragments is searched one level deeper, through its own
            // R.id.viewPager, for the visible inner page.
            if (fragment.childFragmentManager.fragments.size > 0) {
              val pagerLevel2 = fragment.view?.findViewById<ViewPager>(R.id.viewPager)
              pagerLevel2?.currentItem?.let {
                if (it >= 0 && it < fragment.childFragmentManager.fragments.size) {
                  val childFragment = fragment.childFragmentManager.fragments[it]
                  if (childFragment is NodeFragmentListener) {
                    childFragment.onSelectionCleared()
                  }
                }
              }
            } else {
              if (fragment is NodeFragmentListener) {
                fragment.onSelectionCleared()
              }
            }
          }
        }
      } catch (e: java.lang.Exception) {
        e.printStackTrace()
      }
    }
  }
  /**
   * Lazy, so the listener is built on the first onResume, with the application context rather than
   * this fragment's.
   */
  private val contentListener by lazy {
    FolderContentListener(AbstractApplication.getApplication(), contentAction)
  }
  /**
   * True only while the delayed setup in onViewCreated is running. It is also reset in
   * onDestroyView.
   */
  var loading = false

  @SuppressLint("SetTextI18n")
  private fun updateSelectedUi() {
    val count = SelectHelper.waitAssignSet.size
    // The plural string is chosen only for counts above 1. So 3 shows "3 files/…", while 1 and 0
    // both use the singular string.
    tvSelected.text = "$count ${if (count > 1) resources.getString(R.string.files) else resources.getString(R.string.file)}/${SelectHelper.instance.getTotalSize().formatByteCount()}"
    tvSelected.isEnabled = count != 0
    llFile.isEnabled = count != 0
    tvSend.isEnabled = count != 0
    // An empty selection collapses an expanded panel, hides the arrow, and disables the three
    // controls above.
    if (count == 0) {
      if (slidingLayout.panelState == PanelState.EXPANDED) {
        slidingLayout.panelState = PanelState.COLLAPSED
      }
      ivUpAndDown.visibility = View.INVISIBLE
    } else {
      ivUpAndDown.visibility = View.VISIBLE
    }
  }

  private fun setWidget() {
    // The pages become children of childFragmentManager, which is the list that contentAction and
    // setPageSelectListener walk.
    setViewPagerAdapter(PlaceholderTabsAdapter(childFragmentManager))
    setTabLayoutIcon(viewModel.tabIcons, false)
    // Descriptions are matched to tabs by index. Tabs without an entry in tabNames keep their
    // existing description.
    viewModel.tabNames.forEachIndexed { i, name -> tabLayout?.getTabAt(i)?.contentDescription = getString(name) }
    viewModel.updateCount()
    context?.let {
      // The first callback collapses the panel, waits 500 ms, then clears SelectHelper. The second
      // callback only collapses the panel.
      selectedListPanel = SelectedListPanel(it, {
        CoroutineScope(Dispatchers.Main).launch {
          if (slidingLayout.panelState == PanelState.EXPANDED) slidingLayout.panelState = PanelState.COLLAPSED
          delay(500)
          SelectHelper.instance.clear()
        }
      }, {
        if (slidingLayout.panelState == PanelState.EXPANDED) slidingLayout.panelState = PanelState.COLLAPSED
      })
    }
    panelContent.addView(selectedListPanel)
  }

  private fun bindClickListeners() {
    // Called after setWidget, so the adapter already exists when the page listener and the
    // selection poller start.
    setPageSelectListener()
    updateSelectedCount()
    val listener = View.OnClickListener { v ->
      val activity = activity ?: return@OnClickListener
      when (v.id) {
        R.id.ll_file -> togglePanel()
        // Only 1 and 2 have an action. 1 starts the send scan if isFtpReady passes and otherwise
        // opens the permission screen. 2 opens the last transfer and finishes the host activity.
        R.id.tvSend -> if (from == 1) {
          if (activity.isFtpReady()) {
            ShareG.startSendScanPPWithPermission(activity)
          } else {
            SendPermissionActivity.startForResultActivity(activity)
          }
        } else if (from == 2) {
          (this@LocalFragment.activity as? AppCompatActivity)?.let { activity ->
            TransferActivity.openLast(activity)
            activity.finish()
          }
        }
      }
    }
    llFile.setOnClickListener(listener)
    tvSend.setOnClickListener(listener)
    slidingLayout.setFadeOnClickListener {
      slidingLayout.panelState = PanelState.COLLAPSED
    }
    // Swaps the arrow icon for COLLAPSED and EXPANDED. Any ANCHORED state is pushed back to
    // COLLAPSED, so the panel only rests open or closed.
    slidingLayout.addPanelSlideListener(object : PanelSlideListener {
      override fun onPanelSlide(panel: View?, slideOffset: Float) {}
      override fun onPanelStateChanged(panel: View?, previousState: PanelState?, newState: PanelState?) {
        when (newState) {
          PanelState.COLLAPSED -> {
            ivUpAndDown.setImageResource(R.drawable.ic_up)
          }
          PanelState.EXPANDED -> {
            ivUpAndDown.setImageResource(R.drawable.ic_down)
          }
          else -> {}
        }
        if (newState == PanelState.ANCHORED) {
          // 禁止Anchored 状态
          slidingLayout.panelState = PanelState.COLLAPSED
        }
      }
    })
  }

  /**
   * Only COLLAPSED opens the panel. Every other state, including ANCHORED, HIDDEN and DRAGGING,
   * collapses it.
   */
  fun togglePanel() {
    when {
      slidingLayout.panelState == PanelState.EXPANDED -> {
        slidingLayout.panelState = PanelState.COLLAPSED
      }
      slidingLayout.panelState == PanelState.COLLAPSED -> {
        slidingLayout.panelState = PanelState.EXPANDED
      }
      slidingLayout.panelState == PanelState.ANCHORED -> {
        slidingLayout.panelState = PanelState.COLLAPSED
      }
      else -> {
        slidingLayout.panelState = PanelState.COLLAPSED
      }
    }
  }

  /**
   * Asks the view model to recompute count and size and to load items. Called on each resume and
   * after each update.
   */
  fun refreshAll() {
    viewModel.updateCount()
    viewModel.updateSize()
    viewModel.loadItems()
  }

  fun update(animationEnable: Boolean, iv: SelectIconView?, newData: Any?) {
    // The fly animation needs both a view and data. The refresh runs either way.
    if (iv != null && newData != null) {
      startTransferAnimation(animationEnable, iv, newData)
    }
    refreshAll()
  }

  fun removeSelectionObserver(observer: Observer<List<TransferData>>) {
    viewModel.itemsLive.removeObserver(observer)
  }

  fun addSelectionObserver(observer: Observer<List<TransferData>>) {
    // Bound to viewLifecycleOwner, so this is callable only while the view exists, and the
    // observer is dropped when the view is destroyed.
    viewModel.itemsLive.observe(viewLifecycleOwner, observer)
  }

  fun setPageSelectListener() {
    addOnPageSelectedListener {
      // The page index is applied to the BaseLocalFragment children only. An index outside that
      // list yields null and does nothing.
      childFragmentManager.fragments.filterIsInstance<BaseLocalFragment>().getOrNull(it)?.onSelectionCleared()
    }
  }

  fun showSelectedListDialog() {
    context ?: return
    SelectedListDialog().show(childFragmentManager.beginTransaction(), "LocalSelectedListDialog")
  }

  fun startTransferAnimation(animationEnable: Boolean, iv: SelectIconView, newData: Any) {
    if (animationEnable) {
      // The target point is one sixth of the screen width across and the bottom bar's top edge.
      // For example, a 1080 px wide screen gives x = 180.
      val end = intArrayOf(resources.displayMetrics.widthPixels / 6, bottomBar.top)
      iv.moveTo(root, newData, end)
    }
  }

  fun refreshSelectedPanel() {
    updateSelectedCount()
    selectedListPanel?.updatePanelList()
  }

  fun updateSelectedCount() {
    // The text update waits until the fragment is resumed.
    lifecycleScope.launchWhenResumed {
      updateSelectedUi()
    }
    // The counter is captured before polling starts, so only later changes trigger a reload. The
    // old job is cancelled, so repeated calls keep a single poller.
    modCount = SelectHelper.changeCount
    pollJob?.cancel()
    pollJob = lifecycleScope.launchWhenResumed {
      // Polls the selection change counter and reloads the items when it moves
      while (isActive) {
        val newModC = SelectHelper.changeCount
        if (newModC != modCount) {
          viewModel.reloadItems()
          modCount = newModC
          logInfo("startIt() newModC = $newModC, myModCount = $modCount")
        }
        // Several changes within one 64 ms tick cause only one reloadItems call.
        delay(64)
      }
    }
  }

  /**
   * Last SelectHelper.changeCount value the poller acted on.
   */
  private var modCount = 0
  private var pollJob: Job? = null

  override fun onDestroyView() {
    super.onDestroyView()
    loading = false
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        (activity as LocalActivity).onBackPressed()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onPause() {
    super.onPause()
    // Paired with registerObservers in onResume, so change notifications arrive only while the
    // fragment is resumed.
    contentListener.unregisterObservers()
  }

  override fun onResume() {
    super.onResume()
    refreshAll()
    // Runs after refreshAll's loadItems, so items are reloaded on every resume.
    viewModel.reloadItems()
    contentListener.registerObservers()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    progressBar = view.findViewById(R.id.progress_bar_local)
    slidingLayout = view.findViewById(R.id.slidingLayout)
    panelContent = view.findViewById(R.id.panelContent)
    llFile = view.findViewById(R.id.ll_file)
    tvSend = view.findViewById(R.id.tvSend)
    ivUpAndDown = view.findViewById(R.id.ivUpAndDown)
    tvSelected = view.findViewById(R.id.tvSelected)
    bottomBar = view.findViewById(R.id.bottomBar)
    root = view.findViewById(R.id.root)
    setupToolbar(R.string.title_select_sm, R.mipmap.ic_back_tb_black_, R.color.app_title_text_color)
    // Setup is deferred until the fragment resumes plus 100 ms. It stops if the coroutine was
    // cancelled or the fragment detached during the wait, which leaves the progress bar showing.
    lifecycleScope.launchWhenResumed {
      try {
        loading = true
        delay(100)
        if (!isActive || !isAdded) {
          return@launchWhenResumed
        }
        setWidget()
        bindClickListeners()
        progressBar.visibility = View.GONE
        logCall("launchWhenCreated after")
        loading = false
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  companion object {
    var tag = "LocalFragment"
    fun newInstance(from: Int): Fragment {
      // The only place the "from" argument is written.
      return LocalFragment().apply { arguments = Bundle().apply { putInt("from", from) } }
    }
  }

  init {
    // Records the construction time into the logging helper's startTime.
    startTime = System.currentTimeMillis()
  }
}
