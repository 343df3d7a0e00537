/*
 * Opens a server entry by building an SmbFile from its URL with the shared SMB context and
 * navigating there; without a context nothing happens.
 */
package com.quavitia.tools.locallan

import com.quavitia.tools.locallan.data.ServerDetail
import com.quavitia.tools.locallan.utilities.FileUtils
import jcifs.smb.SmbFile

/**
 * 打开服务器细节。
 *
 * @param item 服务器信息对象
 */
suspend fun openServerDetail(item: ServerDetail, fragment: ServerDetailsFragment) {
    FileUtils.smbContext?.let {
        val file = SmbFile(item.url, it)
        fragment.navigateToServerDetail(file, item)
    }
}
