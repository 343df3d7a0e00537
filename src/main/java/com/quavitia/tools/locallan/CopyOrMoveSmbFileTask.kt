/*
 * Copies or moves the current selection into the last entry of the view model's smbFiles list,
 * then reports the outcome. When FileUtils.selectedItems has entries, each becomes an SmbFile
 * opened through a CIFS context looked up by its root path, and the batch goes to
 * SmbUtils.copyOrMoveFiles. Otherwise the local File list in FileUtils.selectedFiles goes to
 * SmbUtils.copyOrMoveFilesToServer. Both paths end in a result callback that shows a message,
 * calls enterLastDirectory on success, resets the selection and passes the success flag to
 * PromotionEventManager.
 */
package com.quavitia.tools.locallan

import android.content.Context
import android.util.Log
import com.quavitia.tools.locallan.utilities.FileUtils
import com.quavitia.tools.locallan.utilities.PromotionEventManager
import com.quavitia.tools.locallan.utilities.SmbUtils
import com.quavitia.tools.locallan.utilities.showMessage
import jcifs.CIFSContext
import jcifs.smb.SmbFile
import logging.LogHelper
import java.io.File

suspend fun copyOrMoveSmbFileTask(
    isSelectionIncludeDirectories: Boolean,
    context: Context,
    fragment: ServerDetailsFragment,
    action: String
) {
    // Set only inside the result callbacks, where it becomes true when the reported code is 0.
    var actionResult = false
    try {
        if (FileUtils.selectedItems.isNotEmpty()) {
            val selectedItems = FileUtils.selectedItems
            val files = ArrayList<SmbFile>()
            // One context serves the whole batch. The first item whose root path maps to an entry
            // in FileUtils.smbContexts fixes it. Items seen before that match are skipped, not
            // added.
            var smbContext: CIFSContext? = null
            for (item in selectedItems) {
                if (smbContext == null) {
                    smbContext = FileUtils.smbContexts[SmbUtils.getSmbRootPath(item.path)]
                }
                if (smbContext != null) {
                    val file = SmbFile(item.url, smbContext)
                    // jcifs isDirectory can contact the server and throw, which jumps to the catch
                    // below. Directories are kept only when isSelectionIncludeDirectories is
                    // false, so with it true a selection of one file and one folder passes just
                    // the file.
                    if (file.isDirectory) {
                        if (!isSelectionIncludeDirectories) {
                            files.add(file)
                        }
                    } else {
                        files.add(file)
                    }
                }
            }
            // If no item matched a known context, nothing is copied and the selection is left as
            // it was.
            if (smbContext != null) {
                // The selection is cleared before the transfer starts, so it is already empty when
                // the callback runs.
                FileUtils.selectedItems.clear()
                val currentDirectory =
                    fragment.localLanViewModel.smbFiles.last()
                SmbUtils.copyOrMoveFiles(
                    context,
                    files,
                    currentDirectory,
                    action,
                    { result: Int ->
                        LogHelper.logResult("复制，result is ", result, "liming")
                        // Only code 0 counts as success, and any other code takes the failure
                        // branch. Any action other than "copy" gets the move messages.
                        actionResult = result == 0
                        if (result == 0) {
                            if ("copy" == action) {
                                showMessage(context, R.string.lan_copy_success)
                            } else {
                                showMessage(context, R.string.lan_move_success)
                            }
                            fragment.enterLastDirectory()
                        } else {
                            if ("copy" == action) {
                                showMessage(context, R.string.lan_copy_fail)
                            } else {
                                showMessage(context, R.string.lan_move_fail)
                            }
                        }
                        // Both outcomes reset the selection and report the result to
                        // PromotionEventManager.
                        FileUtils.selectItems("")
                        Log.d("liming", "actionResult:$actionResult")
                        PromotionEventManager.onPasteCallBack(actionResult)
                    }
                )
            }
        } else {
            //是复制的普通文件
            val selectedFiles = FileUtils.selectedFiles
            val files = ArrayList<File>()
            // Same directory filter as the SMB branch, applied to local files.
            for (file in selectedFiles) {
                if (file.isDirectory) {
                    if (!isSelectionIncludeDirectories) {
                        files.add(file)
                    }
                } else {
                    files.add(file)
                }
            }
            val currentDirectory =
                fragment.localLanViewModel.smbFiles.last()
            // Local files use the upload variant, whose callback repeats the SMB branch's
            // handling.
            SmbUtils.copyOrMoveFilesToServer(
                context,
                files,
                currentDirectory,
                action,
                { result: Int ->
                    LogHelper.logResult("普通文件上传结果:", result, "liming")
                    actionResult = result == 0
                    if (result == 0) {
                        if ("copy" == action) {
                            showMessage(context, R.string.lan_copy_success)
                        } else {
                            showMessage(context, R.string.lan_move_success)
                        }
                        fragment.enterLastDirectory()
                    } else {
                        if ("copy" == action) {
                            showMessage(context, R.string.lan_copy_fail)
                        } else {
                            showMessage(context, R.string.lan_move_fail)
                        }
                    }
                    FileUtils.selectItems("")
                    Log.d("liming", "actionResult:$actionResult")
                    PromotionEventManager.onPasteCallBack(actionResult)
                }
            )
        }
    } catch (e: Exception) {
        // Any exception thrown in this function is logged and shown as a copy or move failure.
        // This path itself neither resets the selection nor calls onPasteCallBack.
        Log.d("liming", "复制出错:" + e.message)
        e.printStackTrace()
        if ("copy" == action) {
            showMessage(context, R.string.lan_copy_fail)
        } else {
            showMessage(context, R.string.lan_move_fail)
        }
    }
}
