/*
 * A Query whose execute sends one fixed SQL string to the driver under its identifier; toString
 * reports fileName:label to identify the query.
 */
package unnamed

internal class DriverBackedQuery<RowType : Any>(
  private val identifier: Int,
  queries: MutableList<Query<*>>,
  private val driver: SqlDriver,
  private val fileName: String,
  private val label: String,
  private val query: String,
  mapper: (SqlCursor) -> RowType
) : Query<RowType>(queries, mapper) {

  override fun execute(): SqlCursor = driver.executeQuery(identifier, query, 0)

  override fun toString(): String = "$fileName:$label"
}
