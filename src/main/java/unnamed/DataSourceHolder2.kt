package unnamed

/**
 * Implemented by types that holds access to a [dataSource]
 */
interface DataSourceHolder2 {
    val dataSource: ProgressStore
}
