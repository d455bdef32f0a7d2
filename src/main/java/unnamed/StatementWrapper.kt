/*
 * Adapts a SupportSqliteStatement to SqlStatement by forwarding close, reset and string binding,
 * with null strings bound as SQL NULL; lastInsertId always throws UnsupportedOperationException.
 */
package unnamed

internal class StatementWrapper(
    private val statement: SupportSqliteStatement
) : SqlStatement {
    override fun lastInsertId(): Void? =
        throw UnsupportedOperationException()

    override fun close() = statement.close()

    override fun reset() {
        statement.reset()
    }

    override fun bindString(index: Int, value: String?) {
        if (value == null) {
            statement.bindNull(index)
        } else {
            statement.bindString(index, value)
        }
    }
}
