/*
 * Shows a transfer record list as grouped rows: title rows (type 0) followed by their file rows
 * (types 1 to 3 for the default, video and image layouts), with two empty spacer rows (type 4)
 * appended by setList. setList walks the incoming list once to map each title to its children and
 * each child back to its title, and the click listener uses those maps to keep title and child
 * selection in step while selectStatusProvider reports selection mode. Outside selection mode,
 * taps open folders, APKs, contacts, media and other files through ViewHelper, ImageViewActivity
 * or onFolderClickListener. convert redraws each row from the selection sets, so every selection
 * change ends with notifyDataSetChanged and a run of the constructor's Runnable.
 */
package com.quavitia.tools.file.share.ui.record

import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.ApkInfo
import com.quavitia.tools.file.share.data.AudioInfo
import com.quavitia.tools.file.share.data.ContactInfo
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.data.ImageInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.VideoInfo
import com.quavitia.tools.file.share.helper.formatElapsed
import com.quavitia.tools.file.share.helper.formatFileSize
import com.quavitia.tools.file.share.helper.isApk
import com.quavitia.tools.file.share.helper.isAudio
import com.quavitia.tools.file.share.helper.isContact
import com.quavitia.tools.file.share.helper.isDirectory
import com.quavitia.tools.file.share.helper.isOtherFile
import com.quavitia.tools.file.share.helper.isImage
import com.quavitia.tools.file.share.helper.isVideo
import com.quavitia.tools.file.share.ui.view.ImageViewActivity
import com.quavitia.tools.file.share.ui.view.ViewHelper
import com.quavitia.tools.file.share.weight.SelectIconView
import logging.LogHelper

class RecordAdapter(itemSelect: Runnable) :
    BaseMultiItemQuickAdapter<RecordItem, BaseViewHolder>() {
    /**
     * Run after every selection toggle made by a tap, once the rows have been told to redraw, so
     * the owner can refresh counts or buttons.
     */
    private val onItemSelect: Runnable
    /**
     * Tells whether selection mode is on; it is read on each click and each bind, so switching
     * modes only takes effect on screen after the owner triggers a redraw.
     */
    var selectStatusProvider: () -> Boolean = { false }
    /**
     * Selected child rows only; title rows are tracked in selectedGroups, and only these rows are
     * returned by getSelectedInfos.
     */
    private val selectedItems = mutableSetOf<RecordItem>()
    private val selectedGroups = mutableSetOf<RecordItem>()
    /**
     * Per title, the children currently selected; compared by size against allChildrenByGroup to
     * decide whether the title itself counts as selected.
     */
    private val selectedChildrenByGroup: MutableMap<RecordItem, MutableList<RecordItem>> = mutableMapOf()
    /**
     * These maps are keyed by RecordItem, so lookups depend on its equals and hashCode, and two
     * equal rows share one entry.
     */
    private val allChildrenByGroup: MutableMap<RecordItem, MutableList<RecordItem>> = mutableMapOf()
    private val groupByChild: MutableMap<RecordItem, RecordItem> = mutableMapOf()
    var onFolderClickListener: ((FolderInfo) -> Unit)? = null

    /**
     * Set to true after an APK is handed to ViewHelper; nothing in this class resets it.
     */
    var needRefresh = false

    init {
        onItemSelect = itemSelect
        // View type numbers used throughout: 0 title, 1 default file row, 2 video, 3 image, 4
        // empty spacer.
        addItemType(0, R.layout.item_record_title_layout_sm)
        addItemType(1, R.layout.item_record_default_layout_sm)
        addItemType(2, R.layout.item_record_video_layout_sm)
        addItemType(3, R.layout.item_record_image_layout_sm)
        addItemType(4, R.layout.item_empty_34_dp_sm)
        // Only views registered here reach the child click listener below.
        addChildClickViewIds(R.id.iv_choose_group_record_)
        addChildClickViewIds(R.id.iv_choose_item_record_)
        addChildClickViewIds(R.id.iv_choose_item_sub_)

        addChildClickViewIds(R.id.iv_icon_video_record_sm)
        addChildClickViewIds(R.id.tv_name_video_record_sm)
        addChildClickViewIds(R.id.cl_default_record)
        addChildClickViewIds(R.id.btn_action_record_sm)
        addChildClickViewIds(R.id.iv_sure_t_sm)
        addChildClickViewIds(R.id.ivIcon)
        // Selection-mode taps on the choose icons, row body, video icon, video name or image icon
        // toggle selection; every other tap falls through to the open-file branch.
        setOnItemChildClickListener { _, v, position ->
            if (selectStatusProvider() && (v.id == R.id.iv_choose_group_record_ || v.id == R.id.iv_choose_item_record_
                        || v.id == R.id.cl_default_record || v.id == R.id.iv_icon_video_record_sm
                        || v.id == R.id.tv_name_video_record_sm || v.id == R.id.ivIcon)
            ) {
                val item: RecordItem = data[position]
                // Toggling a title selects or clears all of its children at once, so the child
                // sets stay consistent with the title state.
                if (item.itemType == 0) {
                    if (selectedGroups.contains(item)) {
                        selectedGroups.remove(item)
                        selectedChildrenByGroup[item]?.let {
                            selectedItems.removeAll(it)
                            it.clear()
                        }
                    } else {
                        selectedGroups.add(item)
                        allChildrenByGroup[item]?.let {
                            selectedItems.addAll(it)
                            selectedChildrenByGroup[item]?.clear()
                            selectedChildrenByGroup[item]?.addAll(it)
                        }
                    }
                } else {
                    // A child that appeared before any title in the list has no group entry and
                    // cannot be selected.
                    val parent = groupByChild[item] ?: return@setOnItemChildClickListener
                    if (selectedItems.contains(item)) {
                        selectedItems.remove(item)
                        selectedChildrenByGroup[parent]?.remove(item)
                    } else {
                        selectedItems.add(item)
                        selectedChildrenByGroup[parent]?.add(item)
                    }
                    // The title follows its children: in a group of 3, selecting the third child
                    // gives sizes 3 and 3, so the title becomes selected; deselecting any one
                    // drops it again.
                    if (selectedChildrenByGroup[parent]?.size == allChildrenByGroup[parent]?.size) {
                        selectedGroups.add(parent)
                    } else {
                        selectedGroups.remove(parent)
                    }
                }
                // A full redraw is needed because one tap can change the icons of a title and all
                // its children.
                notifyDataSetChanged()
                onItemSelect.run()
            } else {
                // Rows without a TransferData (such as titles) ignore taps here, and in selection
                // mode taps on the other registered views do nothing.
                val data = data[position].getFolder() ?: return@setOnItemChildClickListener
                if (selectStatusProvider()) return@setOnItemChildClickListener
                when (v.id) {
                    R.id.ivIcon -> {
                        previewImage(data)
                    }
                    R.id.iv_icon_video_record_sm, R.id.tv_name_video_record_sm -> {
                        openPreview(data)
                    }
                    R.id.cl_default_record, R.id.btn_action_record_sm, R.id.iv_sure_t_sm -> {
                        when {
                            data.mimeType.isDirectory() || data is FolderInfo -> {
                                // A folder only opens when its row is not currently selected.
                                if (!selectedItems.contains(this.data[position])) onFolderSelected(data)
                            }

                            data is ApkInfo -> handleApkItemClick(data)

                            data is ContactInfo -> {
                                ViewHelper.openIt(context, data)
                            }

                            data.mimeType.isAudio() -> openFileViewer(data)
                            data.mimeType.isImage() -> previewImage(data)
                            data.mimeType.isVideo() -> ViewHelper.openIt(context, data)
                            data.mimeType.isOtherFile() -> openFileDetail(data)
                        }
                    }
                }
            }
        }
    }

    override fun setList(newData: Collection<RecordItem>?) {
        // Passing false skips a redraw because super.setList below redraws the whole list anyway.
        clearSelection(false)
        allChildrenByGroup.clear()
        groupByChild.clear()
        isAllSelected()
        // two empty rows are always appended at the end of the list
        if (newData.isNullOrEmpty()) {
            super.setList(arrayListOf(RecordItem(4)).apply {
                add(RecordItem(4))
            })
        } else {
            // Single pass that relies on each child following its title: for T1, a, b, T2, c it
            // builds T1 to [a, b] and T2 to [c], with a, b and c pointing back to their titles.
            var currentGroup: RecordItem? = null
            newData.forEach { item ->
                when (item.itemType) {
                    0 -> {
                        allChildrenByGroup[item] = mutableListOf()
                        // Each new title gets a fresh, empty selected-children list, replacing any
                        // entry for an equal title from the previous data.
                        selectedChildrenByGroup[item] = mutableListOf()
                        currentGroup = item
                    }
                    else -> {
                        // Assuming the list is grouped.
                        currentGroup?.let { group ->
                            groupByChild[item] = group
                            allChildrenByGroup[group]?.add(item)
                        }
                    }
                }
            }

            // The two spacers go after the real rows, which isAllSelected and isLastItemInGroup
            // both rely on.
            super.setList(newData.toMutableList().apply {
                add(RecordItem(4))
            }.apply {
                add(RecordItem(4))
            })
        }
        isAllSelected()
    }

    /**
     * Empties the selected-child lists in place rather than removing them, so the per-title keys
     * created by setList stay available for later toggles.
     */
    fun clearSelection(notifyChanged: Boolean = true) {
        selectedItems.clear()
        selectedGroups.clear()
        selectedChildrenByGroup.values.forEach { it.clear() }
        if (notifyChanged) notifyDataSetChanged()
    }

    /**
     * Selects every title found by setList together with all of its children; rows outside any
     * group and the spacers stay unselected.
     */
    fun selectAll() {
        clearSelection(false)
        allChildrenByGroup.entries.forEach {
            selectedGroups.add(it.key)
            selectedItems.addAll(it.value)
            selectedChildrenByGroup[it.key]?.addAll(it.value)
        }
        notifyDataSetChanged()
    }

    /**
     * Counts selected children only, so a title selected with no children does not count as a
     * selection.
     */
    fun hasSelection(): Boolean = selectedItems.size > 0

    /**
     * True only when the next row is a spacer; with the spacers setList appends, that is the last
     * content row in the list, which then shows its divider.
     */
    fun isLastItemInGroup(item: RecordItem): Boolean {
        val index = getItemPosition(item)
        val nextIndex = index + 1
        return data.size > nextIndex && data[nextIndex].itemType == 4
    }


    // the two trailing empty rows are not selectable
    fun isAllSelected() = selectedItems.size + selectedGroups.size > 0 && selectedItems.size + selectedGroups.size == (data.size - 2)

    /**
     * Collects the TransferData of each selected child, skipping any row that carries none.
     */
    fun getSelectedInfos() = mutableListOf<TransferData>().apply {
        selectedItems.forEach {
            it.getFolder()?.let { k ->
                add(k)
            }
        }
    }

    /**
     * Rows are recycled, so each branch sets visibility, images and text explicitly instead of
     * relying on what the view showed before.
     */
    override fun convert(holder: BaseViewHolder, item: RecordItem) {
        when (holder.itemViewType) {
            0 -> {
                holder.setVisible(R.id.iv_choose_group_record_, selectStatusProvider())
                // The first row hides its divider; every later title shows one above its group.
                holder.setVisible(R.id.view_divider, holder.layoutPosition != 0)
                if (selectStatusProvider()) holder.setImageResource(
                    R.id.iv_choose_group_record_,
                    if (selectedGroups.contains(item)) R.mipmap.ic_choose else R.mipmap.ic_no_choose
                )
                holder.setText(R.id.tv_title_record_, item.title)
                holder.setText(R.id.tv_count_record_, "(${item.selectCount})")
            }

            1 -> {
                val file = item.getFolder() ?: return
                // Sets the choose icon before the row-specific content below.
                updateChooseIcon(holder, this, item)
                holder.getView<SelectIconView>(R.id.iv_icon_record_sm).loadIcon(file)
                // APK rows show their name through ApkInfo's ensureApkSuffix, whether the type
                // comes from the class or from the mime type.
                if (file is ApkInfo || file.mimeType.isApk()) {
                    holder.setText(
                        R.id.tv_name_record_sm,
                        with(ApkInfo) { file.displayName.ensureApkSuffix() }
                    )
                } else {
                    holder.setText(R.id.tv_name_record_sm, file.displayName)
                }
                when (file) {
                    is AudioInfo -> {
                        holder.setText(
                            R.id.tv_sub_title_record,
                            "${formatElapsed(file.duration.toLong())}    ${formatFileSize(file.size)}"
                        )
                    }
                    is ContactInfo -> {
                        holder.setText(
                            R.id.tv_sub_title_record,
                            file.joinPhoneNumbers()
                        )
                    }
                    else -> {
                        holder.setText(R.id.tv_sub_title_record, "${formatFileSize(file.size)}")
                    }
                }
                // Reset to 10 ems because a recycled view may still carry the 13 ems set for
                // installed user APKs below.
                holder.getViewOrNull<TextView>(R.id.tv_name_record_sm)?.setMaxEms(10)

                // Hide the action button and show the trailing icon by default; the branches below
                // then adjust them per file kind.
                holder.setVisible(R.id.btn_action_record_sm, false)
                holder.setVisible(R.id.iv_sure_t_sm, !selectStatusProvider())

                holder.setVisible(R.id.view_divider, isLastItemInGroup(item))
                if (!selectStatusProvider()) {
                    if (file is ApkInfo) {
                        holder.setVisible(R.id.btn_action_record_sm, !selectStatusProvider())
                        // Installed system apps show an update icon, installed user apps hide both
                        // controls and give the name more room, and uninstalled APKs show an
                        // install icon.
                        if (file.installed) {
                            if (file.systemApp) {
                                holder.setVisible(R.id.btn_action_record_sm, false)
                                holder.setVisible(R.id.iv_sure_t_sm, true)
                                holder.setImageResource(R.id.iv_sure_t_sm, R.mipmap.ic_update_app)
                            } else {
                                holder.getViewOrNull<TextView>(R.id.tv_name_record_sm)
                                    ?.setMaxEms(13)
                                holder.setVisible(R.id.btn_action_record_sm, false)
                                holder.setVisible(R.id.iv_sure_t_sm, false)
                            }
                        } else {
                            holder.setVisible(R.id.btn_action_record_sm, false)
                            holder.setVisible(R.id.iv_sure_t_sm, true)
                            holder.setImageResource(R.id.iv_sure_t_sm, R.mipmap.ic_install_app)
                        }
                    } else {
                        // The first matching mime check wins, so a type matching more than one of
                        // these checks gets the earlier icon.
                        when {
                            file.mimeType.isContact() -> {
                                holder.setVisible(R.id.btn_action_record_sm, false)
                                holder.setVisible(R.id.iv_sure_t_sm, true)
                                holder.setImageResource(
                                    R.id.iv_sure_t_sm,
                                    R.mipmap.ic_see_icon
                                )
                            }
                            file.mimeType.isDirectory() -> {
                                holder.setVisible(R.id.btn_action_record_sm, false)
                                holder.setVisible(R.id.iv_sure_t_sm, true)
                                holder.setImageResource(
                                    R.id.iv_sure_t_sm,
                                    R.mipmap.ic_see_icon
                                )
                            }
                            file.mimeType.isOtherFile() -> {
                                holder.setVisible(R.id.btn_action_record_sm, false)
                                holder.setVisible(R.id.iv_sure_t_sm, true)
                                holder.setImageResource(
                                    R.id.iv_sure_t_sm,
                                    R.mipmap.ic_see_icon
                                )
                            }
                            file.mimeType.isAudio() -> {
                                holder.setVisible(R.id.btn_action_record_sm, false)
                                holder.setVisible(R.id.iv_sure_t_sm, true)
                                holder.setImageResource(
                                    R.id.iv_sure_t_sm,
                                    R.mipmap.ic_play_icon
                                )
                            }
                            file.mimeType.isImage() -> {
                                holder.setVisible(R.id.iv_sure_t_sm, true)
                                holder.setImageResource(
                                    R.id.iv_sure_t_sm,
                                    R.mipmap.ic_see_icon
                                )
                            }
                            file.mimeType.isVideo() -> {
                                holder.setVisible(R.id.iv_sure_t_sm, true)
                                holder.setImageResource(
                                    R.id.iv_sure_t_sm,
                                    R.mipmap.ic_play_icon
                                )
                            }
                        }
                    }
                }
            }

            2 -> {
                // The marker icon is shown only outside selection mode.
                holder.setVisible(R.id.iv_sign_default_sf, !selectStatusProvider())
                val file = item.getFolder()
                if (file != null) {
                    holder.getView<SelectIconView>(R.id.iv_icon_video_record_sm).loadIcon(file)
                    // Duration and size are shown only for VideoInfo; other files on this layout
                    // keep whatever subtitle text the layout or recycled view already has.
                    if (file is VideoInfo) holder.setText(
                        R.id.tv_sub_title_record,
                        "${formatElapsed(file.duration.toLong())}    ${formatFileSize(file.size)}"
                    )
                    updateChooseIcon(holder, this, item)
                    holder.setText(R.id.tv_name_video_record_sm, file.displayName)
                    holder.getViewOrNull<TextView>(R.id.tv_name_video_record_sm)
                        ?.setMaxEms(if (!selectStatusProvider()) 11 else 10)
                }
                holder.setVisible(R.id.view_divider, isLastItemInGroup(item))
            }

            3 -> {
                // The photo marker is shown only outside selection mode.
                holder.setVisible(R.id.iv_view_photo_sf, !selectStatusProvider())
                item.getFolder()?.let { file ->
                    holder.getViewOrNull<SelectIconView>(R.id.ivIcon)?.loadIcon(file)
                    updateChooseIcon(holder, this, item)
                }

            }
        }
    }

    private fun handleApkItemClick(
        data: ApkInfo
    ) {
        // An installed user app only gets a toast and is not opened; anything else, including
        // installed system apps, is passed to ViewHelper and flags needRefresh.
        if (data.installed && data.systemApp.not()) {
            android.widget.Toast.makeText(
                context,
                R.string.exist_apk,
                android.widget.Toast.LENGTH_SHORT
            ).show()
            return
        } else {
            ViewHelper.openIt(context, data)
            needRefresh = true
        }
    }

    private fun updateChooseIcon(
        holder: BaseViewHolder,
        adapter: RecordAdapter,
        item: RecordItem
    ) {
        holder.setVisible(
            R.id.iv_choose_item_record_,
            adapter.selectStatusProvider()
        )
        // Selected rows show the chosen icon; unselected image rows use a separate photo-style
        // empty icon, and other rows the plain empty icon.
        if (adapter.selectStatusProvider()) holder.setImageResource(
            R.id.iv_choose_item_record_, if (adapter.selectedItems.contains(item)) {
                R.mipmap.ic_choose
            } else if (item.itemType == 3) {
                R.mipmap.ic_choose_photo
            } else {
                R.mipmap.ic_no_choose
            }
        )
    }

    private fun onFolderSelected(data: TransferData) {
        // Rows whose mime type is a directory but which are not FolderInfo reach here from the
        // click branch and do nothing.
        if (data is FolderInfo) onFolderClickListener?.invoke(data)
    }


    private fun openPreview(data: TransferData) {
        ViewHelper.openIt(context, data)
    }

    private fun openFileViewer(data: TransferData) {
        ViewHelper.openIt(context, data)
    }

    private fun openFileDetail(data: TransferData) {
        ViewHelper.openIt(context, data)
    }

    private fun previewImage(data: TransferData) {
        // Builds the gallery from every ImageInfo row in display order, then opens it at the
        // tapped image; if the tapped item is not among them, nothing opens.
        this.data.mapNotNull { it.getFolder() }.filterIsInstance<ImageInfo>()
            .toMutableList().apply {
                indexOf(data).takeIf { it >= 0 }?.let { target ->
                    ImageViewActivity.openIt(
                        context,
                        map { it.mediaId.toInt() },
                        target,
                        map { it.displayName }
                    )
                }
            }

    }

    /**
     * Counts rows that carry a TransferData, logs the count and returns it.
     */
    fun getRealItemCount(): Int {
        val content = this.data.count {
            it.getFolder() != null
        }
        LogHelper.log("real count is ", content, "jdoe")
        return content
    }
}
