/*
 * A bottom-sheet style dialog where the user picks a destination folder for a move or copy of
 * previously chosen files, then starts the transfer. The companion holds shared state: the
 * selected files, the directories to hide, the move flag and the result callback. showDialog or
 * showWithFiles fill that state before newInstance builds the fragment. Taps and the back arrow
 * change currentPath and call refreshList, which shows either a list of storage roots or the
 * sorted folder contents. Confirm passes through permission checks into startDownload, whose
 * branches end through finishWithSdResult and dismissAndNotify.
 */
package com.quavitia.tools.locallan.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lan.databinding.SelectDirDialogBinding
import com.blankj.utilcode.util.PathUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenvaro.saflib.SAFUtils
import com.quavitia.tools.locallan.R
import com.quavitia.tools.locallan.data.ServerDetail
import com.quavitia.tools.locallan.utilities.AppHolder
import com.quavitia.tools.locallan.utilities.FileUtils
import com.quavitia.tools.locallan.utilities.PromotionEventManager
import com.quavitia.tools.locallan.utilities.SmbUtils
import com.quavitia.tools.locallan.utilities.getSortOrderSel
import com.quavitia.tools.locallan.utilities.getSortTypeSel
import com.quavitia.tools.locallan.utilities.isAndroid11OrLater
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DirectorySelectDialog : DialogFragment() {
    companion object {
        /**
         * Kept in the companion, so one callback is shared by every dialog instance, and each
         * newInstance call replaces it; finishWithSdResult reads it when a transfer ends.
         */
        private var resultCallback: ((Int) -> Unit)? = null

        /**
         * selectedFiles and selectedPaths are filled together by showWithFiles and emptied
         * together by clearSelection; startDownload shows the first entry of selectedFiles as the
         * current item.
         */
        var selectedFiles: MutableList<File> = mutableListOf()
        var selectedPaths: MutableList<String> = mutableListOf()
        /**
         * Holds only the selected entries that were directories when showWithFiles ran;
         * refreshList drops these exact path strings from each listing.
         */
        var excludedPaths: MutableList<String> = mutableListOf()
        /**
         * Decides the dialog title in onViewCreated. Only showDialog sets it; showWithFiles leaves
         * whatever value was there before.
         */
        var moveMode = true

        /**
         * The first non-null FileUtils.currentPath is cached for good. A null result is tried
         * again on the next call.
         */
        fun sdCardPath(): String? {
            if (_sdCardPath == null) {
                FileUtils.currentPath?.let { _sdCardPath = it }
            }
            return _sdCardPath
        }

        private var _sdCardPath: String? = null

        /**
         * Picks the start folder: the cached SD path when sdCard is true, otherwise the external
         * storage path. If that is null, no dialog is shown and neither onResult nor onFinish is
         * ever called.
         */
        fun showDialog(
            activity: FragmentActivity,
            move: Boolean,
            sdCard: Boolean,
            files: List<File>,
            onResult: ((Int) -> Unit)? = null,
            tag: String = "Directory Select",
            onFinish: (() -> Unit)? = null
        ) {
            moveMode = move
            val initialPath = if (sdCard) {
                sdCardPath()
            } else {
                PathUtils.getExternalStoragePath()
            }

            if (initialPath != null) {
                showWithFiles(activity, initialPath, files, onResult, tag, onFinish)
            }
        }

        /**
         * The start path travels in the fragment arguments under "nowPath" and is read back in
         * onViewCreated. onFinish is kept on the fragment field rather than in the bundle.
         */
        fun newInstance(
            initialPath: String,
            onResult: ((Int) -> Unit)? = null,
            onFinish: (() -> Unit)? = null
        ): DirectorySelectDialog {
            val fragment = DirectorySelectDialog()
            val args = Bundle()
            args.putString("nowPath", initialPath)
            fragment.arguments = args

            resultCallback = onResult
            fragment.finishCallback = onFinish
            return fragment
        }

        /**
         * These forwarders let code that holds a dialog reference reach the dialog's private
         * members.
         */
        fun finishWithSdResultFor(dialog: DirectorySelectDialog, result: Int) = dialog.finishWithSdResult(result)

        fun refreshFromDialog(dialog: DirectorySelectDialog) = dialog.refreshList()

        fun createFolderFor(dialog: DirectorySelectDialog, activity: Activity, isASF: Boolean) = dialog.createFolder(activity, isASF)

        fun confirmSelectionFor(dialog: DirectorySelectDialog, activity: Activity, isASF: Boolean) = dialog.confirmSelection(activity, isASF)

        fun getCurrentPath(dialog: DirectorySelectDialog): String? = dialog.currentPath

        fun getResultCallback(): ((Int) -> Unit)? = resultCallback

        fun invokeCallback(cb: () -> Unit) {
            cb.invoke()
        }

        /**
         * excludedPaths is left untouched here and is only reset by the next showWithFiles.
         */
        fun clearSelection() {
            selectedFiles.clear()
            selectedPaths.clear()
        }

        fun showWithFiles(
            activity: FragmentActivity,
            initialPath: String,
            files: List<File>,
            onResult: ((Int) -> Unit)? = null,
            tag: String = "Directory Select",
            onFinish: (() -> Unit)? = null
        ): DirectorySelectDialog {

            // Example: files [/a/Docs (a directory), /a/b.txt] give selectedPaths [/a/Docs,
            // /a/b.txt] and excludedPaths [/a/Docs].
            selectedFiles.clear()
            selectedFiles.addAll(files)
            selectedPaths.clear()
            for (file in files) {
                selectedPaths.add(file.path)
            }

            // Selected directories are hidden from the target list
            excludedPaths.clear()
            // File.path is never null, so mapNotNull only drops paths that are not directories on
            // disk at this moment.
            files.mapTo(mutableListOf()) { it.path }.mapNotNull { path: String? ->
                path?.takeIf { File(it).isDirectory }
            }.let {
                excludedPaths.addAll(it)
            }
            // The fragment is shown here and returned as well, so the caller can use the
            // forwarders above on it.
            return newInstance(initialPath, onResult, onFinish).apply {
                show(activity.supportFragmentManager, tag)
            }
        }
    }

    /**
     * Set in onCreateView; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SelectDirDialogBinding
    var adapter: DirSelectAdapter? = null

    /**
     * Holds a real filesystem path, or, while showingRoots is true, a display label from resources
     * such as path_other or sd_storage.
     */
    private var currentPath: String? = null
    /**
     * The lower bound for moving upward in navigateTo; it is reset whenever a storage root is
     * chosen.
     */
    private var initialPath: String? = null
    /**
     * While true, the list shows root entries and confirming is ignored.
     */
    var showingRoots: Boolean = false
    private var finishCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_select_dir_lan, container, false)
        binding = SelectDirDialogBinding.bind(view)
        return view
    }

    /**
     * The window settings go here because the dialog window exists by onStart; the sheet is pinned
     * to the bottom at full width with a transparent background.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun onHomeClicked(it: View) {
        navigateTo()
    }

    /**
     * If the destination is not writable and SAFUtils reports it as an SD card path, a permission
     * request is started and the confirmation stops here. Every other case goes straight to
     * confirmSelection with isASF false.
     */
    private fun onConfirmClicked(it: View) {
        val act = activity ?: return
        if (showingRoots) return
        val destPath = currentPath

        if (destPath != null && !File(destPath).canWrite()) {
            val isSdRoot = SAFUtils.isSdCardByPath(destPath)
            if (isSdRoot) {
                SAFUtils.run { act.ensurePermission(destPath, OpenSdPicker(this@DirectorySelectDialog, act)) }
                return
            }
        }
        confirmSelection(act, false)
    }

    /**
     * Unlike dismissAndNotify, this does not call finishCallback or resultCallback.
     */
    private fun onCancelClicked(it: View) {
        showingRoots = false
        clearSelection()
        dismiss()
    }

    /**
     * Same gate as confirm: an unwritable SD card path triggers a permission request instead of
     * the create dialog. A null path skips the check, and createFolderAt then returns without
     * doing anything.
     */
    private fun onCreateFolderClicked(ctx: FragmentActivity, it: View) {
        val path = currentPath
        if (!path.isNullOrEmpty()) {
            val file = File(path)
            if (!file.canWrite()) {
                val isRoot = SAFUtils.isSdCardByPath(path)
                if (isRoot) {
                    activity?.let {
                        SAFUtils.run { it.ensurePermission(
                            path,
                            OpenSafPicker(this@DirectorySelectDialog, ctx)) }
                    }
                    return
                }
            }
        }
        createFolder(ctx)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the fragment is detached, no adapter or listener is set up at all.
        val activity = activity ?: return

        binding.ivCreateNewFS.setOnClickListener { onCreateFolderClicked(activity, it) }
        binding.tvPathSelectFm.isSelected = true
        binding.tvTitleSelectFm.setText(if (moveMode) R.string.lan_move else R.string.lan_copy)


        adapter = DirSelectAdapter(activity)
        binding.rvSelectDirFm.adapter = adapter
        binding.rvSelectDirFm.layoutManager = LinearLayoutManager(activity)

        // The adapter reports the raw item string, so root rows are matched against the localized
        // labels. The LAN row closes the dialog and runs the finish callback.
        adapter!!.itemClickListener = { path ->
            if (showingRoots) {
                // Handle root selection
                when {
                    path == AppHolder.app.resources.getString(R.string.internal_storage) -> {
                        currentPath = PathUtils.getExternalStoragePath()
                        initialPath = currentPath
                        showingRoots = false
                        refreshList()
                    }

                    path == AppHolder.app.resources.getString(R.string.lan_lan) -> {
                        dismissAndNotify()
                    }

                    // This reads FileUtils.currentPath directly, not the cached sdCardPath, and
                    // does nothing when it is null.
                    path == AppHolder.app.resources.getString(R.string.sd_storage) -> {
                        Log.d("jdoe", "进入SD卡")
                        FileUtils.currentPath?.let {
                            currentPath = it
                            initialPath = it
                            showingRoots = false
                            refreshList()
                        }
                    }
                }
            } else {
                // Normal navigation
                currentPath = path
                refreshList()
            }
        }

        // If the external storage path is null, the list is never filled, even when a "nowPath"
        // argument exists.
        PathUtils.getExternalStoragePath()?.let { rootPath ->
            val path = arguments?.getString("nowPath") ?: rootPath
            currentPath = path
            initialPath = path
            refreshList()
        }

        binding.ivBSelectFm.setOnClickListener { onHomeClicked(it) }
        binding.tvSureSelectFm.setOnClickListener { onConfirmClicked(it) }
        binding.tvCancelSelectFm.setOnClickListener { onCancelClicked(it) }

    }

    // Going above the start folder switches to the list of storage roots
    fun navigateTo(path: String = FileUtils.getParentPath(currentPath ?: "")): Boolean {
        if (path.isEmpty() || path.length < (initialPath?.length ?: 0)) {
            if (path.contains("/storage/emulated")) {
                currentPath = AppHolder.app.resources.getString(R.string.path_other)
                showingRoots = true
                refreshList()
                return true
            } else if (currentPath == sdCardPath()) {
                currentPath = AppHolder.app.resources.getString(R.string.sd_storage)
                showingRoots = true
                refreshList()
                return true
            }
            return false
        }
        currentPath = path
        refreshList()
        return true
    }

    /**
     * The selection is cleared and the dialog dismissed before finishCallback runs.
     */
    private fun dismissAndNotify() {
        showingRoots = false
        clearSelection()
        dismiss()
        finishCallback?.invoke()
    }

    /**
     * Uses a new Main scope that is not tied to the fragment lifecycle, so the callback and
     * dismissal run on the main thread even when called from the IO blocks. startDownload passes 1
     * on an exception; the download methods pass 0 when nothing is selected.
     */
    private fun finishWithSdResult(result: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            resultCallback?.invoke(result)
            dismissAndNotify()
        }
    }


    @SuppressLint("SetTextI18n")
    private fun confirmSelection(activity: Activity, isASF: Boolean = false) {
        if (isAndroid11OrLater()) {
            if (!Environment.isExternalStorageManager()) {
                PromotionEventManager.onBackPressed(activity)
                return
            }
            startDownload(activity, false)
        } else {
            startDownload(activity, isASF)
        }
    }

    /**
     * The progress layout replaces the picker first. Any exception from either branch, including a
     * null currentPath hitting !!, is caught here and ends with result 1. The finally step runs
     * after either outcome.
     */
    fun startDownload(activity: Activity, isASF: Boolean = false) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                binding.llEmmSelectFm.visibility = View.GONE
                binding.llEmmMoveFm.visibility = View.VISIBLE

                val filePaths = selectedFiles.map { it.path }
                binding.tvNowMovePathFm.text = if (filePaths.isEmpty()) "" else filePaths[0]

                if (isASF) {
                    downloadToSaf()
                } else {
                    downloadToLocal()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                finishWithSdResult(1)
            } finally {
                FileUtils.selectItems("")
            }
        }
    }

    /**
     * Branch order: remote selectedItems first, then local selectedFiles, otherwise finish with 0.
     * The items are copied into a new list before being handed to the completion callback.
     */
    private suspend fun downloadToSaf() {
        withContext(Dispatchers.IO) {
            if (FileUtils.selectedItems.isNotEmpty()) {
                val list = mutableListOf<ServerDetail>()
                list.addAll(FileUtils.selectedItems)
                SmbUtils.downloadTempSmbFiles(
                    SafProgressCallback(this@DirectorySelectDialog),
                    SafDownloadLocalDone(this@DirectorySelectDialog, list)
                )
            } else if (FileUtils.selectedFiles.isNotEmpty()) {
                // removeSource is true only when pathLiveData holds exactly "paste".
                val removeSource = FileUtils.pathLiveData.value == "paste"
                PromotionEventManager.navigateTo(
                    currentPath!!,
                    removeSource,
                    activity,
                    LocalResultCallback(this@DirectorySelectDialog)
                )
            } else {
                finishWithSdResult(0)
            }
        }

    }

    /**
     * Same branch order as downloadToSaf, but remote items are downloaded straight into
     * currentPath.
     */
    private suspend fun downloadToLocal() {
        withContext(Dispatchers.IO) {
            if (FileUtils.selectedItems.isNotEmpty()) {
                val path = currentPath!!
                SmbUtils.downloadAllSmbFiles(
                    path,
                    LocalProgressCallback(this@DirectorySelectDialog),
                    LocalCompletionCallback(this@DirectorySelectDialog)
                )
            } else if (FileUtils.selectedFiles.isNotEmpty()) {
                val isMoving = FileUtils.pathLiveData.value == "paste"
                val parentPath = currentPath!!
                PromotionEventManager.navigateTo(
                    parentPath,
                    isMoving,
                    activity,
                    LocalResultCallback(this@DirectorySelectDialog)
                )
            } else {
                finishWithSdResult(0)
            }
        }
    }



    /**
     * Uses the same all-files-access gate as confirmSelection, checked through SDK_INT.
     */
    private fun createFolder(atx: Activity, isASF: Boolean = false) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                PromotionEventManager.onBackPressed(atx)
                return
            }
            createFolderAt(atx, false)
        } else {
            createFolderAt(atx, isASF)
        }
    }

    /**
     * Returns silently when currentPath is null; otherwise the dialog passes itself into
     * CreateFolderCallback.
     */
    fun createFolderAt(atx: Activity, isASF: Boolean = false) {
        val curPath = currentPath ?: return
        OperatingHintDialog.showCreateDialog(
            atx, curPath, CreateFolderCallback(isASF, atx, this)
        )
    }

    /**
     * SAFUtils.setRoot receives currentPath before either branch runs, even when it holds a root
     * label.
     */
    private fun refreshList() {
        val activity = activity ?: return
        val path = currentPath ?: return
        SAFUtils.setRoot(path)
        binding.tvPathSelectFm.text = path

        // In roots mode the create, back and path views are hidden. The entries are LAN, internal
        // storage and, only when FileUtils.currentPath is non-empty, the SD card.
        if (showingRoots) {
            binding.ivCreateNewFS.visibility = View.INVISIBLE
            binding.ivBSelectFm.visibility = View.INVISIBLE
            binding.tvPathSelectFm.visibility = View.INVISIBLE
            val list = mutableListOf<String>()
            list.add(AppHolder.app.resources.getString(R.string.lan_lan))
            list.add(AppHolder.app.resources.getString(R.string.internal_storage))
            // The SD entry depends on FileUtils.currentPath directly, not on the cached
            // sdCardPath.
            if (!FileUtils.currentPath.isNullOrEmpty()) {
                Log.d("jdoe", "有SD卡哦")
                list.add(AppHolder.app.resources.getString(R.string.sd_storage))
            }
            adapter?.updateItems(list)
        } else {
            binding.ivCreateNewFS.visibility = View.VISIBLE
            binding.ivBSelectFm.visibility = View.VISIBLE
            binding.tvPathSelectFm.visibility = View.VISIBLE
            // Excluded directories are matched by exact string, so a moved folder is hidden in its
            // parent listing, and its contents cannot be reached from inside the dialog.
            val paths = FileUtils.listLocalFiles(path)
            val filePaths = paths.mapTo(mutableListOf()) { it.path }
            val filtered = filePaths.filter { path1 ->
                !excludedPaths.contains(path1)
            }
            val sortedList = sortPaths(getSortTypeSel(activity), getSortOrderSel(activity), (filtered))
            adapter?.updateItems(sortedList)
        }
    }

    /**
     * Type 1 sorts by lastModified ascending, type 2 by name using case-sensitive String order,
     * and any other type keeps the listing order; order 3 reverses the result for any type.
     * Example: names [b, A, a] with type 2 give [A, a, b], and with order 3 give [b, a, A].
     */
    fun sortPaths(sortType: Int, sortOrder: Int, list: List<String>): List<String> {
        val filePathList: MutableList<File> = ArrayList<File>()
        for (path: String in list) {
            filePathList.add(File(path))
        }
        when (sortType) {
            1 -> if (filePathList.size > 1) {
                filePathList.sortWith(compareBy { it.lastModified() })
            }

            2 -> if (filePathList.size > 1) {
                filePathList.sortWith(compareBy { it.name })
            }
        }
        if (sortOrder == 3) {
            filePathList.reverse()
        }
        val filePaths = filePathList.mapTo(mutableListOf()) { it.path }
        return filePaths
    }

    /**
     * Shows plain strings, either full paths or root labels, and passes the tapped string
     * unchanged to itemClickListener.
     */
    class DirSelectAdapter(val context: Context) :
        RecyclerView.Adapter<BaseViewHolder>() {
        var itemClickListener: ((String) -> Unit)? = null
        private val items = mutableListOf<String>()

        private fun onItemClick(info: String, it: View) {
            itemClickListener?.invoke(info)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_select_dir_lan, parent, false)
            return BaseViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * The row title is File(path).name; a root label without a slash shows as itself. Padding
         * is set in every branch because recycled holders would otherwise keep the padding of a
         * root row.
         */
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            if (items.size > position) {
                val path = items[position]
                holder.setText(R.id.tv_dir_title_fm, File(path).name)

                when (path) {
                    AppHolder.app.resources.getString(R.string.lan_lan) -> {
                        holder.getView<View>(R.id.iv_dir_icon_fm).setPadding(15, 15, 15, 15)
                        holder.setImageResource(R.id.iv_dir_icon_fm, R.drawable.ic_home_ic_lan)
                    }

                    AppHolder.app.resources.getString(R.string.sd_storage) -> {
                        holder.getView<View>(R.id.iv_dir_icon_fm).setPadding(15, 15, 15, 15)
                        holder.setImageResource(R.id.iv_dir_icon_fm, R.drawable.ic_home_ic_card2)
                    }

                    AppHolder.app.resources.getString(R.string.internal_storage) -> {
                        holder.getView<View>(R.id.iv_dir_icon_fm).setPadding(15, 15, 15, 15)
                        holder.setImageResource(R.id.iv_dir_icon_fm, R.drawable.ic_home_ic_card1)
                    }

                    else -> {
                        holder.getView<View>(R.id.iv_dir_icon_fm).setPadding(0, 0, 0, 0)
                        holder.setImageResource(R.id.iv_dir_icon_fm, R.mipmap.ic_file)
                    }
                }

                // The listener is reassigned on every bind, so a recycled holder reports its
                // current path.
                holder.itemView.setOnClickListener {
                    onItemClick(path, it)
                }
            }
        }

        /**
         * Replaces the whole list and redraws every row; there is no diffing.
         */
        fun updateItems(newItems: List<String>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }
    }
}
