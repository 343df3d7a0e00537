// Stand-in for BaseRecyclerViewAdapterHelper 3.x's item providers (served only by JitPack): one
// provider binds the rows of one view type of a BaseProviderMultiAdapter and handles their clicks.
package com.chad.library.adapter.base.provider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseItemProvider<T> {
    internal var weakAdapter: BaseProviderMultiAdapter<T>? = null
    internal val childClickViewIds = LinkedHashSet<Int>()

    abstract val itemViewType: Int
    abstract val layoutId: Int

    val context: Context
        get() = weakAdapter!!.context

    abstract fun convert(helper: BaseViewHolder, item: T)

    /**
     * Never called here; the library routes payload binds to it.
     */
    open fun convert(helper: BaseViewHolder, item: T, payloads: List<Any>) {}

    open fun onClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    open fun onChildClick(helper: BaseViewHolder, view: View, data: T, position: Int) {}

    open fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {}

    open fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    fun getChildClickViewIds(): Set<Int> = childClickViewIds

    fun addChildClickViewIds(vararg ids: Int) {
        ids.forEach { childClickViewIds.add(it) }
    }

    open fun getAdapter(): BaseProviderMultiAdapter<T>? = weakAdapter
}

abstract class BaseNodeProvider : BaseItemProvider<BaseNode>() {
    override fun getAdapter(): BaseNodeAdapter? = super.getAdapter() as? BaseNodeAdapter
}
