/*
 * Marker interface for a data-access object that declares no queries.
 */
package unnamed

interface SyncDao
