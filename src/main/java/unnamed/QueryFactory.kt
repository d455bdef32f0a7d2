package unnamed

class QueryFactory {
    companion object {
        // Builds a query that runs [query] on [driver] and maps each row with [mapper].
        @JvmStatic
        fun <RowType> createQuery(
            identifier: Int,
            queries: List<tq7<*>>,
            driver: pn9,
            fileName: String,
            label: String,
            query: String,
            mapper: yh3<on9, RowType>,
        ): tq7<RowType> =
            sa9<RowType>(
                identifier,
                queries,
                driver,
                fileName,
                label,
                query,
                mapper,
            )
    }
}
