/*
 * Feeds a tree of BaseNode items into a node-based RecyclerView adapter and keeps a side index of
 * each node's position in that tree. The constructor registers one provider per row kind, hands
 * the selection listener to all of them, and installs a grid span lookup. Each path that replaces
 * the data (setList, setNewInstance, setDiffNewData) first clears and rebuilds the node index and
 * then passes the list to the base adapter, so after any non-null list the index matches it.
 */
package com.quavitia.tools.file.share.ui.show.adapter.node

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import com.quavitia.tools.file.share.data.TransferRecord
import com.quavitia.tools.file.share.ui.show.fragment.ContactItemProvider
import com.quavitia.tools.file.share.ui.show.fragment.SelectionListener
import com.quavitia.tools.file.share.ui.show.fragment.SubCategoryProvider as ShowItemProvider
import com.chad.library.adapter.base.entity.node.BaseNode
import node.ChoosableNode
import app.ui.provider.CategoryProvider2
import app.ui.provider.ExpandTitleProvider
import app.ui.provider.FileGridProvider
import app.ui.provider.FileItemProvider
import app.ui.provider.GrayDividerProvider
import app.ui.provider.ImageItemProvider
import app.ui.provider.LoadingProvider
import app.ui.provider.RecordProvider
import app.ui.provider.SubCategoryProvider
import app.ui.provider.SubCategoryTypeProvider
import app.ui.provider.VideoProvider

/**
 * The selection listener goes to every provider, while the delete callback reaches only
 * RecordProvider.
 */
class FileNodeAdapter(
    animationAction: SelectionListener, dealDeleteRecord: (TransferRecord) -> Unit
) :
    BaseNodeAdapter() {
    /**
     * Maps each node to its depth-first index; it is keyed by the node's equals and hashCode, so
     * two equal nodes share one entry and the later index wins.
     */
    private val nodePositions = HashMap<BaseNode, Int>()

    init {
        addFullSpanNodeProvider(SubCategoryProvider(animationAction))
        addFullSpanNodeProvider(ExpandTitleProvider(animationAction))
        addFullSpanNodeProvider(RecordProvider(animationAction, dealDeleteRecord))
        addFullSpanNodeProvider(SubCategoryTypeProvider(animationAction))
        addFullSpanNodeProvider(CategoryProvider2(animationAction))
        addNodeProvider(VideoProvider(animationAction))
        addNodeProvider(ContactItemProvider(animationAction))
        addNodeProvider(ShowItemProvider(animationAction))
        addNodeProvider(ImageItemProvider(animationAction))
        addNodeProvider(FileItemProvider(animationAction))
        addNodeProvider(FileGridProvider(animationAction))
        addNodeProvider(LoadingProvider(animationAction))
        addNodeProvider(GrayDividerProvider(animationAction))
        setGridSpanSizeLookup(GridSpanSizeLookup { gridLayoutManager, viewType, position ->
            getSpanSize(gridLayoutManager, viewType, position)
        })
    }

    /**
     * Returns the live map rather than a copy, so callers see it cleared and refilled on each data
     * change.
     */
    fun getNodePositions(): HashMap<BaseNode, Int> {
        return nodePositions
    }

    override fun setList(list: Collection<BaseNode>?) {
        // A null list leaves the old index in place, while the base adapter still receives null.
        list?.let {
            nodePositions.clear()
            indexNodes(list.toList(), 0)
        }
        super.setList(list)
    }

    /**
     * Nodes that are not ChoosableNode all share the single fallback type returned below.
     */
    override fun getItemType(data: List<BaseNode>,   position: Int): Int {
        val node = data[position]
        if (node is ChoosableNode) {
            return node.nodeType;
        }
        // fallback item type for nodes without their own type
        return 268436821;
    }


    /**
     * Walks nodes in preorder, giving each node the next index before its children, and descends
     * into every childNode list whatever the expansion state; it returns the next free index. For
     * example, [A(B, C), D] gives A=0, B=1, C=2, D=3 and returns 4.
     */
    fun indexNodes(nodes: Collection<BaseNode>, i: Int): Int {
        var i = i
        for (node in nodes) {
            nodePositions.put(node, i++)
            node.childNode?.let { i = indexNodes(it, i) }
        }
        return i
    }

    // every node gets the starting index i
    fun tagNodes(nodes: Collection<BaseNode>, i: Int): Int {
        var next = i
        for (node in nodes) {
            nodePositions.put(node, i)
            node.childNode?.let {
                next = tagNodes(it, next)
            }
        }
        return next
    }

    public override fun setDiffNewData(diffResult: DiffUtil.DiffResult, list: MutableList<BaseNode>) {
        nodePositions.clear()
        indexNodes(list, 0)
        super.setDiffNewData(diffResult, list)
    }

    override fun setNewInstance(list: MutableList<BaseNode>?) {
        list?.let {
            nodePositions.clear()
            indexNodes(list, 0)
        }
        super.setNewInstance(list)
    }

    companion object {
        /**
         * View types 3 and 5 take 5 spans, a quarter of DEFAULT_SPAN, and every other type takes
         * DEFAULT_SPAN.
         */
        private fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int {
            return when (viewType) {
                3, 5 -> {
                    5
                }

                else -> {
                    DEFAULT_SPAN
                }
            }
        }

        const val DEFAULT_SPAN = 20
    }
}
