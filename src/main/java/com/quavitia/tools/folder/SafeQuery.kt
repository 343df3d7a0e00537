package com.quavitia.tools.folder

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri

/**
 * A query that answers null instead of throwing (a missing provider, a bad column, no permission).
 */
fun ContentResolver.safeQuery(
    uri: Uri,
    projection: Array<String>?,
    selection: String?,
    selectionArgs: Array<String>?,
    sortOrder: String?
): Cursor? = try {
    query(uri, projection, selection, selectionArgs, sortOrder)
} catch (e: Exception) {
    e.printStackTrace()
    null
}
