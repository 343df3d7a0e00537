// Stand-in for BaseRecyclerViewAdapterHelper 3.x's BaseProviderMultiAdapter (served only by
// JitPack): each row's view type picks the item provider that inflates, binds and clicks it.
package com.chad.library.adapter.base

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BaseProviderMultiAdapter<T>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BaseViewHolder>(0, data) {
    private val providers = SparseArray<BaseItemProvider<T>>()

    protected abstract fun getItemType(data: List<T>, position: Int): Int

    open fun addItemProvider(provider: BaseItemProvider<T>) {
        provider.weakAdapter = this
        providers.put(provider.itemViewType, provider)
    }

    protected fun getItemProvider(viewType: Int): BaseItemProvider<T>? = providers.get(viewType)

    override fun getDefItemViewType(position: Int): Int = getItemType(data, position)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val provider = providers.get(viewType)
            ?: throw IllegalStateException("ViewType: $viewType no such provider found")
        // Inflates layoutId directly, so a provider's overridden onCreateViewHolder is ignored;
        // the library creates the holder through that method and also sets the provider's context
        // from the parent.
        val holder = createBaseViewHolder(parent, provider.layoutId)
        provider.onViewHolderCreated(holder, viewType)
        holder.itemView.setOnClickListener { v ->
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) provider.onClick(holder, v, data[position], position)
        }
        for (id in provider.childClickViewIds) {
            holder.getViewOrNull<android.view.View>(id)?.setOnClickListener { v ->
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) provider.onChildClick(holder, v, data[position], position)
            }
        }
        return holder
    }

    override fun convert(holder: BaseViewHolder, item: T) {
        providers.get(holder.itemViewType)?.convert(holder, item)
    }
}
