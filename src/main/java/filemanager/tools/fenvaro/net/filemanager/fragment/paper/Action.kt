/*
 * Collects file actions for the file manager screens: renaming, showing details, opening and
 * deleting files, plus toast helpers and MIME and SDK checks. Renaming starts in renameFileEntry,
 * which gets SD-card access through SAFUtils when needed. It then opens showRenameDialog, whose OK
 * button runs confirmRename to rename the file on disk and update the FileInfo before calling the
 * caller's callback. Deleting goes from showDeleteDialog to performDelete, which subscribes to
 * deleteItemsObservable. There, emitDeleteProgress works on an IO thread and emits a running
 * success count, which updateDeleteProgress and onDeleteFinished read on the main thread through a
 * shared Ref.IntRef. openFile sends a FileInfo to a storage page, the gallery or an external app,
 * then records it as recent.
 */
package filemanager.tools.fenvaro.net.filemanager.fragment.paper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckedTextView

import com.fenvaro.saflib.SAFUtils

import filemanager.tools.fenvaro.net.filemanager.R
import filemanager.tools.fenvaro.net.filemanager.Utils.AppUtil
import filemanager.tools.fenvaro.net.filemanager.Utils.FileNameHelper
import filemanager.tools.fenvaro.net.filemanager.Utils.FileOpener
import filemanager.tools.fenvaro.net.filemanager.Utils.PageNavigator
import filemanager.tools.fenvaro.net.filemanager.Utils.ThemeColors
import filemanager.tools.fenvaro.net.filemanager.Utils.Util
import filemanager.tools.fenvaro.net.filemanager.activity.MainActivity

import io.FileInfo
import io.reactivex.disposables.Disposable

import app.ui.AdBanners
import app.ui.GalleryLauncher

import gallery.recycle.RecycleItem

import media.saver.DbUtils
import media.saver.FileScanner

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.util.Locale

/**
 * Does no permission check itself; it only hands the action on to AdBanners.runWithInterstitial.
 */
fun runWithStoragePermission(activity: Activity, action: () -> Unit) {
    AdBanners.runWithInterstitial(activity, action)
}

/**
 * For SD-card paths, the dialog opens only when mContext is a MainActivity and ensurePermission
 * calls back; with any other context nothing happens. Other paths go straight to the dialog.
 */
fun renameFileEntry(mContext: Context, title: String, info: FileInfo, call: () -> Unit) {
    val path = info.getFilePath()
    if (SAFUtils.isSdCardByPath(path)) {
        // Files on the SD card need SAF access before they can be renamed
        if (mContext is MainActivity) {
            with(SAFUtils) { mContext.ensurePermission(path) {
                renameAfterPermission(mContext, title, info, call)
            } }
        }
    } else {
        showRenameDialog(mContext, title, info, call)
    }
}

/**
 * Runs from the ensurePermission callback and opens the same dialog as the non-SD path.
 */
fun renameAfterPermission(mContext: Context, title: String, info: FileInfo, call: () -> Unit) {
    showRenameDialog(mContext, title, info, call)
}

fun showRenameDialog(mContext: Context, title: String, info: FileInfo, call: () -> Unit) {
    val oldFilePath = info.getFilePath()
    val lastModifyTime = info.getModifyTime()
    val dialog = AlertDialog.Builder(mContext)
        .setTitle(title)
        .setCancelable(false)
        .create()
    val view: View = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null)
    val text = view.findViewById<EditText>(R.id.rename_etv)
    // Prefills the text from Util.getFileNameNoSuffix and puts the cursor at its end.
    val fileNameNoSuffix = Util.getFileNameNoSuffix(Util.getFileNameFromPath(oldFilePath))
    text.setText(fileNameNoSuffix)
    text.setSelection(fileNameNoSuffix.length)
    // The keyboard is requested 200 ms later, after dialog.show() at the end of this method has
    // run. The no-argument Handler posts to the calling thread's looper.
    Handler().postDelayed({ showKeyboardDelayed(text, mContext) }, 200)
    dialog.setCancelable(true)
    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getString(R.string.cancel)) { di: DialogInterface, i: Int -> cancelRename(text, di, i) }
    dialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getString(R.string.ok)) { di, i -> confirmRename(text, oldFilePath, mContext, info, call, lastModifyTime, di, i) }
    dialog.setView(view)
    // Button colours are set in the show listener because getButton returns the buttons only once
    // the dialog is shown.
    dialog.setOnShowListener { di -> colorDialogButtons(dialog, di) }
    dialog.show()
}

fun showKeyboardDelayed(text: EditText, mContext: Context) {
    text.requestFocus()
    val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
}

fun cancelRename(text: EditText, di: DialogInterface, i: Int) {
    hideKeyboard(text)
    di.dismiss()
}

/**
 * There are three outcomes. An empty name shows a toast and renames nothing. An SD-card path is
 * renamed through FileNameHelper, and the dialog is dismissed whatever happens. Any other path
 * goes through Util.renameFile. On success the FileInfo gets the new path and name before call
 * runs, so the callback sees the updated entry.
 */
fun confirmRename(text: EditText, oldFilePath: String, mContext: Context, info: FileInfo, call: () -> Unit, lastModifyTime: Long, di: DialogInterface, i: Int) {
    hideKeyboard(text)
    val newFileName = text.text.toString()
    if (newFileName.length == 0) {
        Util.showToast(mContext, mContext.getString(R.string.can_not_empty))
    } else if (SAFUtils.isSdCardByPath(oldFilePath)) {
        try {
            // With a context other than MainActivity, the SD-card rename is skipped without a
            // message, though the finally block still dismisses the dialog.
            if (mContext is MainActivity) {
                val file: File? = FileNameHelper.renameFile(mContext, oldFilePath, newFileName)
                if (file != null) {
                    info.setFilePath(file.path)
                    info.setFileName(file.name)
                    call()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Util.showToast(mContext, mContext.getString(R.string.Mission_failed))
        } finally {
            di.dismiss()
        }
    } else {
        // A null result means failure; otherwise element 0 is the new full path, and the displayed
        // name is taken from it.
        val ret = Util.renameFile(mContext, oldFilePath, lastModifyTime, newFileName, info.getFileType())
        if (ret != null) {
            info.setFilePath(ret[0])
            info.setFileName(Util.getFileNameFromPath(ret[0]))
            di.dismiss()
            call()
            Util.showToast(mContext, mContext.getString(R.string.rename_success))
        } else {
            Util.showToast(mContext, mContext.getString(R.string.Mission_failed))
        }
    }
}

fun colorDialogButtons(dialog: androidx.appcompat.app.AlertDialog, di: DialogInterface) {
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeColors.PRIMARY_COLOR)
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ThemeColors.PRIMARY_COLOR)
}

/**
 * Fills five TextViews from the FileInfo in one loop, with each id choosing its value in the when.
 */
fun showDetailsDialog(mContext: Context, title: String, info: FileInfo) {
    val dialog = androidx.appcompat.app.AlertDialog.Builder(mContext).setTitle(title).setCancelable(false).create()
    val detailView = LayoutInflater.from(mContext).inflate(R.layout.dialog_detail, null)
    val ids = intArrayOf(R.id.detail_name, R.id.detail_size, R.id.detail_position, R.id.detail_modifytime, R.id.detail_type)
    for (id in ids) {
        var value = ""
        when (id) {
            R.id.detail_name -> value = info.getFileName()
            R.id.detail_position -> value = info.getFilePath()
            R.id.detail_size -> {
                val f = File(info.getFilePath())
                // For a folder, value is still empty when the loop sets the view below. The
                // coroutine later overwrites that TextView with the size summed on the IO
                // dispatcher.
                if (f.isDirectory) {
                    // Folder sizes are computed off the main thread and filled in when ready
                    CoroutineScope(Dispatchers.Main).launch {
                        value = withContext(Dispatchers.IO) {
                            val folderSize = Util.getFolderSize(f)
                            val sizeText = Util.formatFileSize(folderSize)
                            return@withContext sizeText
                        }
                        Log.d("jdoe", "文件大小:${value}")
                        val view = detailView.findViewById<TextView>(id)
                        view.text = value
                    }
                } else {
                    value = Util.formatFileSize(info.getFileSize())
                }
            }
            R.id.detail_type -> value = if (info.isDirectory()) "Floder" else Util.getTypeByName(info.getFileName())
            // The modify time is multiplied by 1000 before formatting, so it is treated as
            // seconds; for example, 60 becomes 60000 ms.
            R.id.detail_modifytime -> value = Util.formatTime(mContext, info.getModifyTime() * 1000)
        }
        val view = detailView.findViewById<TextView>(id)
        Log.d("jdoe", "设置文件大小")
        view.text = value
    }
    dialog.setButton(DialogInterface.BUTTON_POSITIVE, mContext.getString(R.string.dlg_ok), { di, i -> di.dismiss() })
    dialog.setView(detailView)
    dialog.show()
    // Colouring happens after show() because getButton returns the buttons only once the dialog is
    // shown.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeColors.PRIMARY_COLOR)
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ThemeColors.PRIMARY_COLOR)
}

fun showDeleteSuccessToast(context: Context) {
    Toast.makeText(
        context,
        R.string.fenvaro_video_delete_successfully, Toast.LENGTH_SHORT
    ).show()
}

fun showDeleteFailedToast(context: Context) {
    Toast.makeText(
        context,
        R.string.fenvaro_video_delete_failed, Toast.LENGTH_SHORT
    ).show()
}

fun showFavoriteSuccessToast(context: Context) {
    Toast.makeText(
        context,
        R.string.favorite_success, Toast.LENGTH_SHORT
    ).show()
}

fun showCancelFavoriteToast(context: Context) {
    Toast.makeText(
        context,
        R.string.cancel_favorite_success, Toast.LENGTH_SHORT
    ).show()
}

/**
 * Does nothing when the view has no context. The window token ties the hide request to the window
 * that holds the view.
 */
fun hideKeyboard(view: View) {
    if (view.context == null) {
        return
    }
    val rm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    rm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun showRecoverSuccessToast(context: Context) {
    Toast.makeText(
        context,
        R.string.recover_success, Toast.LENGTH_SHORT
    ).show()
}

fun showRecoverErrorToast(context: Context) {
    Toast.makeText(
        context,
        R.string.recover_error, Toast.LENGTH_SHORT
    ).show()
}

/**
 * Both are getters, so the SDK level is compared on each read.
 */
val isAtLeastQ get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
val isAtLeastR get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

/**
 * Only activities that match MATCH_DEFAULT_ONLY count, meaning those with the default category; an
 * empty result returns false.
 */
fun Context.canHandleIntent(intent: Intent): Boolean {
    val list = this.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return list.size > 0
}

/**
 * Content Uri of the MediaStore files table on the external volume, evaluated once when this
 * file's top-level values are initialised.
 */
val filesUri: Uri = MediaStore.Files.getContentUri("external")


/**
 * The receiver is first looked up as a bare extension, such as "pdf". If that finds nothing and
 * there is no dot, the receiver is treated as a folder and gets the directory type. If there is a
 * dot, the text after the last dot is tried instead.
 */
fun String.getMimeType(): String {
    var mimeType: String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(this)
    if (mimeType == null || mimeType.length <= 0) {
        if (!this.contains(".")) {
            return "vnd.android.document/directory"
        }
        mimeType = this.getMimeTypeFromExtension2()
    }
    return mimeType
}

/**
 * Lowercases the part after the last dot before the lookup, so "Report.PDF" is looked up as "pdf".
 * No dot or no mapping yields application/octet-stream.
 */
fun String.getMimeTypeFromExtension2(): String {
    var type: String? = null
    val lastDot = this.lastIndexOf('.')
    if (lastDot >= 0) {
        val extension: String = this.substring(lastDot + 1).lowercase(Locale.getDefault())
        type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
    if (type == null) {
        type = "application/octet-stream"
    }
    return type
}



/**
 * Routes by kind: folders open a storage page, video and image types open the gallery, and the
 * rest go to FileOpener. Each route ends by adding the entry to recents; only the early return for
 * a folder without storage paths skips that step.
 */
@SuppressLint("CheckResult")
fun FileInfo.openFile(ctx: Activity, flag: Boolean = false) {
    if (File(getFilePath()).isDirectory) {
        val files = AppUtil.storageHelper.getStoragePaths()
        if (getFilePath() == null || files == null || files.size == 0) {
            return
        }
        // The second flag is true only when there are at least two storage paths and this folder
        // lies under the second one. For example, paths [/storage/emulated/0, /storage/X] with
        // /storage/X/DCIM give true.
        PageNavigator.openStorage(ctx, files.size > 1 && getFilePath().startsWith(files[1]), getFilePath(), false)
    } else {
        if (fileType.contains("video") || "Video" == fileType) {
            // Video is matched by a type that contains "video" or equals "Video", and it is opened
            // with request code 0.
            GalleryLauncher.openFileForResult(ctx, 0, this)
        } else {
            val lowerCase: String = getFileType()
            if (lowerCase.contains("image") || "Photo" == fileType || "Picture" == fileType) {
                GalleryLauncher.openFile(ctx, this)
            } else {
                try {
                    FileOpener.openFile(ctx, getFilePath())
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    AppUtil.showToast(
                        ctx.applicationContext,
                        ctx.applicationContext.getString(R.string.no_activity_handle)
                    )
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
        }
    }
    DbUtils.getRecentHelper(ctx.applicationContext).addRecent(this)
}


const val requestCodeFirst = 1004
const val requestCodeSecond = 1005
fun noOpFirst() {}
fun noOpSecond() {}

/**
 * The checkbox only changes the dialog title. Its state is read when OK is pressed, and if it is
 * checked, performDelete moves the files to the recycle bin instead of deleting them.
 */
@SuppressLint("SetTextI18n")
fun showDeleteDialog(
    ctx: Activity,
    selectInfo: Collection<FileInfo>,
    onDisposable: (Disposable) -> Unit,
    call: () -> Unit
) {
    val view = LayoutInflater.from(ctx).inflate(R.layout.layout_delete_dialog_fl, null, false)
    val recycleBinTextView = view.findViewById<AppCompatCheckedTextView>(R.id.ctv_recycle_bin)
    val titleTv = view.findViewById<TextView>(R.id.dialog_title)
    titleTv.setText(R.string.delete_title)
    AlertDialog.Builder(ctx)
        .setCancelable(true)
        .setPositiveButton(R.string.ok) { di, i ->
            performDelete(ctx, recycleBinTextView, selectInfo, onDisposable, call, di, i)
        }
        .setNegativeButton(R.string.cancel) { di, i -> di.dismiss() }
        .create().apply {
        recycleBinTextView.setOnClickListener {
            recycleBinTextView.toggle()
            if (recycleBinTextView.isChecked) {
                titleTv.setText(R.string.delete_warning_r_rb)
            } else {
                titleTv.setText(R.string.delete_title)
            }
        }
        setView(view)
    }.show()
}

fun performDelete(
    ctx: Activity,
    recycleBinTextView: AppCompatCheckedTextView,
    selectInfo: Collection<FileInfo>,
    onDisposable: (Disposable) -> Unit,
    call: () -> Unit,
    di: DialogInterface,
    i: Int
) {
    // Without an Application, nothing is deleted and no dialog is shown.
    val application: Application = ctx.application ?: return
    val checked: Boolean = recycleBinTextView.isChecked
    val scanner: FileScanner? = DbUtils.getFileScanner(ctx)
    val dialog: AlertDialog = AlertDialog.Builder(ctx).setTitle("Delete").setCancelable(false).create()
    val view: View = LayoutInflater.from(ctx).inflate(R.layout.dialog_waiting, null)
    val progress: ProgressBar = view.findViewById(R.id.progress)
    val progresstv: TextView = view.findViewById(R.id.progress_tv)
    progress.setMax(100)
    dialog.setView(view)
    // Shared between the progress and completion callbacks. It holds the last emitted success
    // count, not the number of items handled.
    val count: Ref.IntRef = Ref.IntRef()
    progresstv.setText("0/" + selectInfo.size)
    dialog.show()
    val observable: Observable<Int> = deleteItemsObservable(selectInfo, checked, scanner, application)
    val disposable: Disposable = observable.subscribe(
        { integer -> updateDeleteProgress(count, progresstv, selectInfo, progress, integer) },
        { e -> onDeleteError(application, dialog, e) },
        { onDeleteFinished(count, selectInfo, application, dialog, call) }
    )
    // The caller receives the Disposable; disposing it makes emitDeleteProgress skip the remaining
    // items.
    onDisposable(disposable)
}

fun deleteItemsObservable(selectInfo: Collection<FileInfo>,
                          checked: Boolean,
                          scanner: FileScanner?,
                          wActivity: Context
): Observable<Int> {
    // The loop runs on the IO scheduler and results are observed on the main thread, so the
    // callbacks in performDelete can update views.
    return Observable.create({ emitter: ObservableEmitter<Int> ->
        emitDeleteProgress(selectInfo, wActivity, checked, scanner, emitter)
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}

fun updateDeleteProgress(
    count: Ref.IntRef,
    progresstv: TextView,
    selectInfo: Collection<*>,
    progress: ProgressBar,
    integer: Int?
) {
    // A null value keeps the previous count. The percentage is the count over the selection size;
    // for example, 2 of 3 gives 66 after truncation.
    val intValue: Int = if (integer != null) integer else count.element
    count.element = intValue
    progresstv.setText("${intValue}/${selectInfo.size}")
    progress.setProgress((count.element.toFloat() / selectInfo.size * 100).toInt())
}

/**
 * Emits the running success count after each item, so a failed item repeats the previous number,
 * and an item that throws emits nothing. onComplete is sent after the loop in every case.
 */
fun emitDeleteProgress(
    selectInfo: Collection<FileInfo>,
    wActivity: Context,
    checked: Boolean,
    scanner: FileScanner?,
    emitter: ObservableEmitter<Int>
) {
    var success = 0
    for (item in selectInfo) {
        var boolean = false
        try {
            if (!emitter.isDisposed) {
                var path: String = item.getFilePath()
                // Recycle-bin items take their path from RecycleItem.filePath instead of
                // getFilePath().
                if (item is RecycleItem) {
                    path = item.filePath
                }
                // The existence check does not affect what follows
                File(path).exists()
                if (checked) {
                    // When the checkbox is on, items go to the recycle bin; a null scanner counts
                    // as a failure.
                    boolean = scanner?.moveToRecycleBin(wActivity, item) ?: false
                } else {
                    if (SAFUtils.isSdCardByPath(path)) {
                        boolean = SAFUtils.deleteDocuments(wActivity, mutableListOf(path))
                    } else {
                        boolean = Util.deleteFile(wActivity, path, item.getFileType(), null)
                    }
                }
                if (boolean) {
                    success++
                }
                emitter.onNext(success)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    emitter.onComplete()
}

/**
 * Runs only if the stream reports an error, which the loop itself does not signal.
 */
fun onDeleteError(application: Application, dialogWait: AlertDialog, e: Throwable) {
    Toast.makeText(application, R.string.fenvaro_video_delete_failed, Toast.LENGTH_SHORT).show()
    dialogWait.dismiss()
}

fun onDeleteFinished(
    count: Ref.IntRef,
    selectInfo: Collection<*>,
    application: Application,
    dialogWait: AlertDialog,
    call: () -> Unit
) {
    // Success is shown only when every item succeeded: 3 of 3 shows it, while 2 of 3 shows the
    // failure toast. In both cases call runs after the waiting dialog closes.
    if (count.element == selectInfo.size) {
        showDeleteSuccessToast(application)
    } else {
        showDeleteFailedToast(application)
    }
    dialogWait.dismiss()
    call()
}

/** Tells the user the selection left the favourites. */
fun notifyFavoriteRemoved(activity: Activity) {
    showCancelFavoriteToast(activity)
}

/** Tells the user the selection was added to the favourites. */
fun notifyFavoriteAdded(activity: Activity) {
    showFavoriteSuccessToast(activity)
}
