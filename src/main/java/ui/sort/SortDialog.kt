/*
 * Builds a sort-options dialog with three sort fields and two directions, and hands the chosen
 * pair to a callback on OK. createSortDialog seeds the object-level sortField and sortOrder,
 * highlights the matching icons and wires each row to a select handler. Each handler rewrites one
 * of the two fields and swaps the selected and unselected icons within its group. onSureClick
 * reads both fields when OK is pressed. Because the state lives on the object, every dialog it
 * creates shares it, and each createSortDialog call reseeds it.
 */
package ui.sort

import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import filemanager.tools.fenvaro.net.filemanager.R

/**
 * Keeps no view references. Only the two Int fields persist between calls, and they keep the last
 * values chosen even after a dialog is cancelled.
 */
object SortDialog {

    // 排序字段：1 修改时间，2 创建时间，3 文件名称
    var sortField = 1

    // 排序方式：1 降序，2 升序
    var sortOrder = 1

    /**
     * field and order pick which icons start highlighted and seed sortField and sortOrder, which
     * the OK callback reports. Returns null when context is null.
     */
    fun createSortDialog(
        context: Context?,
        field: Int,
        order: Int,
        sureCallBack: (Int, Int) -> Unit,
    ): AlertDialog? {
        context?.let {
            // Seeding here means that pressing OK without touching any row reports field and order
            // exactly as passed in. This includes values outside 1..3 or 1..2, such as a field of
            // 0, which highlights no row.
            sortField = field
            sortOrder = order
            val builder = AlertDialog.Builder(it)
            val view = LayoutInflater.from(it).inflate(R.layout.dialog_storage_sort_layout, null)
            val modifiedTime = view.findViewById<ImageView>(R.id.iv_modified_time)
            val createTime = view.findViewById<ImageView>(R.id.iv_create_time)
            val fileName = view.findViewById<ImageView>(R.id.iv_file_name)
            val ascending = view.findViewById<ImageView>(R.id.iv_ascending_order)
            val descending = view.findViewById<ImageView>(R.id.iv_descending_order)

            // Only the selected icon is set here; every other icon keeps the image from the
            // inflated layout.
            when (field) {
                1 -> modifiedTime.setImageResource(R.mipmap.lan_ic_item_select_selected)
                2 -> createTime.setImageResource(R.mipmap.lan_ic_item_select_selected)
                3 -> fileName.setImageResource(R.mipmap.lan_ic_item_select_selected)
                else -> {

                }
            }


            // Code 2 maps to ascending and 1 to descending, the same codes that selectAscending
            // and selectDescending write.
            when (order) {
                2 -> ascending.setImageResource(R.mipmap.lan_ic_item_select_selected)
                1 -> descending.setImageResource(R.mipmap.lan_ic_item_select_selected)
                else -> {

                }
            }


            // Listeners sit on the row layouts rather than the icons. Each handler receives every
            // icon in its group so it can clear the others.
            view.findViewById<View>(R.id.layout_modified).setOnClickListener { v ->
                selectModifiedTime(modifiedTime, fileName, createTime, v)
            }

            view.findViewById<View>(R.id.layout_create).setOnClickListener { v ->
                selectCreateTime(createTime, fileName, modifiedTime, v)
            }

            view.findViewById<View>(R.id.layout_file_name).setOnClickListener { v ->
                selectFileName(fileName, modifiedTime, createTime, v)
            }

            view.findViewById<View>(R.id.layout_ascending_order).setOnClickListener { v ->
                selectAscending(ascending, descending, v)
            }

            view.findViewById<View>(R.id.layout_descending_order).setOnClickListener { v ->
                selectDescending(descending, ascending, v)
            }

            builder.setView(view).setCancelable(true)
                .setPositiveButton(R.string.ok) { dialog, which ->
                    onSureClick(sureCallBack, dialog, which)
                }
                .setNegativeButton(R.string.cancel) { dialog, which -> dismissDialog(dialog, which) }
            // The dialog is created but not shown; the caller must call show() on the returned
            // AlertDialog.
            return builder.create()
        }
        return null
    }


    private fun selectModifiedTime(
        modifiedTime: ImageView,
        fileName: ImageView,
        createTime: ImageView,
        v: View,
    ) {
        Log.d("jsmith", "修改时间")
        // Example: a dialog opened with field 3 and order 2, then tapping this row and pressing
        // OK, calls sureCallBack(1, 2).
        sortField = 1
        modifiedTime.setImageResource(R.mipmap.lan_ic_item_select_selected)
        fileName.setImageResource(R.mipmap.ic_item_select_large)
        createTime.setImageResource(R.mipmap.ic_item_select_large)
    }

    private fun selectCreateTime(
        createTime: ImageView,
        fileName: ImageView,
        modifiedTime: ImageView,
        v: View,
    ) {
        Log.d("jsmith", "创建时间")
        sortField = 2
        createTime.setImageResource(R.mipmap.lan_ic_item_select_selected)
        fileName.setImageResource(R.mipmap.ic_item_select_large)
        modifiedTime.setImageResource(R.mipmap.ic_item_select_large)
    }

    private fun selectFileName(
        fileName: ImageView,
        modifiedTime: ImageView,
        createTime: ImageView,
        v: View,
    ) {
        Log.d("jsmith", "文件名称")
        sortField = 3
        fileName.setImageResource(R.mipmap.lan_ic_item_select_selected)
        modifiedTime.setImageResource(R.mipmap.ic_item_select_large)
        createTime.setImageResource(R.mipmap.ic_item_select_large)
    }

    private fun selectAscending(
        ascending: ImageView,
        descending: ImageView,
        v: View,
    ) {
        Log.d("jsmith", "升序")
        sortOrder = 2
        ascending.setImageResource(R.mipmap.lan_ic_item_select_selected)
        descending.setImageResource(R.mipmap.ic_item_select_large)
    }

    private fun selectDescending(
        descending: ImageView,
        ascending: ImageView,
        v: View,
    ) {
        Log.d("jsmith", "降序")
        sortOrder = 1
        descending.setImageResource(R.mipmap.lan_ic_item_select_selected)
        ascending.setImageResource(R.mipmap.ic_item_select_large)
    }


    private fun onSureClick(
        sureCallBack: (Int, Int) -> Unit,
        dialog: DialogInterface?,
        which: Int,
    ) {
        // Dismisses before invoking the callback. The values passed are whatever the select
        // handlers last wrote, or the seeded ones.
        dialog?.run {
            this.dismiss()
        }
        sureCallBack(sortField, sortOrder)
    }

    private fun dismissDialog(dialog: DialogInterface?, which: Int) {
        // Negative button path: the dialog closes and sureCallBack is never invoked.
        dialog?.run {
            this.dismiss()
        }
    }
}
