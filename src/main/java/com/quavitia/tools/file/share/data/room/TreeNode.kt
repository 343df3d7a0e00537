package com.quavitia.tools.file.share.data.room

/**
 * 保存文件夹结构的树节点。
 *
 * 从根节点到树的深度，不能出现环，不能出现一个子节点同时出现多次。
 *
 * @param weight 目录以及所有子目录所有文件的个数
 */
class TreeNode(
    val id: Long,
    var weight: Int = 0
) {
    // 一个文件夹 root ，只会有一层子文件夹children 和一层子文件childIds。

    var children: MutableList<TreeNode>? = null  //多枝干--目录
    /**
     * Ids added after indexTree are not counted into weight, which is summed only there.
     */
    var childIds: MutableList<Long>? = null//单枝干--文件

    /**
     * 返回 childIds，为空时先创建。
     */
    fun getOrCreateChildIds(): MutableList<Long> {
        if (childIds == null) {
            childIds = mutableListOf()
        }
        return childIds!!
    }
}
