/*
 * Declares a SQLite database abstraction covering transactions, queries that return Android
 * Cursors, compiled statements, inserts, raw SQL execution and state checks. It extends Closeable,
 * so callers release it through close() or use { }.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.os.CancellationSignal
import android.util.Pair
import java.io.Closeable

interface SqlDatabase : Closeable {
    fun beginTransaction()

    fun query(query: SqlQuery): Cursor

    val attachedDatabases: List<Pair<String, String>>

    fun execPlainSql(sl: String)

    fun compileStatement(sql: String): SupportSqliteStatement

    fun queryWithCancellation(query: SqlQuery, cancellationSignal: CancellationSignal): Cursor

    fun insert(table: String, conflictAlgorithm: Int, values: ContentValues, whereClause: String, whereArgs: Array<Any?>): Int

    fun setTransactionSuccessful()

    fun execSql(sql: String, bindArgs: Array<Any?>)

    fun endTransaction()

    /**
     * Unlike query, this takes a nullable SQL string and may return a null Cursor, so callers must
     * handle both.
     */
    fun rawQuery(query: String?): Cursor?

    val path: String

    val isOpen: Boolean

    fun inTransaction(): Boolean

    val isDbLockedByCurrentThread: Boolean

    val isWriteAheadEnabled: Boolean
}
