/*
 * Shows a pinned copy of the category row at the top of a RecyclerView, drawn by the same item
 * providers the list uses. bindData numbers the node tree into flat positions and records which
 * ones are CategoryNode entries. The scroll listener from bindRecyclerView maps the top child's
 * Int tag onto that index and calls showItem, which creates one view holder per node type, caches
 * it and makes its view this layout's only child. refreshCurrent rebinds the cached holder, both
 * from a coroutine loop and after header clicks. The next category row pushes the header up
 * through translationY.
 */
package com.quavitia.tools.file.share.weight

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.TransferRecord
import com.quavitia.tools.file.share.helper.dpToPx
import com.quavitia.tools.file.share.ui.show.fragment.SelectionListener
import com.quavitia.tools.file.share.ui.show.fragment.SubCategoryProvider as ShowItemProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import com.chad.library.adapter.base.entity.node.BaseNode
import node.CategoryNode
import node.RecentNode
import app.ui.provider.CategoryProvider2
import app.ui.provider.ExpandTitleProvider
import app.ui.provider.GrayDividerProvider
import app.ui.provider.RecordProvider
import app.ui.provider.SubCategoryProvider
import app.ui.provider.SubCategoryTypeProvider

class TopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Any selection toggle inside the pinned header goes to notifyAction, which stays null until
     * bindRecyclerView runs, so earlier toggles do nothing.
     */
    private val selectListener = object : SelectionListener {

        override fun onSelectionChanged(selected: Boolean, view: SelectIconView?, data: Any?) {
            notifyAction?.run()
        }
    }

    /**
     * Keys are node types. A node whose type has no entry cannot be shown, and showItem returns
     * null for it. The delete callback reads dealDeleteRecord when it fires, so that field may be
     * set after creation.
     */
    private val itemProvidersLazy by lazy {

        SparseArray<BaseItemProvider<BaseNode>>().apply {
            put(0, SubCategoryProvider(selectListener))
            put(1, ExpandTitleProvider(selectListener))
            put(11, ShowItemProvider(selectListener))
            put(6, RecordProvider(selectListener, dealDeleteRecord = {
                dealDeleteRecord?.invoke(it)
            }))
            put(8, SubCategoryTypeProvider(selectListener))
            put(12, CategoryProvider2(selectListener))
            put(9, GrayDividerProvider(selectListener))
        }
    }

    /**
     * Both caches are keyed by node type, so at most one provider and one holder exist per type,
     * and the holder's view is reused for every node of that type.
     */
    private val providerCache = SparseArray<BaseItemProvider<BaseNode>>()
    private val holderCache = SparseArray<BaseViewHolder>()

    /**
     * Clicks on views with these ids go to expandAction instead of the provider.
     */
    private val expandIds = listOf(
        R.id.cl_expand_title_sm,
        R.id.cl_record_user_info_,
        R.id.cl_category_type_sm_,
    )

    private var lastUpdateTime = System.currentTimeMillis()

    /**
     * Counts the fast refresh ticks left. Each tick above zero skips the 200 ms pause, so one
     * expand click buys about ten refreshes 64 ms apart.
     */
    var update = 10

    var job: Job? = null

    // Keeps the pinned header refreshed while resumed; pending updates skip the long pause.
    private fun startUpdating(scope: LifecycleCoroutineScope) {
        // Cancelling first keeps a single loop per view, even when bindData runs repeatedly.
        job?.cancel()
        job = scope.launchWhenResumed {
            if (!isActive) {
                return@launchWhenResumed
            }

            refreshCurrent()
            delay(64)

            // A cycle takes about 64 ms while update > 0 and about 264 ms once it reaches 0.
            // launchWhenResumed suspends the body while the lifecycle is below RESUMED.
            while (true) {
                if (update > 0) {
                    update--
                } else {
                    delay(200)
                }

                if (!isActive) {
                    return@launchWhenResumed
                }

                refreshCurrent()
                delay(64)
            }
        }
    }

    fun bindData(list: Collection<BaseNode>, scope: LifecycleCoroutineScope) {
        startUpdating(scope)
        expandPositions.clear()
        positionToItem.clear()
        // When the last node is a category, it is pinned at once, before any scroll event.
        list.lastOrNull()?.let {
            if (it is CategoryNode) {
                showItem(it)
                refreshCurrent()
            }
        }
        // Numbering restarts at 0 so it lines up with the tags the scroll listener reads.
        indexItems(list, 0)
    }

    /**
     * Resolves to 4 dp, computed on first use. findStickyChild adds it after each matched child's
     * bottom.
     */
    private val stickyGapLazy by lazy { dpToPx(4f) }
    val stickyGap: Float get() = stickyGapLazy

    private val positionToItem = SparseArray<BaseNode>()
    private val expandPositions = ArrayList<Int>()

    /**
     * Numbers nodes depth-first, each parent before its children, and returns the next free
     * number. Example: [A with children x, y; B] gives A=0, x=1, y=2, B=3, so expandPositions
     * becomes [0, 3] and the result is 4. Positions are added in increasing order, so
     * expandPositions stays sorted.
     */
    private fun indexItems(list: Collection<BaseNode>, index: Int): Int {
        var next = index
        for (fileItem in list) {
            if (fileItem is CategoryNode) {
                expandPositions.add(next)
                positionToItem.put(next, fileItem)
            }
            next++
            fileItem.childNode?.let {
                next = indexItems(it, next)
            }
        }
        return next
    }

    var dealDeleteRecord: ((TransferRecord) -> Unit)? = null
    private var notifyAction: Runnable? = null
    private var expandAction: ((CategoryNode) -> Unit)? = null

    fun bindRecyclerView(
        notifyAction: Runnable,
        expandAction: (CategoryNode) -> Unit,
        rv: RecyclerView
    ) {
        this.notifyAction = notifyAction
        this.expandAction = expandAction
        // On each scroll, the listener picks the pinned category again and sets this view's
        // vertical offset.
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // Returns the index-th child in a chain of children that each cover the
            // offset reached so far, starting at the top edge of the list.
            private fun findStickyChild(view: RecyclerView, index: Int): View? {
                val count = view.childCount
                var reachedOffset = 0f
                var found = 0
                for (i in 0 until count) {
                    val child = view.getChildAt(i)
                    val top = child.top.toFloat() + view.translationY
                    val bottom = child.bottom.toFloat() + view.translationY

                    // Example with zero translation: a child spanning -10..40 covers offset 0 and
                    // becomes index 0. The offset then moves to 44 with a 4 px gap, so a child
                    // spanning 40..100 becomes index 1.
                    if (top <= reachedOffset && reachedOffset <= bottom) {
                        if (found == index) {
                            return child
                        }
                        found++
                        reachedOffset = stickyGap + bottom
                    }
                }

                return null
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val subCate = findStickyChild(rv, 0) ?: return
                val pos = subCate.tag
                if (pos is Int) {
                    // Takes the last category position at or before the top child's tag. With [0,
                    // 3] and a tag of 2 this picks 0, so category A stays pinned while its
                    // children scroll under it.
                    val categoryPos = expandPositions.lastOrNull { it <= pos } ?: return
                    val node = positionToItem[categoryPos]
                    if (node is CategoryNode) {
                        showItem(node)
                    }
                }

                // Only when the second child in the chain is itself a category row does it push
                // the header.
                val nextCate = findStickyChild(rv, 1) ?: return
                if (nextCate.tag is Int) {
                    val nextPos = nextCate.tag as Int
                    // Example: a measuredHeight of 48 and a next-category top of 30 give
                    // translationY -18, sliding the header up by the overlap. In every other case
                    // the offset resets to 0.
                    translationY = if (expandPositions.contains(nextPos) && nextCate.top < measuredHeight) {
                        0f + (nextCate.top - measuredHeight)
                    } else {
                        0f
                    }
                }
            }
        })
    }

    private fun log(msg: String) {

    }

    private var currentItem: CategoryNode? = null
    private var currentProvider: BaseItemProvider<BaseNode>? = null

    /**
     * Returns the bound header view, or null when the node's type has no provider or holder. An
     * equal node returns the cached view without rebinding.
     */
    fun showItem(newN: CategoryNode): View? {
        if (currentItem == newN) {
            return holderCache[newN.nodeType]?.itemView
        }
        currentItem = newN

        var provider: BaseItemProvider<BaseNode>?
        provider = providerCache[newN.nodeType]
        // On the first use of a type, this builds the holder with this layout as parent and makes
        // its view the only child. It also wires every child click id to onItemClick, making views
        // clickable where needed so the listener fires.
        if (provider == null) {
            provider = itemProvidersLazy[newN.nodeType] ?: return null
            val holder = provider.onCreateViewHolder(
                this, newN.nodeType
            )
            holderCache.put(newN.nodeType, holder)
            removeAllViews()
            addView(holder.itemView)
            for (id in provider.getChildClickViewIds()) {
                holder.itemView.findViewById<View?>(id)?.apply {
                    if (!isClickable) {
                        isClickable = true
                    }
                    setOnClickListener {
                        onItemClick(it)
                    }
                }
            }
            providerCache.put(newN.nodeType, provider)
            currentProvider = provider
            invalidate()
        }

        log("provider ${provider} current ${currentProvider}")

        // For a type seen before, the cached view is swapped back in. This relies on the
        // provider's itemViewType equaling the nodeType key under which its holder was stored.
        if (provider != currentProvider) {
            val newProvider = provider ?: return null
            currentProvider = newProvider
            val holder = holderCache[newProvider.itemViewType] ?: return null
            removeAllViews()
            addView(holder.itemView)
            invalidate()
        }

        return refreshCurrent()
    }

    /**
     * Returns null if nothing is shown yet or if the current type was never cached. prepare() runs
     * on the node before every convert.
     */
    fun refreshCurrent(): View? {
        val item = currentItem ?: return null
        val holder = holderCache[item.nodeType] ?: return null
        val provider = providerCache[item.nodeType] ?: return null

        item.prepare()

        provider.convert(holder, item)

        return holder.itemView
    }

    private fun onItemClick(view: View) {
        val item = currentItem ?: return
        val holder = holderCache[item.nodeType] ?: return
        val provider = providerCache[item.nodeType] ?: return

        if (expandIds.contains(view.id)) {
            expandAction?.invoke(item)
            // Adds ten fast ticks so the polling loop shows the expand state change quickly.
            update += 10
            refreshCurrent()
        } else if (view.id == R.id.iv_record_delete_sub) {
            // Deleting applies only to RecentNode headers. Other node types ignore this id.
            if (item is RecentNode) {
                dealDeleteRecord?.invoke(item.record)
            }
        } else {
            // The header is not an adapter row, so position 0 is passed. The rebind afterwards
            // shows the click's result at once.
            provider.onChildClick(holder, view, item, 0)
            refreshCurrent()
        }
    }
}
