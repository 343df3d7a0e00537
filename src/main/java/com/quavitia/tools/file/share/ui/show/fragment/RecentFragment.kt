/*
 * Shows recent records as a grid of nodes. When the view is created and storage is available, the
 * adapter is set up, a margin decoration is added and the observer is registered with
 * RecordHelper. Each update drops records with nothing in them and hands the rest, grouped by
 * NodeLoader.categoryRecord, to adapterData. onDestroyView unregisters the same observer.
 */
package com.quavitia.tools.file.share.ui.show.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.RecordWithAll
import com.quavitia.tools.file.share.data.room.RecordHelper
import com.quavitia.tools.file.share.helper.isStorageAvailable
import com.quavitia.tools.file.share.ui.show.activity.LocalActivity
import com.quavitia.tools.file.share.ui.show.adapter.node.NodeLoader
import com.quavitia.tools.file.share.ui.show.fragment.sub.NodeSubFragment

class RecentFragment : NodeSubFragment() {
    companion object {
        fun create(): RecentFragment {
            return RecentFragment()
        }
    }


    /**
     * Lazy, so the same Observer object is passed to both observe and unobserve; unregistering
     * matches on that instance.
     */
    val observer: Observer<List<RecordWithAll>> by lazy {
        Observer<List<RecordWithAll>> { data ->
            val cleanedData = ArrayList<RecordWithAll>()
            data.forEach {
                // A record is kept if any of its seven lists has an entry. A record with only one
                // image is kept, and one with all lists empty is dropped.
                if (it.contacts.isNotEmpty()
                    || it.video.isNotEmpty()
                    || it.audio.isNotEmpty()
                    || it.apk.isNotEmpty()
                    || it.image.isNotEmpty()
                    || it.folder.isNotEmpty()
                    || it.files.isNotEmpty()
                ) {
                    cleanedData.add(it)
                }
            }
            // The update is skipped when the fragment has no activity, because categoryRecord needs
            // the application.
            activity?.application?.let {
                adapterData.onChanged(NodeLoader.categoryRecord(it, cleanedData))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_sub_common_recycler_record_view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? LocalActivity)?.also { ac ->
            if (ac.isStorageAvailable()) {
                // The value itself is not used; the access happens before the decoration is added
                // and the observer is registered.
                val adapter = nodeAdapter // must be called
                recyclerView.addItemDecoration(GridMarginDecoration())
                // Registration only happens when storage is available, while onDestroyView
                // unregisters in every case.
                RecordHelper.getInstance(ac.application).observe(observer)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? LocalActivity)?.also { ac ->
            RecordHelper.getInstance(ac.application).unobserve(observer)
        }
    }


    /**
     * Sets no offsets in outRect; it only zeroes margins on views inside each item.
     */
    class GridMarginDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val layoutManager = parent.layoutManager
            if (layoutManager is GridLayoutManager) {
                val itemPosition = parent.getChildAdapterPosition(view)
                layoutManager.spanSizeLookup.let {
                    val spanSize = it.getSpanSize(itemPosition)
                    // Only items whose span size is 20 lose the start margin of their icon; items
                    // with any other span size keep theirs.
                    if (spanSize == 20) {
                        view.findViewById<View>(R.id.ivIcon)?.let {
                            val layoutParams = it.layoutParams
                            if (layoutParams is ViewGroup.MarginLayoutParams) {
                                layoutParams.marginStart = 0
                            }
                            // Setting the params back makes the view lay itself out again with the
                            // changed margin.
                            it.layoutParams = layoutParams
                        }
                    }
                }

                // Applies to every RelativeLayout item whatever its span size; other root view
                // types keep the end margin of the choose marker.
                if (view is RelativeLayout) {
                    view.findViewById<View>(R.id.iv_choose_item_sub_)?.let {
                        val layoutParams = it.layoutParams
                        if (layoutParams is ViewGroup.MarginLayoutParams) {
                            layoutParams.marginEnd = 0
                        }
                        it.layoutParams = layoutParams
                    }
                }

            }
        }
    }
}
