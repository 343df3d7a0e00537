/*
 * Shows ServerDetail entries either as full-width line rows (view type 11) or as grid cells, with
 * one type for every row as returned by itemTypeFun. Taps, icon taps and long presses go through
 * selectItem, exitSelectMode or itemClick. selectedItems and selectMode are the shared state that
 * convert reads to draw the select icons and checkmarks. Each selection change reports a flag to
 * changeSelectUiCallback so the host screen can update its own controls. convert also picks a file
 * icon from item.type, loading a Glide thumbnail for type 11, and swaps in a second icon when
 * item.position is not -1.
 */
package adapters

import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.locallan.R
import com.quavitia.tools.locallan.data.ServerDetail
import com.quavitia.tools.locallan.viewmodels.LocalLanViewModel
import jcifs.CIFSContext

class ServerDetailAdapter(
    val localLanViewModel: LocalLanViewModel,
    val itemTypeFun: () -> Int,
    val itemClick: (ServerDetail) -> Unit,
    val changeSelectUiCallback: (Boolean) -> Unit,
    val cifsContext: CIFSContext? = null
) : BaseQuickAdapter<ServerDetail, BaseViewHolder>(0) {

    /**
     * Membership uses ServerDetail equality, so selecting an equal item a second time removes it
     * rather than storing a duplicate.
     */
    val selectedItems = mutableSetOf<ServerDetail>()

    /**
     * While true, taps on the row root toggle selection instead of opening the item, and grid
     * cells show their select icon.
     */
    var selectMode = false
    /**
     * Read only for line rows, where it hides the select icon whatever selectMode is.
     */
    var selectionHidden = false

    init {
        // Line rows (view type 11) span the whole row of 4, grid cells take one span
        setGridSpanSizeLookup { _, viewType, _ ->
            if (viewType == 11) {
                4
            } else {
                1
            }
        }
        // Both ids must be registered before the library will deliver their clicks to the child
        // click listener below.
        addChildClickViewIds(R.id.iv_select_server_detail)
        addChildClickViewIds(R.id.layout_root_item_server_detail)
        setOnItemChildClickListener { adapter, view, position ->
            Log.d("devtag", "详情click")
            view.id.apply {
                if (this == R.id.iv_select_server_detail) {
                    // The icon passes !selectMode, so the first tap (selectMode false) sends true
                    // and refreshes every row so all select icons appear. Later taps send false
                    // and refresh only this row.
                    selectItem(position, data[position], !selectMode)
                } else if (this == R.id.layout_root_item_server_detail) {
                    if (selectMode) {
                        // This branch only runs in select mode, so onSelect is always false here
                        // and only the tapped row is redrawn.
                        selectItem(position, data[position], !selectMode)
                    } else {
                        itemClick(data[position])
                    }
                }
            }
        }
        // A long press either leaves select mode or enters it with this item selected. Returning
        // true consumes the press so no click follows it.
        setOnItemLongClickListener { adapter, view, position ->
            Log.d("devtag", "详情Long click")
            if (selectMode) {
                exitSelectMode()
            } else {
                selectItem(position, data[position], true)
            }
            true
        }
    }

    /**
     * Toggles the item: add returns false when the item is already present, and the item is then
     * removed. selectMode is set to true even when the set ends up empty. For example, a second
     * tap on the only selected item empties the set, keeps selectMode true and redraws just that
     * position.
     */
    fun selectItem(position: Int, item: ServerDetail, onSelect: Boolean) {
        val action = localLanViewModel.currentPath.value
        // Selection is locked while a copy or paste is in progress
        if (action == "copy" || action == "paste") {
            return
        }
        if (!selectedItems.add(item)) {
            selectedItems.remove(item)
        }
        selectMode = true
        changeSelectUiCallback(onSelect)
        if (onSelect) {
            for (index in data.indices) {
                notifyItemChanged(index)
            }
        } else {
            notifyItemChanged(position)
        }
    }

    /**
     * Compares counts only, not which items are in the set.
     */
    fun isAllSelected() = itemCount == selectedItems.size

    fun hasFolderSelected(): Boolean = selectedItems.any { it.isDirectory }

    /**
     * Leaves selectMode and changeSelectUiCallback untouched; calling it again adds nothing new
     * because the set ignores duplicates.
     */
    fun selectAll() {
        data.forEach {
            selectedItems.add(it)
        }
        notifyDataSetChanged()
    }

    /**
     * Keeps selectMode as it is, so rows stay in selection mode with no checkmarks; reports false
     * to the host.
     */
    fun clearSelection() {
        selectedItems.clear()
        notifyDataSetChanged()
        changeSelectUiCallback(false)
    }

    /**
     * Unlike clearSelection, this also turns select mode off and reports true to the host.
     */
    fun exitSelectMode() {
        selectMode = false
        selectedItems.clear()
        notifyDataSetChanged()
        changeSelectUiCallback(true)
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // The layout follows the view type, so both layouts must contain every view id that
        // convert touches.
        return if (viewType == 11) {
            createBaseViewHolder(parent, R.layout.item_line_server_node_lan)
        } else {
            createBaseViewHolder(parent, R.layout.item_grid_server_node_lan)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ServerDetail) {
        getItemPosition(item)
        // Line rows show date, folder count or file size, and use selectionHidden for the select
        // icon; grid cells show the icon only in select mode.
        if (holder.getItemViewType() == 11) {
            if (item.date.isNotEmpty()) {
                holder.setText(R.id.tv_folder_date_lan, item.date)
                holder.setVisible(R.id.tv_folder_date_lan, true)
            } else {
                holder.setGone(R.id.tv_folder_date_lan, true)
            }
            // Folders show the count view and remove the size view; files hide the count and put
            // item.label in the size view.
            if (item.isDirectory) {
                holder.setVisible(R.id.tv_folder_num_lan, true)
                holder.setGone(R.id.tv_folder_size_lan, true)
            } else {
                holder.setVisible(R.id.tv_folder_num_lan, false)
                holder.setVisible(R.id.tv_folder_size_lan, true)
                holder.setText(R.id.tv_folder_size_lan, item.label)
            }
            if (!selectionHidden) {
                holder.setVisible(R.id.iv_select_server_detail, true)
            } else {
                holder.setVisible(R.id.iv_select_server_detail, false)
            }
        } else {
            if (selectMode) {
                holder.setVisible(R.id.iv_select_server_detail, true)
            } else {
                holder.setVisible(R.id.iv_select_server_detail, false)
            }
        }
        // A trailing slash is dropped from the name, e.g. "docs/" becomes "docs".
        holder.setText(R.id.tv_folder_title_lan, item.name.removeSuffix("/"))
        // Selected items get the checked icon and all others the empty one, so a recycled holder
        // never keeps an old checkmark.
        if (selectedItems.contains(item)) {
            holder.setImageResource(
                R.id.iv_select_server_detail,
                com.quavitia.tools.locallan.R.mipmap.lan_ic_item_select_selected
            )
        } else {
            holder.setImageResource(
                R.id.iv_select_server_detail,
                com.quavitia.tools.locallan.R.mipmap.lan_ic_item_select_large
            )
        }
        // Clearing any pending Glide request stops a recycled view that was loading a thumbnail
        // from later overwriting the fixed icon set below.
        if (item.type != 11) Glide.with(context).clear(holder.getView<ImageView>(R.id.iv_folder_icon_lan))
        // Images get a loaded thumbnail, every other file type a fixed icon
        when (item.type) {
            0 -> holder.setImageResource(
                R.id.iv_folder_icon_lan,
                com.quavitia.tools.locallan.R.mipmap.lan_ic_file_folder
            )

            1 -> holder.setImageResource(
                R.id.iv_folder_icon_lan,
                com.quavitia.tools.locallan.R.mipmap.lan_ic_file_zip
            )

            2 -> holder.setImageResource(
                R.id.iv_folder_icon_lan,
                com.quavitia.tools.locallan.R.mipmap.lan_ic_file_xls
            )

            3 -> holder.setImageResource(
                R.id.iv_folder_icon_lan,
                com.quavitia.tools.locallan.R.mipmap.lan_ic_file_txt
            )

            4 -> holder.setImageResource(
                R.id.iv_folder_icon_lan,
                com.quavitia.tools.locallan.R.mipmap.lan_ic_file_ppt
            )

            5 -> holder.setImageResource(
                R.id.iv_folder_icon_lan,
                com.quavitia.tools.locallan.R.mipmap.lan_ic_file_pdf
            )

            6 -> holder.setImageResource(
                R.id.iv_folder_icon_lan,
                com.quavitia.tools.locallan.R.mipmap.ic_file_mp3_lan
            )

            7 -> holder.setImageResource(
                R.id.iv_folder_icon_lan,
                com.quavitia.tools.locallan.R.mipmap.lan_ic_file_aac
            )

            8 -> holder.setImageResource(
                R.id.iv_folder_icon_lan,
                com.quavitia.tools.locallan.R.mipmap.lan_ic_file_html
            )

            9 -> holder.setImageResource(
                R.id.iv_folder_icon_lan,
                com.quavitia.tools.locallan.R.mipmap.lan_ic_file_doc
            )

            10 -> holder.setImageResource(
                R.id.iv_folder_icon_lan,
                com.quavitia.tools.locallan.R.mipmap.lan_ic_file_json
            )

            11 -> {
                val imageView = holder.getView<ImageView>(R.id.iv_folder_icon_lan)
                val ctx = context
                // The thumbnail is sized to the server_detail_img dimension in both directions,
                // with the generic image icon shown while loading and on failure.
                Glide.with(ctx).load(item.path).apply(
                    RequestOptions().override(
                        ctx.resources.getDimension(R.dimen.server_detail_img)
                            .toInt(),
                        ctx.resources.getDimension(R.dimen.server_detail_img)
                            .toInt()
                    )
                ).placeholder(com.quavitia.tools.locallan.R.mipmap.lan_ic_file_img).error(
                    com.quavitia.tools.locallan.R.mipmap.lan_ic_file_img
                ).into(imageView)
            }

            12 -> holder.setImageResource(
                R.id.iv_folder_icon_lan,
                com.quavitia.tools.locallan.R.mipmap.lan_ic_file_video
            )

            13 -> holder.setImageResource(
                R.id.iv_folder_icon_lan,
                com.quavitia.tools.locallan.R.mipmap.lan_ic_file_apk
            )

            -1 -> holder.setImageResource(
                R.id.iv_folder_icon_lan,
                com.quavitia.tools.locallan.R.mipmap.lan_ic_file_unknow
            )
        }
        // -1 means a plain entry; other values show a storage icon instead
        if (item.position != -1) {
            // This runs after the earlier visibility settings, so for these rows it overrides them
            // and the select icon stays hidden even in select mode.
            holder.setVisible(R.id.iv_select_server_detail, false)
            holder.setVisible(R.id.iv_folder_icon_lan, false)
            holder.setVisible(R.id.iv_folder_icon_lan2, true)
            when(item.position) {
                1 -> holder.setImageResource(
                    R.id.iv_folder_icon_lan2,
                    R.drawable.ic_home_ic_lan
                )
                3 -> holder.setImageResource(
                    R.id.iv_folder_icon_lan2,
                    R.drawable.ic_home_ic_card2
                )
                4 -> holder.setImageResource(
                    R.id.iv_folder_icon_lan2,
                    R.drawable.ic_home_ic_card1
                )
            }
        } else {
            // Plain rows switch back to the file icon, undoing the swap a recycled holder may
            // carry from a row with a position value.
            holder.setVisible(R.id.iv_folder_icon_lan, true)
            holder.setVisible(R.id.iv_folder_icon_lan2, false)
        }
    }

    /**
     * Every position gets the same type, read at bind time, so line rows and grid cells never mix
     * within one list.
     */
    override fun getDefItemViewType(position: Int): Int = itemTypeFun()
}
