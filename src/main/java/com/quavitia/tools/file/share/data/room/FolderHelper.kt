/*
 * Walks a folder tree level by level, has the shared DataHelper load each folder's media, and
 * hands items to a caller callback; afterwards it marks whatever is still idle as waiting to send.
 * createFolderFile picks the route. A root with a folderNode that is not identified is expanded
 * from that node, building child FolderInfo objects and passing them through the callback. Any
 * other root is read back from stored records with fillFolderChildren. Both routes share an
 * AtomicInteger with loadFolderChildMedia and poll it every 8 ms until it reaches zero; only then
 * does stopChildTasks run.
 */
package com.quavitia.tools.file.share.data.room

import android.annotation.SuppressLint
import android.content.Context
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.util.log.logInfo
import com.quavitia.tools.folder.FolderNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicInteger

object FolderHelper {
    /**
     * Shared by every call on this singleton and not synchronized; createFolderFile empties it
     * each time, even while an earlier job is still running.
     */
    val folderIds = HashSet<Long>()

    /**
     * 创建文件夹
     */

    @SuppressLint("Recycle")
    fun createFolderFile(
        scope: CoroutineScope,
        ctx: Context,
        root: FolderInfo,
        call: (Long, TransferData) -> TransferData?
    ): Job {
        // Runs on the caller's thread before the coroutine starts.
        folderIds.clear()
        return scope.launch {
            // A root with no node, or an already identified one, falls through to the record-based
            // walk below.
            root.folderNode?.let {
                if (!root.isIdentified()) {
                    createFolder4Node(ctx, root, call)
                    return@launch
                }
            }
            findFolder4Record(ctx, root, call)
        }
    }

    private suspend fun findFolder4Record(
        context: Context,
        info: FolderInfo,
        call: (Long, TransferData) -> TransferData?
    ) {
        // Handed to every loadFolderChildMedia call; the wait loop below reads it to know when
        // loading has drained.
        val loadSize = AtomicInteger()
        //1. 层级遍历，获取存在的文件
        val list = LinkedList<FolderInfo>()
        list.addLast(info)
        while (list.isNotEmpty()) {
            // pollFirst is null only on an empty list, which the loop condition already excludes.
            val pInfo = list.pollFirst() ?: continue
            DataHelper.getInstance(context)
                .loadFolderChildMedia(context, loadSize, pInfo, call)
            //逐层 填充文件夹的子节点
            DataHelper.getInstance(context).fillFolderChildren(pInfo)
            // Children are queued only after fillFolderChildren fills them, giving order root,
            // children, grandchildren.
            list.addAll(pInfo.childFolders.values)
        }
        //等待 媒体分批读取子线程的 计数归零
        while (loadSize.get() > 0) {
            // delay suspends rather than blocks, so cancelling the job ends this wait; there is no
            // timeout otherwise.
            logInfo("findFolder4Record 等待 加载线程 完成加载 ")
            delay(8)
        }
        stopChildTasks(info)
    }

    private suspend fun createFolder4Node(
        context: Context,
        info: FolderInfo,
        call: (Long, TransferData) -> TransferData?
    ) {
        // Returns without loading or marking anything when the root has no node.
        val root = info.folderNode ?: return
        (LinkedList<Pair<FolderInfo, FolderNode>>()).also {
            /*
             虽然文件夹还未被创建到数据库 但是这个实例对象已存在
             所以可以直接利用该实例的key 来 填充 子文件夹
             */
            it.addLast(Pair(info, root))
        }.let { list ->
            val loadSize = AtomicInteger()
            //1. 层级遍历，获取存在的文件
            while (list.isNotEmpty()) {
                // Each pair keeps a FolderInfo with the node it was built from, so the ids below
                // come from the right node.
                val (pInfo, pNode) = list.pollFirst() ?: continue
                // Id fields are set before this folder's load call.
                pNode.also { node ->
                    pInfo.videoIds = node.joinFileIds()
                    pInfo.imageIds = node.joinMarkedIds()
                    pInfo.apkIds = node.joinPendingIds()
                    pInfo.documentIds = node.joinHiddenIds()
                    pInfo.audioIds = node.joinSelectedIds()
                }
                DataHelper.getInstance(context)
                    .loadFolderChildMedia(context, loadSize, pInfo, call)
                /*
                    层级遍历 Node 将文件夹(子文件夹 创建成功 结果 放入自己的子文件夹Map)
                    子文件夹 放入 list 求继续遍历解析
                 */
                pNode.getChildren().forEach {
                    // Level counts from the root: a root at level 0 gives children 1 and
                    // grandchildren 2.
                    val childrenInfo = FolderInfo.fromFolderNode(it).also { c ->
                        c.level = pInfo.level + 1
                        //子文件夹暂时不写入数据库 但是模式标记为 分享
                        c.mode = 2
                    }
                    // Only a FolderInfo result is stored under its hash in the parent; null or
                    // another TransferData leaves the child out of childFolders.
                    val createNodeChild = call.invoke(childrenInfo.hash, childrenInfo)
                    (createNodeChild as? FolderInfo)?.let { c ->
                        pInfo.childFolders[c.hash] = c
                    }
                    // The local childrenInfo is queued, not the callback's result, so later levels
                    // fill that object even if the callback returned another instance.
                    list.addLast(Pair(childrenInfo, it))
                }
            }

            //等待 媒体分批读取子线程的 计数归零
            while (loadSize.get() > 0) {
                logInfo("createFolderFile 等待 加载线程 完成加载 ")
                delay(8)
            }
            stopChildTasks(info)
        }

    }

    /**
     * 创建的文件夹中 空闲状态的文件 全部标记成 等待发送
     */
    private fun stopChildTasks(info: FolderInfo) {
        // Items in any state other than idle are left as they are.
        info.itemsByType.values.forEach {
            it.values.forEach { cit ->
                //如果是空闲 状态 改成 等待发送
                if (cit.isIdle()) {
                    cit.markWaitSend()
                }
            }
        }
        //递归处理子文件夹
        info.childFolders.values.forEach {
            // Recursion only enters idle child folders, so a child in another state is skipped
            // along with everything under it.
            if (it.isIdle()) {
                it.markWaitSend()
                stopChildTasks(it)
            }
        }
    }
}
