/*
 * Rebuilds the fragment's breadcrumb list from an SMB file's URL and posts it to the view model; a
 * null file or path leaves the list untouched.
 */
package com.quavitia.tools.locallan

import android.util.Log
import com.quavitia.tools.locallan.data.PathItem
import jcifs.smb.SmbFile

fun getSmbFilePath(currentFile: SmbFile?, ctx: ServerDetailsFragment) {
    try {
        val basePath = currentFile?.path?.replace("smb://", "")?.removeSuffix("/") ?: return
        val paths = basePath.split("/")
        ctx.pathList.clear()
        paths.forEach {
            ctx.pathList.add(PathItem(it))
        }
        Log.d("chenjie", "pathList.postValue:${ctx.pathList}")
        ctx.serverDetailsViewModel.itemList.postValue(ctx.pathList)
    } catch (e: Exception) {
        e.printStackTrace()
        Log.d("chenjie", "getSmbFile: ${e.message}")
    }
}
