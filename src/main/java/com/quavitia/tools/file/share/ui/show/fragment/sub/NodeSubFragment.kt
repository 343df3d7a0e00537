/*
 * Shows a list of BaseNode items in a grid RecyclerView with a TopView header, a wait bar and an
 * empty view. New data reaches the adapterData observer, is held in pendingData and is applied
 * only while the fragment is resumed, either at once or later in onResume. Selection changes from
 * the nearest ancestor LocalFragment set pendingUpdate, refresh FolderNode states off the main
 * thread and then call refreshUI. nodeAdapter attaches itself to recyclerView on first use, so it
 * must not be touched before onViewCreated assigns recyclerView.
 */
package com.quavitia.tools.file.share.ui.show.fragment.sub

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.TransferRecord
import com.quavitia.tools.file.share.data.room.DataHelper
import com.quavitia.tools.file.share.ui.show.adapter.node.FileNodeAdapter
import com.quavitia.tools.file.share.ui.show.fragment.BaseLocalFragment
import com.quavitia.tools.file.share.ui.show.fragment.LocalFragment
import com.quavitia.tools.file.share.util.log.logInfo
import com.quavitia.tools.file.share.weight.SelectIconView
import com.quavitia.tools.file.share.weight.TopView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.chad.library.adapter.base.entity.node.BaseNode
import node.CategoryTypeNode
import node.ExpandNode
import node.FolderNode
import node.RecentNode

open class NodeSubFragment: BaseLocalFragment() {
    override fun getLayoutId(): Int {
            return R.layout.fragment_sub_common_recycler_view
        }

    private lateinit var waitBar: View //加载的时候，显示这个 waitBar
    private lateinit var emptyView: View // 当前分类没有此类文件时，显示这个 emptyView

    private lateinit var topView: TopView

    lateinit var recyclerView: RecyclerView

    /**
     * Built lazily on first access, and that access also sets the layout manager and adapter on
     * recyclerView. Touching it before onViewCreated fails because recyclerView is lateinit.
     */
    val nodeAdapter: FileNodeAdapter by lazy {
        FileNodeAdapter(this, deleteListener).also {
            recyclerView.layoutManager = GridLayoutManager(context, 20)
            recyclerView.adapter = it
        }
    }

    /**
     * Used by both the adapter and topView. The dialog opens only once the lifecycle is resumed
     * and while an activity is attached. Confirming reads the record by recordId on the IO
     * dispatcher and logs it.
     */
    private val deleteListener: (TransferRecord) -> Unit = { r ->
        lifecycleScope.launchWhenResumed {
            activity?.let {
                AlertDialog.Builder(it)
                    .setTitle(R.string.fenvaro_show_tags_dlg_btn_history)
                    .setMessage(R.string.fenvaro_delete_confirm_dialog_content)
                    .setPositiveButton(android.R.string.ok) { dlg, _ ->
                        dlg?.dismiss()
                        lifecycleScope.launchWhenResumed {
                            launch(Dispatchers.IO) {
                                activity?.applicationContext?.let { ctx ->
                                    logInfo("Helper.getInstance(ctx).deleteRec ${DataHelper.getInstance(ctx)
                                        .getRecord(r.recordId)}")
                                }
                            }
                        }
                    }
                    .setNegativeButton(android.R.string.cancel) { dlg, _ ->
                        dlg?.dismiss()
                    }
                    .show()
            }
        }
    }

    /**
     * Stores each emission in pendingData. A newer emission overwrites one not yet applied, so
     * only the latest list is shown after onResume.
     */
    val adapterData: Observer<Collection<BaseNode>?> by lazy {
        Observer {
            logCall("adapterDataS " + "isResumed = $isResumed , isAdded = $isAdded" + "。 ")
            pendingData = it
            if (isResumed) {
                applyPendingData()
            }
        }
    }

    @Volatile
    var pendingData: Collection<BaseNode>? = null
    var pendingUpdate = false

    /**
     * Returns false when nothing is pending, so onResume falls back to refreshUI. Clearing
     * pendingUpdate here works because a full setList already redraws everything. An empty
     * collection shows emptyView and gives topView an empty list.
     */
    private fun applyPendingData(): Boolean {
        pendingData?.let {
            logCall("setDataEmm")
            pendingData = null
            pendingUpdate = false
            if (it.isEmpty()) {
                emptyView.visibility = View.VISIBLE
                topView.bindData(arrayListOf(), lifecycleScope)
            } else {
                topView.bindData(it.toList(), lifecycleScope)
                emptyView.visibility = View.GONE
            }
            nodeAdapter.setList(it)
            // Passing false hides only the wait bar and leaves emptyView as set above.
            updateLoadingState(false)
        } ?: return false
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        waitBar = view.findViewById(R.id.fl_wait_bar)
        emptyView = view.findViewById(R.id.fl_empty_sm)
        topView = view.findViewById(R.id.top_top_sub_)
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)

        // In the second callback, a header item that is an ExpandNode, a RecentNode or an expanded
        // CategoryTypeNode is collapsed at its adapter position, then scrolled to. An item missing
        // from the adapter data gives -1 and is ignored.
        topView.bindRecyclerView({ onSelectionChanged(false, null, null) }, { t ->
            if (t is ExpandNode || t is RecentNode || (t is CategoryTypeNode && t.expanded)) {
                val indexOf = nodeAdapter.data.indexOf(t)
                if (indexOf >= 0) {
                    nodeAdapter.collapse(indexOf, false)

                    recyclerView.scrollToPosition(indexOf)
                }
            }
        }, recyclerView)

        topView.dealDeleteRecord = deleteListener

        // 向上查找 LocalFragment
        var parent: Fragment? = this
        // Walks up the parent chain, and only the nearest LocalFragment gets the observer. If none
        // exists, bindParent never runs.
        while (parent != null) {
            if (parent is LocalFragment) {
                val localFragment = parent
                localFragment.addSelectionObserver { _ ->
                    logCall("LocalFragmentSelectListener")
                    // Sets a redraw only when something is shown or waiting to be shown.
                    if (pendingData != null || nodeAdapter.data.isNotEmpty()) {
                        pendingUpdate = true
                    }
                    handleFolderData(nodeAdapter.data)

                    localFragment.refreshSelectedPanel()
                }
                bindParent()
                break
            }
            parent = parent.parentFragment
        }
    }

    /**
     * Refreshes every FolderNode in the shown data and in pendingData on the Default dispatcher.
     * Each item is skipped once the coroutine is cancelled or the fragment is detached. Exceptions
     * are printed, and refreshUI then runs back on the lifecycle scope's main dispatcher.
     */
    fun handleFolderData(data: Collection<BaseNode>) {
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.Default) {
                try {
                    data.forEach {
                        if (isActive && isAdded) {
                            (it as? FolderNode)?.refreshState()
                        }
                    }
                    pendingData?.forEach {
                        if (isActive && isAdded) {
                            (it as? FolderNode)?.refreshState()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            refreshUI()
        }
    }

    /**
     * Subclasses can override this. By default it clears the selection once a LocalFragment parent
     * is found.
     */
    open fun bindParent() {
        onSelectionCleared()
    }

    override fun onResume() {
        super.onResume()
        if (!applyPendingData()) {
            refreshUI()
        }
    }

    /**
     * True hides both the wait bar and the empty view, while false hides only the wait bar. The
     * catch covers calls made before onViewCreated has set the lateinit views.
     */
    fun updateLoadingState(isLoadSuccess: Boolean) {
        try {
            if (isLoadSuccess) {
                waitBar.visibility = View.GONE
                emptyView.visibility = View.GONE
            } else {
                waitBar.visibility = View.GONE
            }
        } catch (e: Exception) {
            logInfo("保证在 onViewCreated 之后调用，${e.message}")
        }
    }


    fun showWaitBar() {
        waitBar.visibility = View.VISIBLE
    }

    /**
     * Redraws only when resumed and flagged. Otherwise the flag stays set, and onResume retries
     * through this method when no data is pending.
     */
    fun refreshUI() {
        if (isResumed && pendingUpdate) {
            logCall("updateUI")
            pendingUpdate = false
            nodeAdapter.notifyDataSetChanged()
            topView.refreshCurrent()
            updateLoadingState(false)
        }
        lifecycleScope.launchWhenStarted {
        }
    }

    /**
     * Keeps the header in step after the base class has handled the selection.
     */
    override fun onSelectionChanged(animationEnable: Boolean, iconView: SelectIconView?, transferData: Any?) {
        super.onSelectionChanged(animationEnable, iconView, transferData)
        topView.refreshCurrent()
    }
}
