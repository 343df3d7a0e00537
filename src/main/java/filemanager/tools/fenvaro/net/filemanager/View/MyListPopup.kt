/*
 * Shows a centered dialog that lists FileTypeFilter items for multi-selection and tracks the
 * choice as a list of keys. setData must supply the title, items, current keys and callback before
 * the popup is created. onCreate then binds the title, the list, and the OK, cancel and select-all
 * buttons. Row taps and select-all change selectedList, then refresh the adapter and the
 * select-all label. OK dismisses and passes the popup's own selectedList to the callback, while
 * cancel only dismisses.
 */
package filemanager.tools.fenvaro.net.filemanager.View

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.CenterPopupView
import adapter.SelectListAdapter
import filemanager.tools.fenvaro.net.filemanager.R
import logging.LogHelper
import model.FileTypeFilter

class MyListPopup(ctx: Context) : CenterPopupView(ctx) {


    private lateinit var listAdapter: SelectListAdapter
    /**
     * Stays null until setData runs, so OK then only dismisses.
     */
    private var selectCallback: ((List<String>) -> Unit)? = null

    private val dataList = mutableListOf<FileTypeFilter>()
    private val selectedList = mutableListOf<String>()

    private var title: String = ""


    public override fun getImplLayoutId(): Int {
        return R.layout.dialog_list_popup
    }


    public override fun onCreate() {
        val tvTitle = findViewById<TextView>(R.id.tvTitle)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        tvTitle.text = title

        val tvSelectAll =
            findViewById<TextView>(R.id.tv_select_all)

        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter gets the same selectedList instance the popup edits, and row positions are
        // used as indexes into dataList.
        listAdapter = SelectListAdapter(R.layout.layout_list_item_popup, dataList).apply {
            setSelectList(selectedList)
        }
        listAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(tvSelectAll, adapter, view, position)
        }
        recyclerView.adapter = listAdapter


        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            onOkClick(it)
        }
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            onCancelClick(it)
        }
        // The starting label follows the state from setData: if every item key is already
        // selected, it reads as deselect all.
        if (isAllSelected()) {
            tvSelectAll.setText(R.string.fenvaro_deselect_all)
        } else {
            tvSelectAll.setText(R.string.fenvaro_selectAll)
        }
        tvSelectAll.setOnClickListener {
            onSelectAllClick(tvSelectAll, it)
        }

    }

    private fun onSelectAllClick(tvSelectAll: TextView, it: View) {
        LogHelper.logValue("selectedTypeList.size:", selectedList.size, "testuser")
        Log.d("testuser", "dataList.size:" + dataList.size)
        // Deselect clears every key, including keys that are not in dataList. Select clears first
        // so each item key is added once, e.g. a selection of [b] over items a,b becomes [a,b],
        // not [b,a,b].
        if (isAllSelected()) {
            selectedList.clear()
            tvSelectAll.setText(R.string.fenvaro_selectAll)
        } else {
            selectedList.clear()
            dataList.forEach { item ->
                selectedList.add(item.key)
            }
            tvSelectAll.setText(R.string.fenvaro_deselect_all)
        }
        listAdapter.setSelectList(selectedList)
        listAdapter.notifyDataSetChanged()
    }


    private fun onCancelClick(view: View) {
        this.dismiss()
    }

    /**
     * True when every item key is in selectedList. Extra keys are ignored, and an empty dataList
     * counts as all selected.
     */
    fun isAllSelected(): Boolean {
        var boo = true
        for (item in dataList) {
            if (!selectedList.contains(item.key)) {
                boo = false
            }
        }
        return boo
    }

    /**
     * The callback receives the live list that the popup keeps editing, not a snapshot.
     */
    private fun onOkClick(view: View) {
        this.dismiss()
        selectCallback?.invoke(selectedList)
    }

    private fun onItemChildClick(
        tvSelectAll: TextView,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {

        val item = dataList[position]
        // Toggles this row's key. remove drops only the first occurrence of a duplicated key.
        if (selectedList.contains(item.key)) {
            selectedList.remove(item.key)
        } else {
            selectedList.add(item.key)
        }
        listAdapter.setSelectList(selectedList)
        listAdapter.notifyDataSetChanged()

        // Rechecked after each toggle, e.g. selecting the last missing key switches the label to
        // deselect all.
        if (isAllSelected()) {
            tvSelectAll.setText(R.string.fenvaro_deselect_all)
        } else {
            tvSelectAll.setText(R.string.fenvaro_selectAll)
        }


    }

    /**
     * Both lists are copied in. title is read only in onCreate(), so call this before onCreate() runs.
     */
    fun setData(
        title: String,
        listData: List<FileTypeFilter>,
        selectedList: List<String>,
        call: (List<String>) -> Unit,
    ) {
        this.title = title
        dataList.clear()
        dataList.addAll(listData)
        this.selectedList.clear()
        this.selectedList.addAll(selectedList)
        this.selectCallback = call
    }

}
