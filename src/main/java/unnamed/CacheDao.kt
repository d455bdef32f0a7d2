/*
 * An empty data-access interface that CacheDaoImpl implements.
 */
package unnamed

interface CacheDao
