/*
 * Deletes a selection of video FileBeans and reports through an OperateListener. Beans are split
 * into private, SAF and MediaStore groups: private files go through java.io.File, SAF paths
 * through SAFUtils.delete, and MediaStore items through FileOperateUtils.delete on Android 11 and
 * later or ContentResolver row deletes below that. Deleted beans collect in one result list that
 * is handed to the listener when the last group finishes.
 */
package com.fenvaro.video.videoutils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.fenvaro.video.videoutils.bean.FileBean
import com.fenvaro.video.videoutils.enum_.OperateEnum
import com.fenvaro.video.videoutils.enum_.OperateModeEnum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import listener.OperateListener

/**
 * Acts only when operateMode is VIDEO. In that mode each branch ends in one DELETE callback to the
 * listener, either directly or from the SAFUtils callback; from Android 11 on, a selection mixing
 * MediaStore items with private or SAF ones gets one for each part.
 */
suspend fun Context.deleteFiles(
    fileBeans: List<FileBean>,
    operateMode: OperateModeEnum,
    listener: OperateListener?
) {
    // The size check runs before the mode check, so an empty list in any mode ends in
    // onOperateError with an empty list, posted on the main thread.
    if (fileBeans.size <= 0) {
        withContext(Dispatchers.Main) {
            notifyDeleteResult(listener, arrayListOf(), false)
        }
    } else {
        if (operateMode == OperateModeEnum.VIDEO) {
            val appUriList: ArrayList<Uri> = arrayListOf()
            val hiddenFileBeans: ArrayList<FileBean> = arrayListOf()
            val hiddenNormalFileBeans: ArrayList<FileBean> = arrayListOf()
            val otherFileBeans: ArrayList<FileBean> = arrayListOf()
            val resultBeans: ArrayList<FileBean> = arrayListOf()
            // Private files are removed directly, SAF files through SAFUtils, the rest through the MediaStore
            for (fileBean in fileBeans) {
                // isPrivate is tested first, so a bean flagged both private and needSaf is deleted
                // directly and never reaches SAFUtils; only the remaining beans have their path
                // parsed into a Uri.
                if (fileBean.isPrivate) {
                    hiddenFileBeans.add(fileBean)
                } else if (fileBean.needSaf) {
                    hiddenNormalFileBeans.add(fileBean)
                } else {
                    otherFileBeans.add(fileBean)
                    appUriList.add(Uri.parse(fileBean.path))
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (appUriList.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        // The listener is passed on, so any report for the MediaStore items comes
                        // from this call, and they are never added to resultBeans.
                        with(FileOperateUtils) { this@deleteFiles.delete(appUriList, listener) }
                    }
                }
                // Private and SAF beans are deleted here as well; next to MediaStore items they
                // are reported in a second callback.
                if (appUriList.isEmpty() || hiddenFileBeans.isNotEmpty() || hiddenNormalFileBeans.isNotEmpty()) {
                    for (fileBean in hiddenFileBeans) {
                        val file = File(fileBean.path)
                        if (file.exists()) {
                            file.delete()
                        }
                        val thumbnailPath = File(fileBean.thumbnailPath)
                        if (thumbnailPath.exists()) {
                            thumbnailPath.delete()
                        }
                        // The bean counts as deleted whether or not File.delete returned true.
                        resultBeans.add(fileBean)
                    }
                    if (hiddenNormalFileBeans.isNotEmpty()) {
                        val dialogPaths: ArrayList<String> = arrayListOf()
                        for (fileBean in hiddenNormalFileBeans) {
                            // A bean with a null path is left out of dialogPaths but still added
                            // to resultBeans.
                            fileBean.path?.let { dialogPaths.add(it) }
                            resultBeans.add(fileBean)
                        }
                        // On success the listener gets the private and SAF beans together; on
                        // failure it gets onOperateError with an empty list, even though the
                        // private files above are already gone.
                        SAFUtils.delete(
                            this@deleteFiles,
                            dialogPaths
                        ) { isSuccess ->
                            notifyDeleteResult(listener, resultBeans, isSuccess)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            listener?.onOperateSuccess(OperateEnum.DELETE, resultBeans)
                        }
                    }
                }
            } else {
                for (fileBean in otherFileBeans) {
                    // Below Android 11, MediaStore beans are matched by id, not path; a delete
                    // counts only if at least one row is removed, and only then are the file and
                    // thumbnail erased and the bean kept.
                    val whereArgs = arrayOf(fileBean.id.toString())
                    val deleteSuccess: Boolean = contentResolver.delete(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        "_id=?",
                        whereArgs
                    ) > 0
                    if (deleteSuccess) {
                        val file = File(fileBean.path)
                        if (file.exists()) {
                            file.delete()
                        }
                        val thumbnailPath = File(fileBean.thumbnailPath)
                        if (thumbnailPath.exists()) {
                            thumbnailPath.delete()
                        }
                        // Beans whose row was missing are dropped: with three beans and one
                        // unmatched id, resultBeans holds two and the listener still gets a
                        // success.
                        resultBeans.add(fileBean)
                    }
                }
                for (fileBean in hiddenFileBeans) {
                    val file = File(fileBean.path)
                    if (file.exists()) {
                        file.delete()
                    }
                    val thumbnailPath = File(fileBean.thumbnailPath)
                    if (thumbnailPath.exists()) {
                        thumbnailPath.delete()
                    }
                    resultBeans.add(fileBean)
                }
                if (hiddenNormalFileBeans.isNotEmpty()) {
                    val dialogPaths: ArrayList<String> = arrayListOf()
                    for (fileBean in hiddenNormalFileBeans) {
                        fileBean.path?.let { dialogPaths.add(it) }
                        resultBeans.add(fileBean)
                    }
                    // resultBeans already holds the deleted MediaStore and private beans here, so
                    // on success all three groups arrive in one callback.
                    SAFUtils.delete(
                        this@deleteFiles,
                        dialogPaths
                    ) { isSuccess ->
                        notifyDeleteResultSaf(listener, resultBeans, isSuccess)
                    }
                } else {
                    // This is a success even when no row was removed, in which case resultBeans
                    // may be empty.
                    withContext(Dispatchers.Main) {
                        listener?.onOperateSuccess(OperateEnum.DELETE, resultBeans)
                    }
                }
            }
        }
    }
}


/**
 * Maps the SAFUtils flag to a DELETE callback; failure reports an empty list rather than
 * resultBeans.
 */
private fun notifyDeleteResult(
    listener: OperateListener?,
    resultBeans: ArrayList<FileBean>,
    isSuccess: Boolean
) {
    if (isSuccess) {
        listener?.onOperateSuccess(OperateEnum.DELETE, resultBeans)
    } else {
        listener?.onOperateError(OperateEnum.DELETE, arrayListOf())
    }
}

/**
 * Same mapping as notifyDeleteResult, used by the pre-Android 11 SAF path.
 */
private fun notifyDeleteResultSaf(
    listener: OperateListener?,
    resultBeans: ArrayList<FileBean>,
    isSuccess: Boolean
) {
    if (isSuccess) {
        listener?.onOperateSuccess(OperateEnum.DELETE, resultBeans)
    } else {
        listener?.onOperateError(OperateEnum.DELETE, arrayListOf())
    }
}
