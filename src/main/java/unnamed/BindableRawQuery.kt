/*
 * Holds an SQL string with optional positional arguments and binds them onto a
 * SupportSQLiteProgram; b passes the stored array to bindAll, which hands each element to
 * bindArgument, which picks a bind call from the value's runtime type.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteProgram

internal class BindableRawQuery(
    private val query: String,
    private val bindArgs: Array<Any?>?
): q1a {
    constructor(query: String) : this(query, null)

    override fun a(): String {
        return query
    }

    override fun b(statement: SupportSQLiteProgram) {
        bindAll(statement, bindArgs)
    }

    companion object {
        /**
         * Floats widen to double, and Int, Short, Byte and Boolean all go through bindLong, with
         * true as 1 and false as 0; any other type throws IllegalArgumentException.
         */
        fun bindArgument(statement: SupportSQLiteProgram, index: Int, arg: Any?) {
            when (arg) {
                null -> statement.bindNull(index)
                is ByteArray -> statement.bindBlob(index, arg)
                is Float -> statement.bindDouble(index, arg.toDouble())
                is Double -> statement.bindDouble(index, arg)
                is Long -> statement.bindLong(index, arg)
                is Int -> statement.bindLong(index, arg.toLong())
                is Short -> statement.bindLong(index, arg.toLong())
                is Byte -> statement.bindLong(index, arg.toLong())
                is String -> statement.bindString(index, arg)
                is Boolean -> statement.bindLong(index, if (arg) 1 else 0)
                else -> throw IllegalArgumentException(
                    "Cannot bind $arg at index $index Supported types: Null, ByteArray, Float," +
                        " Double, Long, Int, Short, Byte, String"
                )
            }
        }

        fun bindAll(statement: SupportSQLiteProgram, args: Array<Any?>?) {
            args ?: return
            // SQLite parameters are 1-based, so element 0 binds at index 1 and element 2 at index
            // 3.
            args.forEachIndexed { index, arg ->
                bindArgument(statement, index + 1, arg)
            }
        }
    }
}
