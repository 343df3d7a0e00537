/*
 * A dialog that lists the items currently waiting to be sent, together with their total size. Its
 * data comes from SelectHelper: initList reads the waiting list, pushes it into the adapter and
 * the size label, and records SelectHelper.changeCount. A polling loop compares that counter every
 * 64 ms while the dialog is resumed and reloads on any change, so changes to the selection show up
 * without callbacks. When the list becomes empty, the dialog dismisses itself.
 */
package com.quavitia.tools.file.share.ui.show.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ClearableItemAdapter
import app.share.SelectHelper
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.helper.formatByteCount
import com.quavitia.tools.file.share.util.log.logInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class SelectedListDialog : BaseDialog() {
    // 适配器
    private lateinit var selectedListAdapter: ClearableItemAdapter


    override val layoutResId: Int
        get() = R.layout.selected_list_dialog


    // 点击列表中的清理按钮
    override fun setupListeners() {

        // Both the clear button and the icon remove the tapped row, and other child views are
        // ignored.
        selectedListAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivClear,R.id.ivIcon -> {
                    removeItem(adapter as ClearableItemAdapter, position)
                }

                else -> {

                }
            }
        }
        binding.tvClearAll.setOnClickListener {
            when (it.id) {
                R.id.tvClearAll -> {
                    showClearAllDialog()
                }
            }
        }
    }


    /**
     * Returns without showing anything if the fragment has no context.
     */
    fun showClearAllDialog() {
        AlertDialog.Builder(context ?: return).apply {
            setTitle(R.string.clear_all_sm)
            setMessage(R.string.delete_it_as_transfer_file_sm)
            setNegativeButton(R.string.cancel_sm) { _, _ -> }
            // Confirming clears the whole selection and closes this dialog, while cancel only
            // closes the alert.
            setPositiveButton(R.string.ok_s_m) { _, _ ->
                SelectHelper.instance.clear()
                dismiss()
            }
        }.show()
    }


    var startJob: Job? = null

    var resumeJob: Job? = null

    /**
     * Holds the last SelectHelper.changeCount the list was built from; initList sets it, so a
     * reload in onResume does not trigger a second reload from polling.
     */
    var currentCount = 0

    // refreshes the list whenever the selection change counter moves
    private fun startPolling() {
        // launchWhenResumed suspends the loop while the dialog is not resumed, and the lifecycle
        // scope cancels it on destroy.
        lifecycleScope.launchWhenResumed {
            while (isActive) {
                val new = SelectHelper.changeCount
                if (new != currentCount) {
                    initList()
                    currentCount = new
                }
                delay(64)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        logInfo("onResume()  initList")
        // Reloads once on each resume, so the list is current even before the polling loop sees a
        // change.
        lifecycleScope.launchWhenStarted {
            logInfo("onResume()  initList launch " + isActive)
            if (isActive) {
                initList()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))   //将背景设置为透明

                val params = attributes
                // The dialog width is six sevenths of the screen width in integer pixels; for
                // example, 1080 gives 925.
                params?.width = resources.displayMetrics.widthPixels * 6 / 7
                attributes = params
            }
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Replaces the base order: the adapter must exist before setupListeners attaches to it, and
     * initViews and setupData are not called.
     */
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        setupRecyclerView()
        setupListeners()
        startPolling()
    }

    fun removeItem(selectedListAdapter: ClearableItemAdapter, position: Int) {
        val item = selectedListAdapter.data[position]
        // Only the total size is refreshed here, and the rows are left for initList to reload.
        SelectHelper.instance.unselectItems(item)
        updateTotalSize(SelectHelper.instance.getTotalSize())
    }

    fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        selectedListAdapter = ClearableItemAdapter(R.layout.item_sub_comom, mutableListOf())
        binding.recyclerView.adapter = selectedListAdapter
    }

    fun updateAdapter(it: List<TransferData>) {
        // Updates take effect only while the dialog is resumed, so data arriving earlier is
        // dropped until the next initList.
        when {
            it.isEmpty() -> {
                //空了的情况，马上退出显示列表
                if (isResumed) {
                    dismiss()
                }
            }

            else -> {
                if (isResumed){
                    // List equality compares elements, so an unchanged selection skips resetting
                    // the adapter.
                    if (it != selectedListAdapter.data){
                        selectedListAdapter.setList(it)
                    }
                }
            }
        }
    }


    private fun initList() {
        val list = SelectHelper.instance.getWaitAssignList()
        // The sum comes from the same snapshot the adapter receives, so the rows and the total
        // agree.
        val sum = list.sumOf { it.size }
        updateAdapter(list)
        updateTotalSize(sum)
        logInfo("onResume()  initList launch" +"，"+" list.size = $list" +", allSize = $sum")
        currentCount = SelectHelper.changeCount
    }
    /**
     * A null value, or a call made while the dialog is not resumed, leaves the label unchanged.
     */
    fun updateTotalSize(it: Long?) {
        if (isResumed) {
            if (it != null) {
                binding.tvSize.text = it.formatByteCount()
            }
        }
    }


}
