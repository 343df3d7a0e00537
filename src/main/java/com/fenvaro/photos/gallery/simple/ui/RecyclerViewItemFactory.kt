/*
 * Pre-inflates RecyclerView view holders ahead of the scroll direction and keeps them in per-type
 * pools for the adapter to reuse. As a scroll listener, onScrolled calls updateVisibleRange, which
 * calls preloadAround, which calls preloadRange, which calls preCreateViewHolder for each
 * position. Layouts are inflated on Dispatchers.Default, then wrapped and pooled on Main. The
 * adapter's createViewHolder takes a pooled holder when one exists. The first createViewHolder
 * call also seeds the visible range, so preloading starts before any scroll.
 */
package com.fenvaro.photos.gallery.simple.ui

import android.content.Context
import android.util.SparseArray
import android.view.InflateException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pools.Pool
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecyclerViewItemFactory(
    context: Context,
    private val provider: ViewHolderProvider,
    private val cacheCount: Int,
    private val lifecycleScope: LifecycleCoroutineScope,
) : RecyclerView.OnScrollListener() {

    companion object {
        private const val TAG = "RecyclerViewItemFactory"
    }

    /**
     * Keyed by view type. Each pool is created lazily on Main with capacity cacheCount.
     */
    private val holderPools = mutableMapOf<Int, ViewHolderPool<RecyclerView.ViewHolder>>()

    private val inflater = LayoutInflater.from(context)

    /**
     * The last span that was preloaded, used to skip positions already covered.
     */
    private var preloadStart = 0
    private var preloadEnd = 0

    fun preloadRange(from: Int, to: Int) {
        // Going forward, the span starts at max(preloadEnd, from): with preloadEnd 20, from 15 and
        // to 25, positions 20..24 are loaded. Going back, it ends at min(preloadStart, from): with
        // from 10, to 0 and preloadStart 5, positions 4 down to 0 are loaded.
        val (start, end) = if (from < to) {
            maxOf(preloadEnd, from) to to
        } else {
            to to minOf(preloadStart, from)
        }
        // Bounds are clamped to the adapter count. Until updateVisibleRange has stored a count, it
        // is 0 and nothing is loaded. A negative end yields an empty range.
        val startPos = min(adapterItemCount, max(0, start))
        val endPos = min(adapterItemCount, end)
        if (from < to) {
            (startPos until endPos).forEach(::preCreateViewHolder)
        } else {
            (endPos - 1 downTo startPos).forEach(::preCreateViewHolder)
        }

        // The span is overwritten, not merged, with the one just processed.
        preloadStart = startPos
        preloadEnd = endPos
    }

    private fun preloadAround(pos: Int, forward: Boolean) {
        // cacheCount serves as both the preload distance and the pool capacity.
        preloadRange(pos, pos + if (forward) cacheCount else -cacheCount)
    }

    fun preCreateViewHolder(position: Int) {
        val type = provider.getPreloadViewType(position)
        //缓存池已满时直接返回
        if (holderPools[type]?.isFull() == true)
            return
        //获取预创建的资源,长度为空可能是不支持的view类型
        val size = provider.getPreloadCount(type)
        if (size > 0) {
            // 后台线程加载布局,主线程创建ViewHolder并放入缓存池
            lifecycleScope.launch(Dispatchers.Default) {
                try {
                    // The layout is inflated without a parent. All reads and writes of holderPools
                    // in this job happen on Main, inside withContext.
                    val view = inflater.inflate(size, null)
                    withContext(Dispatchers.Main) {
                        val viewHolder = provider.inflateViewHolder(view, type)
                        if (viewHolder != null) {
                            if (holderPools[type] == null) {
                                holderPools[type] =
                                    ViewHolderPool(cacheCount)
                            }
                            holderPools[type]?.release(viewHolder)
                        }
                    }
                } catch (ignore: InflateException) {

                }
            }
        }
    }

    //缓存回收池
    inner class ViewHolderPool<T : Any>(private val maxSize: Int) : Pool<T> {
        /**
         * The SparseArray is keyed by slot index 0 to size-1 and used as a stack.
         */
        private val pool = SparseArray<T>(maxSize)
        private var size = 0

        override fun release(instance: T): Boolean {
            // indexOfValue compares by reference, so releasing the same instance twice throws.
            if (pool.indexOfValue(instance) >= 0)
                throw IllegalStateException("Already in the pool!")
            if (size < maxSize) {
                pool.put(size, instance)
                size++
                return true
            }
            return false
        }

        /**
         * Last in, first out: size is decremented first, then that slot is read and removed.
         */
        override fun acquire(): T? =
            if (size > 0) {
                pool[--size]?.apply {
                    pool.remove(size)
                }
            } else {
                null
            }

        fun getSize() = size
        fun isFull(): Boolean = size >= maxSize

    }

    fun createViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // The first call seeds the visible range from the parent, if the parent is a RecyclerView.
        if (needsRecyclerAttach) {
            needsRecyclerAttach = false
            if (parent is RecyclerView) {
                updateVisibleRange(parent)
            }
        }
        val holder = holderPools[type]?.acquire()
        return if (holder != null) {
            holder
        } else {
            provider.createNewViewHolder(parent, type)
        }
    }
    /**
     * The -1 start values make the first update with firstVisible 0 count as a forward move.
     */
    private var firstVisiblePosition = -1
    private var visibleRange = -1
    private var adapterItemCount = 0

    private var needsRecyclerAttach = true

    fun updateVisibleRange(recycler: RecyclerView) {
        // The layout manager must be a LinearLayoutManager and an adapter must be set, otherwise
        // these lines throw.
        val layoutManager = recycler.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        // For example, with first visible 10 and last 17, range is 7, so a forward move preloads
        // from 17 to 17+cacheCount.
        val range = abs(firstVisible - layoutManager.findLastVisibleItemPosition())
        val adapterCount = recycler.adapter!!.itemCount
        // When only the range or the count changes, nothing is preloaded, but the stored values
        // are refreshed.
        if (firstVisible != firstVisiblePosition || range != visibleRange || adapterCount != adapterItemCount) {
            adapterItemCount = adapterCount
            if (firstVisible > firstVisiblePosition) {
                preloadAround(firstVisible + range, true)
            } else if (firstVisible < firstVisiblePosition) {
                preloadAround(firstVisible, false)
            }

            firstVisiblePosition = firstVisible
            visibleRange = range
        }
    }

    override fun onScrolled(recycler: RecyclerView, dx: Int, dy: Int) {
        updateVisibleRange(recycler)
    }

    /**
     * Supplies the view type for each position, the layout for each type, a wrapper that turns a
     * pre-inflated view into a holder (called on Main), and the fallback creation path.
     */
    interface ViewHolderProvider {
        /**
         * 将指定布局生成的[view]缓存到对应类型的池中
         */
        fun inflateViewHolder(view: View, type: Int): RecyclerView.ViewHolder?

        /**
         * 根据指定位置[position]获取数据源对应的视图类型
         */
        fun getPreloadViewType(position: Int): Int

        /**
         * 根据指定viewType获取需要预创建的布局资源id
         */
        fun getPreloadCount(viewType: Int): Int

        /**
         * 根据指定viewType使用提供的上下文创建新的RecyclerView.ViewHolder
         * 注意不要使用需要add状态才能正常工作的参数
         */
        fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    }
}
