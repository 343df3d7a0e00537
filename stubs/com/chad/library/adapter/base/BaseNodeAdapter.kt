// Stand-in for BaseRecyclerViewAdapterHelper 3.x's BaseNodeAdapter (served only by JitPack): shows
// a tree of BaseNode flattened (expanded nodes followed by their children) and expands or
// collapses a node in place.
package com.chad.library.adapter.base

import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider

abstract class BaseNodeAdapter(nodeList: MutableList<BaseNode>? = null) :
    BaseProviderMultiAdapter<BaseNode>(null) {
    private val fullSpanTypes = HashSet<Int>()

    init {
        if (!nodeList.isNullOrEmpty()) data.addAll(flatData(nodeList))
    }

    fun addNodeProvider(provider: BaseNodeProvider) {
        addItemProvider(provider)
    }

    fun addFullSpanNodeProvider(provider: BaseNodeProvider) {
        fullSpanTypes.add(provider.itemViewType)
        addItemProvider(provider)
    }

    override fun setList(list: Collection<BaseNode>?) {
        super.setList(flatData(list ?: emptyList()))
    }

    open fun setNewInstance(list: MutableList<BaseNode>?) {
        setData(flatData(list ?: mutableListOf()))
        notifyDataSetChanged()
    }

    open fun setDiffNewData(diffResult: DiffUtil.DiffResult, list: MutableList<BaseNode>) {
        setData(flatData(list))
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * animate is ignored and the whole list is refreshed, whereas the library, when animate is
     * true, notifies only the changed row and the inserted range.
     */
    fun expand(position: Int, animate: Boolean = true) {
        val node = data.getOrNull(position) as? BaseExpandNode ?: return
        if (node.isExpanded) return
        node.isExpanded = true
        val children = flatData(node.childNode ?: return, null)
        data.addAll(position + 1, children)
        notifyDataSetChanged()
    }

    fun collapse(position: Int, animate: Boolean = true) {
        val node = data.getOrNull(position) as? BaseExpandNode ?: return
        if (!node.isExpanded) return
        val count = flatData(node.childNode ?: emptyList(), null).size
        node.isExpanded = false
        repeat(count) { data.removeAt(position + 1) }
        notifyDataSetChanged()
    }

    fun expandOrCollapse(position: Int, animate: Boolean = true) {
        val node = data.getOrNull(position) as? BaseExpandNode ?: return
        if (node.isExpanded) collapse(position, animate) else expand(position, animate)
    }

    fun isFullSpanType(type: Int): Boolean = fullSpanTypes.contains(type)

    private fun flatData(list: Collection<BaseNode>, isExpanded: Boolean? = null): MutableList<BaseNode> {
        val result = ArrayList<BaseNode>()
        for (node in list) {
            // A node with a footer gets no footer row here, whereas the library adds that footer
            // after the node's children.
            result.add(node)
            val children = node.childNode
            if (node is BaseExpandNode) {
                if ((isExpanded == true || node.isExpanded) && !children.isNullOrEmpty()) {
                    result.addAll(flatData(children, isExpanded))
                }
            } else if (!children.isNullOrEmpty()) {
                result.addAll(flatData(children, isExpanded))
            }
        }
        return result
    }
}
