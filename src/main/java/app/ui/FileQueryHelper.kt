/*
 * Builds FileProvider content URIs and SQL IN clauses, and reads media columns from a cursor row,
 * turning any failure into null.
 */
package app.ui

import android.content.Context
import android.database.Cursor
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

const val FILE_PROVIDER_AUTHORITY =
    "file.manager.classification.dir.tree.structure.ftp.FileProvider.qaq"

fun getFileUri(ctx: Context, path: String): Uri {
    // The authority must match a FileProvider declared in the manifest, and the path must lie
    // under its configured roots, otherwise the call throws.
    return FileProvider.getUriForFile(ctx, FILE_PROVIDER_AUTHORITY, File(path));
}

fun buildInClause(fieldName: String, vararg type: String): String {
    StringBuilder().let {
        it.append("$fieldName IN (")
        // Values are joined by commas, each wrapped in double quotes. For example,
        // buildInClause("mime_type", "a", "b") gives mime_type IN ("a","b"), and no values give
        // mime_type IN ().
        type.forEachIndexed { i, s ->
            if (i > 0) it.append(",")
            it.append("\"$s\"")
        }
        it.append(")")
        return it.toString()
    }
}

fun <R> runOrNull(r: () -> R): R? {
    var ret: R? = null
    try {
        ret = r()
    } catch (e: Exception) {
        // 出错时返回 null
    }
    return ret
}

fun readMediaInfoOrNull(cursor: Cursor): Triple<String, Long, String>? {
    // Reads the cursor's current row; any exception, such as one from a missing column, yields
    // null instead of a partial triple.
    return runOrNull {
        Triple(
            cursor.getString(cursor.getColumnIndex("mini_thumb_magic")),
            cursor.getLong(cursor.getColumnIndex("duration")),
            cursor.getString(cursor.getColumnIndex("_data"))
        )
    }
}
