/*
 * Glide fetcher that streams image bytes straight from an SMB path. loadData opens an SmbFile for
 * uri with the shared CifsContextHolder context, keeps its input stream and hands it to Glide.
 * cleanup closes and clears that stream. cancel does nothing, so a started read is not
 * interrupted, and the data is reported as REMOTE.
 */
package com.quavitia.tools.locallan.utilities

import android.util.Log
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.IOException
import java.io.InputStream
import jcifs.smb.SmbFile

class SmbImageFetcher(val uri: String) : DataFetcher<InputStream> {
    private var stream: InputStream? = null
    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun cleanup() {
        try {
            stream?.close()
            stream = null
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun cancel() {
        // cannot cancel
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun loadData(priority: com.bumptech.glide.Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        Log.d("lan_debug", "图像加载")
        val ctx = CifsContextHolder.cifsContext
        val sf = SmbFile(uri, ctx)
        stream = sf.inputStream
        callback.onDataReady(stream)
    }
}
