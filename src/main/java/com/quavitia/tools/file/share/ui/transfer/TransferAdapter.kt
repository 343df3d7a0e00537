/*
 * Drives a RecyclerView that shows a transfer log: title rows (type 0 received, type 1 sent) head
 * groups made of mime label rows (2), image strips of up to five thumbnails (3) and single file
 * rows (4). onCreateViewHolder picks a layout from the row type, and onBindViewHolder sends each
 * row to one bind method, all reading the shared transferList. A title row scans forward through
 * its group with computeTitleStats to show count, size and a finished mark, while file rows look
 * back with hasTitleAbove to decide whether installing is offered. APK rows compare archive
 * versions against the package map given through addApkInfo, so that map must be filled before
 * binding for installed or update icons to appear.
 */
package com.quavitia.tools.file.share.ui.transfer

import android.annotation.SuppressLint
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageUtils
import com.quavitia.tools.file.share.R
import com.quavitia.tools.file.share.data.ApkInfo
import com.quavitia.tools.file.share.data.ContactInfo
import com.quavitia.tools.file.share.data.FolderInfo
import com.quavitia.tools.file.share.data.TransferData
import com.quavitia.tools.file.share.data.User
import com.quavitia.tools.file.share.helper.HeadIconManager
import com.quavitia.tools.file.share.helper.formatTimeHms
import com.quavitia.tools.file.share.helper.formatFileSize
import com.quavitia.tools.file.share.helper.isAudio
import com.quavitia.tools.file.share.helper.isApk
import com.quavitia.tools.file.share.helper.isContact
import com.quavitia.tools.file.share.helper.isDirectory
import com.quavitia.tools.file.share.helper.isOtherFile
import com.quavitia.tools.file.share.helper.isImage
import com.quavitia.tools.file.share.helper.isQOrLater
import com.quavitia.tools.file.share.helper.isVideo
import com.quavitia.tools.file.share.helper.normalizePath
import com.quavitia.tools.file.share.ui.view.ImageViewActivity
import com.quavitia.tools.file.share.ui.view.ViewHelper
import com.quavitia.tools.file.share.util.log.logInfo
import com.quavitia.tools.file.share.weight.ProgressBarSm
import com.quavitia.tools.file.share.weight.ProgressBarSmA
import net.fenvaro.android.xmlparser.application.AbstractApplication
import java.io.File

/**
 * Rows come from transferList by position, and a row's type field alone decides both its layout
 * and its bind path.
 */
class TransferAdapter : RecyclerView.Adapter<BaseViewHolder2>() {
    /**
     * The slot views of an image strip, held as three parallel lists so that one index addresses
     * the image, its progress bar and its success marker; five entries match the take(5) in
     * bindImages.
     */
    private val imageViewIds = listOf(
        R.id.iv_transfer_image_sm_1,
        R.id.iv_transfer_image_sm_2,
        R.id.iv_transfer_image_sm_3,
        R.id.iv_transfer_image_sm_4,
        R.id.iv_transfer_image_sm_5
    )
    private val progressIds = listOf(
        R.id.pg_transfer_image_1,
        R.id.pg_transfer_image_2,
        R.id.pg_transfer_image_3,
        R.id.pg_transfer_image_4,
        R.id.pg_transfer_image_5
    )
    private val thumbIds = listOf(
        R.id.iv_image_t_sm_1,
        R.id.iv_image_t_sm_2,
        R.id.iv_image_t_sm_3,
        R.id.iv_image_t_sm_4,
        R.id.iv_image_t_sm_5
    )
    /**
     * Backing list for every row; callers that change it directly must notify the adapter
     * themselves, since only replaceAll and appendAll do so here.
     */
    val transferList = mutableListOf<TransferRvData>()
    /**
     * Title rows whose whole group has finished; bindUser adds a row here once computeTitleStats
     * reports it complete and reads membership to show the finish mark.
     */
    val selectedData = mutableListOf<TransferRvData>()
    /**
     * Package name mapped to a version string, compared numerically or as text in bindOther; a
     * package counts as installed only when its name is a key here.
     */
    private val apkMap: HashMap<String, String> = HashMap()
    var itemClickListener: ((TransferData) -> Unit)? = null
    var moreClickListener: ((TransferData) -> Unit)? = null
    var isLoading = false
    /**
     * Set while binding a finished contact row and when a contact thumbnail is clicked.
     */
    var isPendingAction = false
    private var refreshListener: (() -> Unit)? = null

    fun setOnRefreshListener(listener: () -> Unit) {
        refreshListener = listener
    }

    /**
     * The stored type doubles as the view type, so onCreateViewHolder and onBindViewHolder must
     * agree on the same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        return transferList[position].type
    }

    /**
     * A row whose type is not 0 to 4, such as -1, gets a spacer layout and no binding.
     */
    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val data = transferList[position]
        when (getItemViewType(position)) {
            // Types 0 and 1 share one binder, and the type is passed on to pick the received or
            // sent wording.
            0 -> {
                //接收文件头字段
                bindUser(holder, data, 0, position)
            }

            1 -> {
                //发送文件头字段
                bindUser(holder, data, 1, position)
            }

            // 更多替换布局
            2 -> {
                bindMime(holder, data)
            }

            3 -> {
                bindImages(holder, data)
            }

            4 -> {
                bindOther(holder, data, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        // -1 and any unknown type both fall back to the empty spacer layout.
        val layoutId = when (viewType) {
            -1 -> R.layout.item_empty_34_dp_sm
            0 -> R.layout.item_transfer_title_target_sm//左侧消息样式，显示用户hand icon和名字
            1 -> R.layout.item_transfer_title_me_sm//右侧消息样式，显示用户hand icon和名字
            // 更多替换布局
            2 -> R.layout.item_transfer_title_more_sm
            3 -> R.layout.item_transfer_image_sm//显示多张图片的布局
            4 -> R.layout.item_transfer_other_sm//单个文件的展示
            else -> R.layout.item_empty_34_dp_sm
        }
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return BaseViewHolder2(itemView)
    }

    override fun getItemCount(): Int {
        return transferList.size
    }

    fun isEmpty(): Boolean {
        return transferList.isEmpty()
    }

    /**
     * The list is cleared and refilled before the full redraw, so an empty collection leaves an
     * empty adapter.
     */
    fun replaceAll(items: Collection<TransferRvData>) {
        transferList.clear()
        transferList.addAll(items)

        notifyDataSetChanged()
    }

    fun appendAll(items: List<TransferRvData>) {
        transferList.addAll(items)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onTransferUpdated(transfer: TransferData) {
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onTransferChanged(transfer: TransferData) {
        notifyDataSetChanged()
    }

    /**
     * Recycled holders may still show slots from an earlier strip, so all fifteen views are reset
     * with false before the loop sets up only the slots that have data.
     */
    private fun bindImages(holder: BaseViewHolder2, data: TransferRvData) {
        imageViewIds.forEach { holder.setInvisible(it, false) }
        progressIds.forEach { holder.setInvisible(it, false) }
        thumbIds.forEach { holder.setInvisible(it, false) }
        // Entries past the fifth are not drawn, though computeTitleStats still counts them in the
        // group totals.
        data.dataList.take(5).forEachIndexed { idx, d ->
            val iv = holder.getView<ImageView>(imageViewIds[idx])
            iv?.setOnClickListener {
                openImage(d, it)
            }
            val progress = holder.getView<ProgressBarSm>(progressIds[idx])
            val success = holder.getView<ImageView>(thumbIds[idx])
            if (iv != null && progress != null) {
                iv.visibility = View.VISIBLE
                // The progress bar stays on screen until the transfer has ended.
                progress.visibility = if (!d.isEnd()) View.VISIBLE else View.GONE
                d.bindThumbnail(iv)
                progress.setPg(d.progress.toFloat())
                progress.setOnClickListener { pauseTask(d) }
                // A finished transfer clears the progress value and shows the success marker; a
                // failed one only clears the value, so no marker appears.
                if (d.isFinish()) {
                    progress.setPg(0f)
                    success?.visibility = View.VISIBLE
                    success?.setOnClickListener(UpdateClickListener())
                }
                if (d.hasError()) {
                    progress.setPg(0f)
                }
            }
        }
    }

    private fun openImage(data: TransferData, view: View?) {
        // Taps before the transfer has ended do nothing.
        if (data.isEnd() && view != null && view.context != null) {
            ViewHelper.openIt(view.context, data)
        }
    }

    private fun bindMime(holder: BaseViewHolder2, data: TransferRvData) {
        // The first matching test wins, so the order of checks decides the label when a mime type
        // satisfies more than one; anything unmatched reads as miscellaneous.
        holder.setTextRes(
            R.id.tv_mime_transfer_sm,
            if (data.mimeType.isImage()) R.string.title_m_image_sm else
                if (data.mimeType.isAudio()) R.string.audio_sm else
                    if (data.mimeType.isApk()) R.string.apps_sm else
                        if (data.mimeType.isVideo()) R.string.video_sm else
                            if (data.mimeType.isContact()) R.string.contacts_sm else
                                if (data.mimeType.isDirectory()) R.string.folders_sm else
                                    R.string.miscellaneous_sm
        )
        val moreListener = TransferViewClickListener()
        holder.getView<View>(R.id.tv_more_1_sm)?.setOnClickListener(moreListener)
        holder.getView<View>(R.id.iv_more_1_sm)?.setOnClickListener(moreListener)
    }

    private fun pauseTask(data: TransferData) {
        data.isActiveStatus()
    }

    /**
     * Only the first entry of the row is shown; an empty dataList leaves the holder exactly as it
     * was recycled.
     */
    private fun bindOther(holder: BaseViewHolder2, data: TransferRvData, position: Int) {
        val firstData: TransferData? =
            if (data.dataList.isEmpty()) null else data.dataList[0]
        firstData?.let {
            val iv = holder.getView<ImageView>(R.id.iv_transfer_other_i_sm)
            iv?.setOnClickListener { onSureClick(firstData) }
            iv?.let { image -> firstData.bindThumbnail(image) }
            // APK rows show the display name passed through ensureApkSuffix and later go through
            // the install or update check.
            val isApp = it is ApkInfo
            if (isApp) {
                holder.setText(
                    R.id.tv_name_transfer_sm_,
                    with(ApkInfo) { (it as ApkInfo).displayName.ensureApkSuffix() }
                )
            } else {
                holder.setText(R.id.tv_name_transfer_sm_, it.displayName)
            }
            holder.setText(R.id.tv_size_transfer_sm_, formatFileSize(it.size))

            // The status views are reset with false first because the holder may come from a row
            // in another state; the when below turns on only what the current status needs.
            holder.setInvisible(R.id.pg_other_t_sm_, false)
            holder.setInvisible(R.id.iv_other_t_sm_, false)

            holder.setInvisible(R.id.btn_sure_t_sm, false)
            holder.setInvisible(R.id.iv_sure_t_sm, false)

            logInfo("dealOther() ${it.status}")
            // The branches are tried in order active, error, ended, so a transfer that is both
            // failed and ended gets the error icon; any other status leaves every status view
            // reset.
            when {
                it.isActiveStatus() -> {
                    holder.setInvisible(R.id.pg_other_t_sm_, true)
                    holder.getView<ProgressBarSmA>(R.id.pg_other_t_sm_)?.setPg(it.progress.toFloat())
                }

                it.hasError() -> {
                    holder.setInvisible(R.id.pg_other_t_sm_, false)
                    holder.setInvisible(R.id.iv_other_t_sm_, true)
                    holder.setImageResource(
                        R.id.iv_other_t_sm_,
                        R.drawable.ic_round_priority_high_24
                    )
                }

                it.isEnd() -> {
                    holder.setInvisible(R.id.pg_other_t_sm_, false)

                    holder.setInvisible(R.id.iv_other_t_sm_, false)
                    holder.setInvisible(R.id.btn_sure_t_sm, true)
                    holder.getView<ImageView>(R.id.iv_sure_t_sm)?.isEnabled = true

                    holder.setInvisible(R.id.btn_sure_t_sm, false)
                    holder.setInvisible(R.id.iv_sure_t_sm, true)
                    if (isApp) {
                        // The package map is read here on every bind of a finished APK row, so
                        // entries added later through addApkInfo take effect on the next redraw.
                        val otherPackageSMap: HashMap<String, String> = apkMap
                        for (entry in otherPackageSMap.entries) {
                        }
                        val pm: PackageManager? =
                            AbstractApplication.getApplication().packageManager
                        if (pm != null) {
                            val apkInfo = it as ApkInfo
                            // A null file, a missing PackageManager or an unreadable archive skips
                            // the whole check, leaving installed and systemApp unchanged.
                            val file = getApkFile(apkInfo)
                            if (file != null) {
                                val pi: PackageInfo? =
                                    pm.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_ACTIVITIES)
                                //获取对应APK的包名和版本号
                                if (pi != null) {
                                    val apkPackageName = pi.packageName
                                    // The package name read from the archive is written back onto
                                    // the ApkInfo, so later binds and other readers of it see that
                                    // value.
                                    apkInfo.packageName = apkPackageName
                                    if (otherPackageSMap.containsKey(apkInfo.packageName)) {
                                        apkInfo.installed = true
                                    }

                                    // Stays "0" when reading the version code throws.
                                    var apkVersion = "0"
                                    try {
                                        apkVersion =
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                                pi.longVersionCode.toString()
                                            } else {
                                                pi.versionCode.toString()
                                            }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // An unknown package yields an empty string, which cannot be
                                    // parsed and so falls to the text comparison below.
                                    val iPkgVersion = otherPackageSMap.get(apkInfo.packageName)
                                        .orEmpty()
                                    val iPkgCode = iPkgVersion.toLongOrNull()
                                    val apkCode = apkVersion.toLongOrNull()
                                    // Both sides are compared as numbers when both parse, because
                                    // text order would put "9" after "10"; for installed "9" and
                                    // archive "10" the numeric test 9 < 10 marks an update. If the
                                    // package is absent, "" is less than any non-empty version, so
                                    // the flag is set, yet the icon stays install because
                                    // installed is still false.
                                    if (if (iPkgCode != null && apkCode != null) iPkgCode < apkCode
                                        else iPkgVersion.compareTo(apkVersion) < 0) {

                                        //代表可以更新
                                        Log.d("jsmith", "更新")
                                        // systemApp is reused as the update flag read further
                                        // down to pick the update icon.
                                        apkInfo.systemApp = true
                                    }
                                }
                            }
                        }
                    }

                    //对接收的数据类型做出判断 如果是APP 提示安装  如果是 联系人文件 图标刷新
                    if (isApp) {
                        //最近的标题是本机发送时不提供安装
                        if (hasTitleAbove(position)) {
                            holder.setImageResource(R.id.iv_sure_t_sm, R.mipmap.ic_finish_app)
                            holder.getView<ImageView>(R.id.iv_sure_t_sm)?.isEnabled = false
                        } else {
                            val apkInfo = it as ApkInfo
                            // An installed app shows update only when the version check above set
                            // the flag; otherwise it shows the install icon.
                            if (apkInfo.installed) {
                                if (apkInfo.systemApp) {
                                    holder.setImageResource(
                                        R.id.iv_sure_t_sm,
                                        R.mipmap.ic_update_app
                                    )
                                } else {
                                    holder.setImageResource(
                                        R.id.iv_sure_t_sm,
                                        R.mipmap.ic_install_app
                                    )
                                }
                            } else {
                                holder.setImageResource(R.id.iv_sure_t_sm, R.mipmap.ic_install_app)
                            }
                        }
                    } else {
                        // Video and audio get play, other files and folders get view, and any type
                        // not covered gets a disabled finished icon.
                        if (it.mimeType.let { mime -> mime.isVideo() || mime.isAudio() }) {
                            holder.setImageResource(R.id.iv_sure_t_sm, R.mipmap.ic_play_icon)
                        } else if (it.mimeType.let { mime -> mime.isOtherFile() } || it is FolderInfo) {
                            holder.setImageResource(R.id.iv_sure_t_sm, R.mipmap.ic_see_icon)
                        } else if (it.mimeType.let { mime -> mime.isContact() } || it is ContactInfo) {
                            isPendingAction = true //标记当前界面等待Callback刷新
                            holder.setImageResource(R.id.iv_sure_t_sm, R.mipmap.ic_see_icon)
                        } else {
                            holder.setImageResource(R.id.iv_sure_t_sm, R.mipmap.ic_finish_app)
                            holder.getView<ImageView>(R.id.iv_sure_t_sm)?.isEnabled = false
                        }
                    }
                }

                else -> Unit
            }
            // Both listeners are attached for every status, but openTransferFile and openFile open
            // the file only after the transfer has ended.
            holder.getView<View>(R.id.btn_sure_t_sm)?.setOnClickListener {
                openTransferFile(firstData, it)
            }
            holder.getView<View>(R.id.iv_sure_t_sm)?.setOnClickListener {
                openFile(firstData, it)
            }
        }
    }

    private fun openFile(data: TransferData, it: View?) {
        if (it != null) {
            if (it.context != null && data.isEnd()) {
                ViewHelper.openIt(it.context, data)
            }
        }
    }

    /**
     * 返回接收到的 APK 文件，文件不存在时返回 null
     */
    fun getApkFile(apkInfo: ApkInfo): File? {
        val apk = File(
            if (isQOrLater()) (Environment.getExternalStorageDirectory().absolutePath + "/" + apkInfo.path + "/" + with(ApkInfo) {
                apkInfo.displayName.ensureApkSuffix()
            }).normalizePath()
            else apkInfo.path
        )
        if (!apk.exists()) {
            return null
        }
        return apk
    }

    private fun openTransferFile(it: TransferData, view: View?) {
        if (view != null) {
            if (view.context != null && it.isEnd()) {
                ViewHelper.openIt(view.context, it)
            }
        }
    }

    /**
     * Only contact entries react; the refresh callback runs only if one was set through
     * setOnRefreshListener.
     */
    private fun onSureClick(data: TransferData) {
        if (data.mimeType.let { mime -> mime.isContact() } || data is ContactInfo) {
            isPendingAction = true //标记当前界面等待Callback刷新
            refreshListener?.invoke()
        }
    }

    private class TransferViewClickListener : View.OnClickListener {
        override fun onClick(v: View) {

        }
    }

    private class UpdateClickListener : View.OnClickListener {
        override fun onClick(v: View) {
        }
    }

    private fun bindUser(holder: BaseViewHolder2, data: TransferRvData, type: Int, position: Int) {
        //时间
        val time = data.time ?: System.currentTimeMillis()
        holder.setText(R.id.tv_time_transfer_sm, time.formatTimeHms())
        val user: User? = data.user
        val icon = holder.getView<ImageView>(R.id.iv_transfer_use_icon_sm)
        if (user != null && icon != null) {
            // A built-in avatar resource is used when the icon value maps to one; otherwise the
            // avatar is loaded through ImageUtils at the icon view's current size.
            val headIconRes = HeadIconManager.getAvatarIconRes(user.icon)
            Log.d("jsmith", "useris: $user")
            if (null == headIconRes) {
                ImageUtils.loadAvatar(
                    icon.context,
                    user.icon,
                    icon,
                    icon.width,
                    icon.height,
                    true,
                    null,
                    null,
                    System.currentTimeMillis().toString()
                )
            } else {
                icon.setImageResource(headIconRes)
            }
            holder.getView<TextView>(R.id.tv_send_count)?.apply {
                context?.let { ctx ->
                    val triple = computeTitleStats(position)
                    val text1 =
                        if (type == 0) ctx.getString(R.string.trans_title_file_reive,
                            triple.first,
                            formatFileSize(triple.second))
                        else ctx.getString(R.string.trans_title_file_send,
                            triple.first,
                            formatFileSize(triple.second))
                    // A completed group is added once and then stays marked, because the finish
                    // mark reads membership in selectedData and not the current flag.
                    if (triple.third && !selectedData.contains(data)) selectedData.add(data)
                    holder.setInvisible(
                        R.id.iv_finish,
                        selectedData.contains(data)
                    )
                    this.text = text1
                }
            }

            holder.setText(R.id.tv_transfer_use_name_sm, user.name)
        }
    }

    /**
     * Returns the file count, the total byte size and whether every counted file has ended for the
     * group below the title at position. Image strips add one per entry and single file rows add
     * their first entry, so a type 4 row must hold at least one entry here. Example: images with
     * three entries, two ended, then one ended 100-byte file, then the next title gives count 4,
     * finished 3 and false.
     */
    fun computeTitleStats(position: Int): Triple<Int, Long, Boolean> {
        var fileCount = 0
        var totalSize = 0L
        var finishedCount = 0
        var containsTitle = false
        if (transferList.size > position + 1) {
            // 遍历 position + 1 到下一个标题的位置
            for (i in (position + 1) until transferList.size) {
                // Reaching the next title ends the group, and the all-stopped flag is then taken
                // from the files counted so far.
                if (getItemViewType(i) == 1
                    || getItemViewType(i) == 0
                ) break
                val item = transferList[i]
                if (getItemViewType(i) == 3) {
                    item.dataList.forEach { data ->
                        fileCount++
                        totalSize += data.size
                        if (data.isEnd()) finishedCount++
                    }
                }
                if (getItemViewType(i) == 4) {
                    fileCount++
                    totalSize += item.dataList[0].size
                    if (item.dataList[0].isEnd()) finishedCount++
                }
            }
        }
        Log.d("jsmith", "传输的文件位置:$position")
        Log.d("jsmith", "传输的文件数量:$fileCount")
        Log.d("jsmith", "传输的文件大小:$totalSize")
        Log.d("jsmith", "传输的文件完成:$finishedCount")
        // With no files in the group both counts are 0, so an empty group reports as finished.
        if (finishedCount >= fileCount) {
            containsTitle = true
        }
        return Triple(fileCount, totalSize, containsTitle)
    }

    // 向上查找最近的标题，是本机发送的标题时返回 true
    fun hasTitleAbove(position: Int): Boolean {
        // The scan includes position itself, and a negative position returns false without
        // looping.
        for (i in position downTo 0) {
            if (transferList[i].type == 1) {
                return true
            }
            if (transferList[i].type == 0) {
                return false
            }
        }
        return false // 没找到就是 false
    }

    fun findLastTitleIndex(): Int {
        // Returns the index of the last title row; with no title or an empty list it returns 0,
        // the same result as a title at index 0.
        val re = transferList.indices.lastOrNull {
            transferList[it].type == 0 || 1 == transferList[it].type
        } ?: -1
        return if (re == -1) {
            0
        } else re
    }

    fun findLastTitleIndexFrom(fromIndex: Int): Int {
        // Same search limited to indices up to fromIndex, so a fromIndex past the end simply
        // covers the whole list.
        val re = transferList.indices.lastOrNull {
            it <= fromIndex && (transferList[it].type == 0 || 1 == transferList[it].type)
        } ?: -1
        return if (re == -1) 0 else re
    }

    fun addApkInfo(map: HashMap<String, String>) {
        // Merges into the existing map, and a package already present takes the new version
        // string.
        apkMap.putAll(map)
    }

}
