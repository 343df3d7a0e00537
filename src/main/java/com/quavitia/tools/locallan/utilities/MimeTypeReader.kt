/*
 * Stores the MIME type from a media query in a shared reference, so the caller can read it after
 * the callback returns.
 */
package com.quavitia.tools.locallan.utilities

import android.database.Cursor
import android.provider.MediaStore
import android.util.Log
import kotlin.jvm.internal.Ref

class MimeTypeReader(
    private val cursor: Cursor,
    private val mimeType: Ref.ObjectRef<String>
) :
    (Cursor) -> Unit {
    fun read(it: Cursor) {
        // This reads the constructor's cursor, which must already be on a valid row.
        val index = cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)
        mimeType.element = cursor.getString(index)
        Log.d("devtag", "查询出来:" + mimeType.element)
    }

    override fun invoke(queryCursor: Cursor) {
        read(queryCursor)
    }

}
