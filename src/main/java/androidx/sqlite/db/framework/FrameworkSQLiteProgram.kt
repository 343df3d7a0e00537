/*
 * Adapts an Android SQLiteProgram to the SupportSQLiteProgram interface by forwarding each bind,
 * clearBindings and close call unchanged, so indices and types follow the framework's rules. The
 * class is open so the statement wrapper can reuse these bindings.
 */
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

open class FrameworkSQLiteProgram(
    val program: SQLiteProgram
) : SupportSQLiteProgram {

    override fun bindNull(index: Int) {
        program.bindNull(index)
    }

    override fun bindLong(index: Int, value: Long) {
        program.bindLong(index, value)
    }

    override fun bindDouble(index: Int, value: Double) {
        program.bindDouble(index, value)
    }

    override fun bindString(index: Int, value: String) {
        program.bindString(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        program.bindBlob(index, value)
    }

    override fun clearBindings() {
        program.clearBindings()
    }

    override fun close() {
        program.close()
    }
}
