/*
 * Runs a block on an SQLiteDatabase inside an exclusive or non-exclusive transaction; the
 * transaction is marked successful only if the block returns normally, and it is ended whether or
 * not the block throws.
 */
package app.database

import android.database.sqlite.SQLiteDatabase

inline fun <T> SQLiteDatabase.inTransaction(
    exclusive: Boolean = true,
    crossinline body: SQLiteDatabase.() -> T
): T {
    if (exclusive) beginTransaction() else beginTransactionNonExclusive()
    val returnBody = try {
        val result = body.invoke(this)
        setTransactionSuccessful()
        result
    } finally {
        endTransaction()
    }
    return returnBody
}
