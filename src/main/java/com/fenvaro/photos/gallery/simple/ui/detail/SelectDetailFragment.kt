/*
 * Keeps its own copy of the picker's selection, seeded once from GalleryState.albumItems. It
 * rebuilds the pager whenever GalleryState.selectedItems publishes a new grid list. onItemChanged
 * redraws the "n/total" title and the check, which shows the item's 1-based order in the
 * selection. toggleCurrent edits the copy, enforces maxSelectCount and posts each change for the
 * picker to mirror. The limit comes from create, or from "args-max-select-count" in onCreate,
 * where the argument wins when present.
 */
package com.fenvaro.photos.gallery.simple.ui.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common2.ToastUtils2
import app.event.MediaItemEvent
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import gallery.state.GalleryState
import org.greenrobot.eventbus.EventBus

/**
 * The picker's preview (SelectDetailActivity, opened by a long press in SelectListFragment): pages
 * through the picker's grid and ticks the shown item in or out of the selection. Each change is
 * posted as MediaItemEvent (0 = added, 1 = removed), which the picker's grid and strip apply.
 */
class SelectDetailFragment : BaseDetailFragment() {
    /**
     * -1 means no limit. 1 hides order numbers and closes the preview on the first pick.
     */
    var maxSelectCount = 9
    /**
     * Local copy of the selection; its adding order gives the numbers shown on the check.
     */
    private val selected = mutableListOf<MediaItem>()
    private lateinit var topBar: ViewGroup
    private lateinit var title: TextView
    private lateinit var check: TextView

    override fun getLayoutResId(): Int = R.layout.fragment_detail_select

    override fun getDetailContainer(): ViewGroup = topBar

    override fun isDismissReady(): Boolean = false

    override fun setupViews(view: View) {
        topBar = view.findViewById(R.id.select_detail_toolbar)
        title = view.findViewById(R.id.select_detail_title)
        check = view.findViewById(R.id.select_detail_check)
        view.findViewById<View>(R.id.select_detail_back).setOnClickListener {
            activity?.onBackPressed()
        }
        check.setOnClickListener { toggleCurrent() }
        GalleryState.albumItems.value?.let { selected.addAll(it) }
    }

    override fun observeData() {
        // The grid publishes its whole list (camera tile and samples included) and the position.
        GalleryState.selectedItems.observe(viewLifecycleOwner) { list ->
            val media = list.orEmpty().filterIsInstance<MediaItem>()
            // An empty grid leaves nothing to page through, so the preview closes.
            if (media.isEmpty()) {
                activity?.finish()
                return@observe
            }
            items.clear()
            items.addAll(media)
            mPagerAdapter.refreshIds()
            mPagerAdapter.notifyDataSetChanged()
            val current = detailItem ?: mediaItem
            // Stays on the shown item after a refresh; if it is gone, indexOf gives -1 and the
            // pager goes to the first page.
            index = items.indexOf(current).coerceAtLeast(0)
            mViewPager.setCurrentItem(index, false)
            onItemChanged(getCurrentMediaItem())
        }
    }

    override fun onItemChanged(item: MediaItem?) {
        // Shown 1-based, e.g. index 0 of 12 items reads "1/12".
        title.text = "${index + 1}/${items.size}"
        val order = if (item == null) -1 else selected.indexOf(item)
        check.isSelected = order >= 0
        // E.g. the third selected item shows "3"; a single-pick picker shows no number.
        check.text = if (order >= 0 && maxSelectCount != 1) (order + 1).toString() else ""
    }

    private fun toggleCurrent() {
        val item = getCurrentMediaItem() ?: return
        if (selected.contains(item)) {
            selected.remove(item)
            EventBus.getDefault().post(MediaItemEvent(1, item))
        } else {
            // The limit is checked only when adding, so removing always works; e.g. with max 9 and
            // 9 selected, the limit toast shows and nothing changes.
            if (maxSelectCount != -1 && selected.size >= maxSelectCount) {
                ToastUtils2.showLimitToast(context, maxSelectCount)
                return
            }
            selected.add(item)
            EventBus.getDefault().post(MediaItemEvent(0, item))
            // A single pick ends the picker at once (SelectFragment.confirmSelection).
            if (maxSelectCount == 1) {
                activity?.finish()
                return
            }
        }
        // Redraws the check for the new state.
        onItemChanged(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An argument overrides a value set by create; without it the current value stays.
        maxSelectCount = arguments?.getInt("args-max-select-count", maxSelectCount) ?: maxSelectCount
    }

    companion object {
        @JvmStatic
        fun create(maxSelectCount: Int): SelectDetailFragment = SelectDetailFragment().apply {
            this.maxSelectCount = maxSelectCount
        }
    }
}
