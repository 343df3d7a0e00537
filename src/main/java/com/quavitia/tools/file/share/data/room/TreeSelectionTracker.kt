/*
 * Tracks which file ids are selected across indexed folder trees, so a folder's state can be read
 * without walking it. addTrees stores each node, sums each folder's weight to the number of files
 * beneath it and records child-to-parent links. updateSelection then shifts selectedCounts on
 * every ancestor. A folder is fully selected when its count equals its weight.
 */
package com.quavitia.tools.file.share.data.room

import java.util.LinkedList

/**
 * 提供树结构选择 Id 的数据结构，支持父文件夹、子文件夹选中状态的检测和更新。
 */
class TreeSelectionTracker {

    /**
     * Per folder id, how many selected file ids lie anywhere below it.
     */
    private val selectedCounts = mutableMapOf<Long, Int>()
    private val selectedIds = mutableSetOf<Long>()
    private val nodes: MutableMap<Long, TreeNode> = mutableMapOf()
    /**
     * Child id, either folder or file, to the ids of the folders that list it directly.
     */
    private val parentIds: MutableMap<Long, MutableList<Long>> = mutableMapOf()

    fun addTrees(vararg trees: TreeNode) = trees.forEach { indexTree(it) }

    /**
     * Children are indexed first so their weights are final before being added, e.g. files 1 and 2
     * plus a subfolder holding file 3 give weight 3.
     */
    private fun indexTree(tree: TreeNode) {
        nodes[tree.id] = tree
        selectedCounts[tree.id] = 0
        tree.children?.forEach {
            indexTree(it)
            tree.weight += it.weight
            parentIds.getOrPut(it.id) { mutableListOf() }.add(tree.id)
        }
        tree.weight += tree.childIds?.size ?: 0
        tree.childIds?.forEach { childId ->
            parentIds.getOrPut(childId) { mutableListOf() }.add(tree.id)
        }
    }

    fun selectSubtree(tree: TreeNode) {
        // If every file below is already selected, each is deselected; otherwise each is selected.
        val fullySelected = isTreeFullySelected(tree)
        val queue = LinkedList<TreeNode>()
        queue.add(tree)
        while (queue.isNotEmpty()) {
            val node = queue.poll() ?: continue
            node.childIds?.forEach { updateSelection(it, !fullySelected) }
            node.children?.forEach { queue.add(it) }
        }
    }

    fun updateSelection(
        nodeId: Long,
        selected: Boolean = !isSelected(nodeId),
    ) {
        if (selected) {
            // Re-adding or re-removing an id returns early, so counts move once per real change.
            if (!selectedIds.add(nodeId)) return
        } else {
            if (!selectedIds.remove(nodeId)) return
        }
        val updateDetaCount = if (selected) 1 else -1
        val queue = LinkedList<Long>()
        parentIds[nodeId]?.let(queue::addAll) ?: return
        while (queue.isNotEmpty()) {
            val parentId = queue.poll() ?: continue
            val currentCount = selectedCounts[parentId] ?: 0
            selectedCounts[parentId] = currentCount + updateDetaCount
            parentIds[parentId]?.let(queue::addAll)
        }
    }

    private fun isSelected(nodeId: Long): Boolean = selectedIds.contains(nodeId)

    /**
     * An indexed folder with weight 0 and count 0 counts as fully selected; an unindexed one never
     * does.
     */
    fun isTreeFullySelected(tree: TreeNode): Boolean {
        return nodes[tree.id]?.weight == selectedCounts[tree.id] && nodes[tree.id]?.weight != null
    }

    fun log(message: String) {
    }

    fun removeNodeById(nodeId: Long) {
        nodes[nodeId]?.let { removeTree(it) }
    }

    fun removeTree(tree: TreeNode) {
        // Ancestors first lose the subtree's weight and selected count, then each node below is
        // dropped; a file losing its last parent is also deselected.
        val removedCount = selectedCounts[tree.id] ?: 0
        val ancestors = LinkedList(parentIds[tree.id] ?: mutableListOf())
        while (ancestors.isNotEmpty()) {
            val ancestorId = ancestors.poll() ?: continue
            nodes[ancestorId]?.let { it.weight -= tree.weight }
            selectedCounts[ancestorId]?.let { selectedCounts[ancestorId] = it - removedCount }
            parentIds[ancestorId]?.let(ancestors::addAll)
        }
        val queue = LinkedList<TreeNode>()
        queue.add(tree)
        while (queue.isNotEmpty()) {
            val node = queue.poll() ?: continue
            selectedCounts.remove(node.id)
            nodes.remove(node.id)
            parentIds.remove(node.id)
            node.childIds?.forEach { childId ->
                parentIds[childId]?.let { parentIdList ->
                    parentIdList.remove(node.id)
                    if (parentIdList.isEmpty()) {
                        parentIds.remove(childId)
                        selectedIds.remove(childId)
                    }
                }
            }
            node.children?.let { queue.addAll(it) }
        }
    }

    fun removeNode(nodeId: Long) {
        // Each ancestor loses one weight and, if the id was selected, one count; an ancestor
        // reaching weight 0 is removed and the walk continues to its parents.
        val isSelected = selectedIds.remove(nodeId)

        val queue = LinkedList(parentIds.remove(nodeId) ?: mutableListOf())
        while (queue.isNotEmpty()) {
            val parentId = queue.poll() ?: continue

            if (isSelected) {
                // A missing count defaults to 1 so it lands at 0.
                val currentCount = selectedCounts[parentId] ?: 1
                selectedCounts[parentId] = currentCount - 1
            }

            val parentNode = nodes[parentId] ?: continue
            parentNode.childIds?.remove(nodeId)
            parentNode.weight -= 1
            if (parentNode.weight <= 0) {
                nodes.remove(parentId)
                selectedCounts.remove(parentId)
                parentIds.remove(parentId)?.let(queue::addAll)
                continue
            }
            parentIds[parentId]?.let(queue::addAll)
        }
    }

    fun clear() {
        selectedIds.clear()
        // Nodes and weights stay indexed; only the selection is reset and each count is set to 0.
        selectedCounts.forEach { selectedCounts[it.key] = 0 }
    }
}
