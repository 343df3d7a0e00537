/*
 * Shows a panel of the selected TransferData items, with a total size label, removal of single
 * items, a confirmed clear-all action and a collapse button. Construction inflates the layout,
 * binds the views, attaches the adapter and listeners, then schedules a first load. The list and
 * its size come from the SelectHelper singleton. myModCount keeps SelectHelper.changeCount from
 * the last load, so updatePanelList reloads only after the selection changes, while onResume
 * always reloads. Clearing and collapsing are left to the callbacks passed to the constructor.
 */
package com.quavitia.tools.file.share.ui.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ClearableItemAdapter
import app.share.SelectHelper
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.helper.formatByteCount
import com.quavitia.tools.file.share.util.log.logInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Describe: 用户已选择的文文件展示的列表面板,暂时没有面板伸缩拖动功能
 */
class SelectedListPanel(
    context: Context, clearAll: () -> Unit, clickDown: () -> Unit
) : RelativeLayout(context) {
    lateinit var panel_bg: RelativeLayout
    lateinit var recyclerView: MaxHeightLayout
    lateinit var tvClearAll: TextView
    lateinit var selectedListAdapter: ClearableItemAdapter
    lateinit var select_rlTitle: View
    lateinit var panel_down: AppCompatImageView
    lateinit var tvSize: TextView
    lateinit var clearAllCall: () -> Unit
    lateinit var clickDown: () -> Unit
    /**
     * This starts at 0, so the first updatePanelList loads only if changeCount is no longer 0.
     */
    var myModCount = 0

    init {
        inflateView(context)
        // Assigning the callbacks after inflation works because the listeners set up during
        // inflation call them only when clicked.
        clearAllCall = clearAll
        this.clickDown = clickDown
    }

    private fun inflateView(context: Context) {
        val panelView = View.inflate(context, R.layout.selected_list_panel, this)
        bindViews(panelView)
        setWidget()
        initRecyclerView()
        setWidgetListener()
        // This launches a coroutine on the main dispatcher, so the load runs after construction
        // has finished.
        updatePanelList()
    }

    private fun bindViews(panelView: View) {
        panel_bg = panelView.findViewById(R.id.panel_bg)
        recyclerView = panelView.findViewById(R.id.recyclerView)
        tvClearAll = panelView.findViewById(R.id.tvClearAll)
        select_rlTitle = panelView.findViewById(R.id.select_rlTitle)
        panel_down = panelView.findViewById(R.id.panel_down)
        tvSize = panelView.findViewById(R.id.tvSize)
    }

    private fun setWidget() {
        // 消费点击事件，不向下层传递
        panel_bg.setOnClickListener { }
    }

    fun onResume() {
        CoroutineScope(Dispatchers.Main).launch {
            if (isActive) {
                loadSelectedList()
            }
        }
    }

    private fun initRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        selectedListAdapter = ClearableItemAdapter(R.layout.item_sub_comom, ArrayList())
        recyclerView.adapter = selectedListAdapter
    }

    private fun setWidgetListener() {

        // Only a tap on a row's clear icon removes that row's item; other child clicks are
        // ignored.
        selectedListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivClear) {
                removeItem(adapter as ClearableItemAdapter, position)
            }
        }
        val clear = OnClickListener { v -> // 显示删除确认框！
            if (v.id == R.id.tvClearAll) {
                showClearAllDialog()
            }
        }

        tvClearAll.setOnClickListener(clear)
        // 消费点击事件，不向下层传递
        select_rlTitle.setOnClickListener { }
        panel_down.setOnClickListener { clickDown() }
    }

    private fun showClearAllDialog() {
        context?.let {
            // Only the positive button calls clearAllCall; the negative button just closes the
            // dialog.
            AlertDialog.Builder(it).setTitle(R.string.clear_all_sm)
                .setMessage(R.string.delete_it_as_transfer_file_sm)
                .setNegativeButton(
                    R.string.cancel_sm
                ) { _, _ -> }.setPositiveButton(
                    R.string.ok_s_m
                ) { dialog, which -> clearAllCall() }.show()
        }
    }

    private fun removeItem(adapter: ClearableItemAdapter, position: Int) {
        val selectHelper = SelectHelper.instance
        // Removal goes through SelectHelper, and the size label is then read back from
        // SelectHelper's total rather than computed here.
        selectHelper.unselectItems(
            adapter.data[position]
        )
        val iv = selectHelper.getTotalSize()
        setSizeText(iv)
    }

    private fun loadSelectedList() {
        val list: List<TransferData> = SelectHelper.instance.getWaitAssignList()

        var iv: Long = 0
        // The total is summed from the list, so items of 100 and 250 give 350, which setSizeText
        // then formats.
        list.forEach { iv += it.size }

        setList(list)
        setSizeText(iv)

        logInfo("onResume()  initList launch， list.size = $list, allSize = $iv")
        // Recording the count means later updatePanelList calls skip reloading until the selection
        // changes again.
        myModCount = SelectHelper.changeCount
    }

    fun updatePanelList() {
        CoroutineScope(Dispatchers.Main).launch {
            // The count is read when the coroutine runs, not when updatePanelList is called.
            val changeCount = SelectHelper.changeCount
            if (changeCount != myModCount) {
                loadSelectedList()
                myModCount = changeCount
            }
        }
    }

    private fun setList(list: List<TransferData>) {
        if (list.size != 0) {
            // A non-empty list replaces the adapter data only when it is not equal to it. An empty
            // list is always set, so old rows are cleared.
            if (list != selectedListAdapter.data) selectedListAdapter.setList(
                list
            )
        } else {
            selectedListAdapter.setList(
                list
            )
        }
    }

    /**
     * A null size leaves the label as it was.
     */
    private fun setSizeText(it: Long?) {
        if (it != null) {
            tvSize.text = it.formatByteCount()
        }
    }
}
