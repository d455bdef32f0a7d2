package unnamed

/**
 * Builds the Academy queries that the screens run with get() or getWithCache().
 */
object QueryRepository {

    val instance: QueryRepository get() = this

    fun contractManagerQuery(contractId: String) = ContractManagerDataQuery(contractId)
}
