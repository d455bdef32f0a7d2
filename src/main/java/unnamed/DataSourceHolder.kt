/*
 * Process-wide mutable slots for the data sources and session store, each null until assigned.
 */
package unnamed

object DataSourceHolder {
    var remoteDataSource: RemoteDataSource? = null
    var localDataSource: LocalDataSource? = null
    var sessionStore: Sized? = null
}
