/*
 * Feeds a ViewPager2 one DetailItemFragment per entry of the shared detailList, keyed by each
 * item's id so fragments keep their state when items move or are removed. _mediaIds mirrors those
 * ids for containsItem. When detailList changes by any path other than removeItem, refreshIds must
 * run before the pager is notified.
 */
package com.fenvaro.photos.gallery.simple.ui.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

import gallery.listeners2.PagerCallback
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout

class DetailPagerAdapter(
    fragmentManager: FragmentManager, lifecycle: Lifecycle,
    private val detailList: MutableList<MediaItem>,
    private val pagerCallback: PagerCallback,
    private val onDismissListener: DismissFrameLayout.DismissListener
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    companion object {
        const val TAG = "DetailPagerAdapter"
    }

    private var _mediaIds = mutableListOf<Long>()

    init {
        refreshIds()
    }

    /**
     * map builds its whole list before addAll runs, so a NullPointerException while mapping leaves
     * _mediaIds empty rather than partly filled.
     */
    fun refreshIds() {
        _mediaIds.clear()
        try {
            _mediaIds.addAll(detailList.map { mediaItem -> mediaItem.id.toLong() })
        } catch (e: NullPointerException) {
            e.toString()
        }
    }

    fun removeItem(mediaItem: MediaItem) {
        _mediaIds.remove(mediaItem.id.toLong())
        detailList.remove(mediaItem)
        notifyDataSetChanged()
    }

    /**
     * Checked against ids from getItemId; an id missing here lets the adapter drop the saved
     * fragment state for that page.
     */
    override fun containsItem(itemId: Long): Boolean {
        return _mediaIds.contains(itemId)
    }

    override fun createFragment(position: Int): Fragment {
        return DetailItemFragment.newInstance(detailList[position], pagerCallback, onDismissListener)
    }

    override fun getItemCount(): Int {
        return detailList.size
    }

    /**
     * Out-of-range positions yield RecyclerView.NO_ID instead of throwing.
     */
    override fun getItemId(position: Int): Long {
        if (position in detailList.indices) {
            return detailList[position].id.toLong()
        }
        return RecyclerView.NO_ID
    }
}
