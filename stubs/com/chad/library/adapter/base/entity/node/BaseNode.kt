// Stand-in for BaseRecyclerViewAdapterHelper 3.x's node entities (served only by JitPack): a node
// of the tree that BaseNodeAdapter shows flattened, with its children, and an expandable node.
package com.chad.library.adapter.base.entity.node

abstract class BaseNode {
    abstract val childNode: MutableList<BaseNode>?
}

abstract class BaseExpandNode : BaseNode() {
    open var isExpanded: Boolean = true
}
