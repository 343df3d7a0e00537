/*
 * Builds a sort-options AlertDialog where row clicks pick a sort type (modified time, file name or
 * file size) and an order, shown by swapping each row's icon to the selected image. The choices
 * live in the object-wide sortType and sortOrder fields rather than in the dialog, so every dialog
 * this object creates shares them and they outlast the dialog. createSortDialog seeds the fields
 * and the starting icons, then wires each row to a handler that rewrites one field and its icons.
 * On confirm the current pair is passed to sureCallBack.
 */
package com.quavitia.tools.locallan.views

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.quavitia.tools.locallan.R
import kotlin.jvm.internal.Ref

object SortDialogBuilder {

    // Sort type: 1 = modified time, 2 = file name, 5 = file size
    var sortType: Int = 1
    // Sort order: 3 = descending, 4 = ascending
    var sortOrder: Int = 3

    /**
     * Cancel does not call sureCallBack, but the fields still hold any row clicks made before it,
     * so code reading sortType or sortOrder directly sees those choices.
     */
    private fun onCancelClick(alertDialog: Ref.ObjectRef<AlertDialog?>, view: View) {
        alertDialog.element?.dismiss()
    }

    private fun onConfirmClick(
        alertDialog: Ref.ObjectRef<AlertDialog?>,
        sureCallBack: (Int, Int) -> Unit,
        view: View
    ) {
        alertDialog.element?.dismiss()
        // Reports sortType and sortOrder as the row clicks last left them. createSortDialog seeds
        // these fields from its type and order.
        sureCallBack.invoke(sortType, sortOrder)
    }

    /**
     * Each type handler stores its code, marks its own icon and resets the other two, so after any
     * click exactly one type icon shows as selected. This one is attached only when isTypeFile is
     * true.
     */
    private fun onFileSizeClick(
        tvFileSize: ImageView,
        tvName: ImageView,
        tvTime: ImageView,
        view: View
    ) {
        sortType = 5
        tvFileSize.setImageResource(R.mipmap.lan_ic_item_select_selected)
        tvName.setImageResource(R.mipmap.ic_item_select_large)
        tvTime.setImageResource(R.mipmap.ic_item_select_large)
    }

    private fun onModifiedTimeClick(
        tvTime: ImageView,
        tvName: ImageView,
        tvFileSize: ImageView,
        view: View
    ) {
        Log.d("SortDialog", "修改时间")
        sortType = 1
        tvTime.setImageResource(R.mipmap.lan_ic_item_select_selected)
        tvName.setImageResource(R.mipmap.ic_item_select_large)
        tvFileSize.setImageResource(R.mipmap.ic_item_select_large)
    }

    private fun onFileNameClick(
        tvName: ImageView,
        tvTime: ImageView,
        tvSize: ImageView,
        view: View
    ) {
        sortType = 2
        tvName.setImageResource(R.mipmap.lan_ic_item_select_selected)
        tvTime.setImageResource(R.mipmap.ic_item_select_large)
        tvSize.setImageResource(R.mipmap.ic_item_select_large)
    }

    /**
     * The two order handlers store 4 or 3 and swap the pair of order icons, so after any click
     * only one of them appears selected.
     */
    private fun onAscendingClick(
        tvAsc: ImageView,
        tvDesc: ImageView,
        view: View
    ) {
        Log.d("SortDialog", "升序")
        sortOrder = 4
        tvAsc.setImageResource(R.mipmap.lan_ic_item_select_selected)
        tvDesc.setImageResource(R.mipmap.ic_item_select_large)
    }

    private fun onDescendingClick(
        tvDesc: ImageView,
        tvAsc: ImageView,
        view: View
    ) {
        Log.d("SortDialog", "降序")
        sortOrder = 3
        tvDesc.setImageResource(R.mipmap.lan_ic_item_select_selected)
        tvAsc.setImageResource(R.mipmap.ic_item_select_large)
    }

    /**
     * Returns null when context is null. Type and order decide which icons start out marked and
     * seed the shared fields.
     */
    fun createSortDialog(
        context: Context?,
        type: Int,
        order: Int,
        isTypeFile: Boolean = false,
        sureCallBack: (Int, Int) -> Unit
    ): AlertDialog? {
        // Holder read by the button lambdas, which are created before builder.create() assigns the
        // dialog. It is returned as null when context is null.
        val alertDialog = Ref.ObjectRef<AlertDialog?>()
        context?.let {
            val builder = AlertDialog.Builder(context)
            val contentView =
                LayoutInflater.from(context).inflate(R.layout.sort_dialog_layout, null)

            val btnCancel = contentView.findViewById<TextView>(R.id.btn_cancel)
            btnCancel.setOnClickListener {
                onCancelClick(alertDialog, it)
            }

            val btnDone = contentView.findViewById<TextView>(R.id.btn_confirm)
            btnDone.setOnClickListener {
                onConfirmClick(alertDialog, sureCallBack, it)
            }

            val layoutFileSize = contentView.findViewById<View>(R.id.layout_file_size)

            val tvTime: ImageView = contentView.findViewById(R.id.iv_modified_time)
            val tvFileSize: ImageView = contentView.findViewById(R.id.iv_file_size)
            val tvName: ImageView = contentView.findViewById(R.id.iv_file_name)
            val tvAsc: ImageView = contentView.findViewById(R.id.iv_ascending_order)
            val tvDesc: ImageView = contentView.findViewById(R.id.iv_descending_order)

            // Initialize view
            sortType = type
            sortOrder = order
            // Only the seeded choice's icon is changed, and the other rows keep the layout's
            // default image. A value outside 1, 2 and 5 still seeds sortType but marks no icon.
            // For example, type 7 leaves all three type rows unmarked until one is clicked, and
            // confirming without a click reports 7.
            when (type) {
                2 -> {
                    tvName.setImageResource(R.mipmap.lan_ic_item_select_selected)
                }

                1 -> {
                    tvTime.setImageResource(R.mipmap.lan_ic_item_select_selected)
                }

                5 -> {
                    tvFileSize.setImageResource(R.mipmap.lan_ic_item_select_selected)
                }
            }
            // The same applies to order: only 4 or 3 marks an icon, and any other value is still
            // reported on confirm unless a row is clicked.
            when (order) {
                4 -> {
                    tvAsc.setImageResource(R.mipmap.lan_ic_item_select_selected)
                }

                3 -> {
                    tvDesc.setImageResource(R.mipmap.lan_ic_item_select_selected)
                }
            }

            // With the row hidden and no listener attached, file size cannot be picked here. A
            // type of 5 passed in still seeds sortType, however, and is reported on confirm.
            if (isTypeFile) {
                layoutFileSize.visibility = View.VISIBLE
                layoutFileSize.setOnClickListener {
                    onFileSizeClick(tvFileSize, tvName, tvTime, it)
                }
            } else {
                layoutFileSize.visibility = View.GONE
            }

            contentView.findViewById<View>(R.id.layout_modified).setOnClickListener {
                onModifiedTimeClick(tvTime, tvName, tvFileSize, it)
            }
            contentView.findViewById<View>(R.id.layout_file_name).setOnClickListener {
                onFileNameClick(tvName, tvTime, tvFileSize, it)
            }
            contentView.findViewById<View>(R.id.layout_ascending_order).setOnClickListener {
                onAscendingClick(tvAsc, tvDesc, it)
            }
            contentView.findViewById<View>(R.id.layout_descending_order).setOnClickListener {
                onDescendingClick(tvDesc, tvAsc, it)
            }

            builder.setView(contentView)
            alertDialog.element = builder.create()
        }
        return alertDialog.element
    }
}
