/*
 * Adapts a platform SQLiteProgram to androidx's SupportSQLiteProgram, forwarding each bind, clear
 * and close call to delegate with the same arguments.
 */
package unnamed

import android.database.sqlite.SQLiteProgram
import androidx.sqlite.db.SupportSQLiteProgram

/**
 * Implements the [SupportSQLiteProgram] interface for an underlying
 * [SQLiteProgram].
 */
open class SQLiteProgramWrapper(
    val delegate: SQLiteProgram
) : SupportSQLiteProgram {
    /**
     * Closing releases the delegate program itself, so the wrapper must not be used afterwards.
     */
    override fun close() {
        delegate.close()
    }

    /**
     * Indexes are SQLite's 1-based parameter positions and are passed through unchecked, so the
     * first ? is index 1.
     */
    override fun bindNull(index: Int) {
        delegate.bindNull(index)
    }

    override fun bindString(index: Int, value: String) {
        delegate.bindString(index, value)
    }

    override fun bindLong(index: Int, value: Long) {
        delegate.bindLong(index, value)
    }

    override fun bindDouble(index: Int, value: Double) {
        delegate.bindDouble(index, value)
    }

    override fun bindBlob(index: Int, value: ByteArray) {
        delegate.bindBlob(index, value)
    }

    /**
     * Removes every bound value, so the program can be bound afresh.
     */
    override fun clearBindings() {
        delegate.clearBindings()
    }
}
