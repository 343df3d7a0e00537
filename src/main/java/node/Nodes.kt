package node

import app.share.SelectHelper
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.quavitia.tools.file.share.data.ApkInfo
import com.quavitia.tools.file.share.data.ContactInfo
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.TransferRecord
import com.quavitia.tools.file.share.data.VideoInfo

/**
 * A row of the share pickers' node lists. nodeType picks the provider that draws it (see
 * FileNodeAdapter); chosen means its files are in SelectHelper's selection.
 */
abstract class ChoosableNode : BaseExpandNode() {
    abstract val nodeType: Int

    var expanded: Boolean
        get() = isExpanded
        @JvmName("setExpandedState")
        set(value) {
            isExpanded = value
        }

    abstract fun isChosen(): Boolean

    abstract fun toggleChoose()

    open fun chosenItem(): BaseNode = this
}

/** One file; its type follows its data unless given: image 3, video 4, app 5, contact 10, other 2. */
class FileNode(
    val transferData: TransferData,
    override val nodeType: Int = typeOf(transferData),
    val queryKey: String? = null
) : ChoosableNode() {
    override val childNode: MutableList<BaseNode>? = null

    override fun isChosen(): Boolean = SelectHelper.instance.isSelected(transferData)

    override fun toggleChoose() {
        if (isChosen()) SelectHelper.instance.unselectItems(transferData)
        else SelectHelper.instance.addItems(transferData)
    }

    companion object {
        fun typeOf(data: TransferData): Int = when (data) {
            is ImageInfo -> 3
            is VideoInfo -> 4
            is ApkInfo -> 5
            is ContactInfo -> 10
            else -> 2
        }
    }
}

/** A titled group; chosen when every file under it is. */
open class CategoryNode(val title: String) : ChoosableNode() {
    val children: MutableList<BaseNode> = ArrayList()
    override val childNode: MutableList<BaseNode>
        get() = children
    override val nodeType: Int
        get() = 0

    /** The files under this node, at any depth. */
    fun files(): List<FileNode> = collect(children)

    /** The number of files under this node, unless set. */
    var count: Int = -1
        get() = if (field >= 0) field else files().size

    /** Brings the node's state up to date before a header draws it. */
    open fun prepare() {}

    override fun isChosen(): Boolean {
        val files = files()
        return files.isNotEmpty() && files.all { it.isChosen() }
    }

    override fun toggleChoose() {
        val data = files().map { it.transferData }.toTypedArray()
        if (isChosen()) SelectHelper.instance.unselectItems(*data)
        else SelectHelper.instance.addItems(*data)
    }

    private fun collect(nodes: List<BaseNode>): List<FileNode> {
        val result = ArrayList<FileNode>()
        for (node in nodes) {
            if (node is FileNode) result.add(node)
            node.childNode?.let { result.addAll(collect(it)) }
        }
        return result
    }
}

/** A section header; clickable ones expand and collapse their files. */
class CategoryTypeNode(
    title: String,
    val clickable: Boolean = true,
    val marginEnd: Float = 0f
) : CategoryNode(title) {
    override val nodeType: Int
        get() = 8
}

/** A collapsible group (album, artist, folder); expandType 1 plain, 2 album, 3 artist, 6 image folder. */
class ExpandNode(title: String) : CategoryNode(title) {
    var expandType: Int = 1
    override val nodeType: Int
        get() = 1

    init {
        expanded = false
    }

    fun getChild(): BaseNode? = children.firstOrNull()
}

/** A group drawn with its own icon. */
class IconNode(title: String, val iconRes: Int) : CategoryNode(title) {
    override val nodeType: Int
        get() = 12
}

/** One past transfer with its files grouped by kind. */
class RecentNode(val record: TransferRecord) : CategoryNode("") {
    override val nodeType: Int
        get() = 6
}

/** The row shown while more results load. */
class LoadingNode : ChoosableNode() {
    override val childNode: MutableList<BaseNode>? = null
    override val nodeType: Int
        get() = 7

    override fun isChosen(): Boolean = false

    override fun toggleChoose() {}
}

/** A device folder in the pickers' trees; refreshState re-reads whether SelectHelper holds it. */
class FolderNode(val folder: com.quavitia.tools.folder.FolderNode, title: String) : CategoryNode(title) {
    private var folderChosen = false

    fun refreshState() {
        folderChosen = SelectHelper.instance.isFolderSelected(folder)
    }

    override fun prepare() = refreshState()

    override fun isChosen(): Boolean = folderChosen || super.isChosen()
}
