/*
 * Holds SQL selection fragments over the mime_type, _data and _display_name columns, most wrapped
 * in parentheses so they can be combined with AND or OR. The const strings are fixed at compile
 * time, the APK filters are built once at object initialization from isQOrLater(), and
 * buildLikeClause builds prefix clauses per call.
 */
package filter

import com.quavitia.tools.file.share.helper.isQOrLater

object MimeFilter {

    const val textOrAppFilter = """( 
            (mime_type like "text/%") or
            (mime_type like "application/%") or
            (_data like '%.apk') 
        )"""

    /**
     * Matches the same prefixes as textOrAppFilter by string range instead of LIKE: '0' sorts
     * right after '/', so "text/plain" lies in ["text/", "text0") but "texts" does not.
     */
    const val rangeFilter = """( 
            (mime_type >= "text/" and mime_type < "text0") or
            (mime_type >= "application/" and mime_type < "application0") or
            (_data like '%.apk') 
        )"""

    /**
     * Unlike documentFilter, this admits pdf, plain text and zip but leaves out text/html.
     */
    const val officeDocsFilter = """
        ( 
            (mime_type = 'application/msword') or 
            (mime_type = 'application/vnd.openxmlformats-officedocument.wordprocessingml.document') or
            (mime_type = 'application/vnd.ms-excel') or
            (mime_type = 'application/x-excel') or
            (mime_type = 'application/vnd.openxmlformats-officedocument.spreadsheetml.sheet') or
            (mime_type = 'application/vnd.ms-powerpoint') or
            (mime_type = 'application/vnd.openxmlformats-officedocument.presentationml.presentation') or
            (mime_type = 'application/rtf') or
            (mime_type = 'text/xml') or
            (mime_type = 'application/pdf') or
            (mime_type = 'text/plain') or
            (mime_type = 'application/zip') 
        )
    """

    const val appOrTextFilter = """( 
                (mime_type like 'application/%') or 
                (mime_type like 'text/%') 
            )"""

    const val documentFilter = """( 
            (mime_type = 'application/msword') or 
            (mime_type = 'application/vnd.openxmlformats-officedocument.wordprocessingml.document') or
            (mime_type = 'application/vnd.ms-excel') or
            (mime_type = 'application/x-excel') or
            (mime_type = 'application/vnd.openxmlformats-officedocument.spreadsheetml.sheet') or
            (mime_type = 'application/vnd.ms-powerpoint') or
            (mime_type = 'application/vnd.openxmlformats-officedocument.presentationml.presentation') or
            (mime_type = 'application/rtf') or
            (mime_type = 'text/html') or
            (mime_type = 'text/xml')
        )"""

    const val pdfTextFilter = """(
            (mime_type = 'application/pdf') or
            (mime_type = 'text/plain') 
        )"""

    const val zipFilter = """(
            (mime_type = 'application/zip') 
        )"""

    /**
     * Splices in the three filters' text, so this one also matches text/html.
     */
    const val allDocsFilter = " (\n" +
            "        ${zipFilter} OR ${pdfTextFilter} OR ${documentFilter}\n" +
            "        )\n    "

    val apkFilter = if (isQOrLater()) {
        "(_display_name LIKE '%.apk')"
    } else {
        "(_data LIKE '%.apk') or (_display_name LIKE '%.apk')"
    }

    /**
     * A val rather than const because it embeds apkFilter, which is only known at run time.
     */
    val apkPackageFilter: String = """(
             $apkFilter or
            (mime_type = 'application/vnd.android.package-archive')
        )"""

    /** Joins one "fieldName like 'prefix%'" condition per prefix with " or ". */
    fun buildLikeClause(fieldName: String, vararg type: String): String {
        val clause = StringBuilder()
        var i = 0
        for (item in type) {
            // i++ tests the old value, so only the first item gets no " or "; ("mime_type",
            // "image/", "video/") yields " mime_type like 'image/%'  or  mime_type like 'video/%'
            // ".
            if (i++ > 0) {
                clause.append(" or ")
            }
            clause.append(" $fieldName like '${item}%' ");
        }
        // With no items this is empty, and it is never parenthesized, so wrap it before joining
        // with AND.
        return clause.toString()
    }
}
